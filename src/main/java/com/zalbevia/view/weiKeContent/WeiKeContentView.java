package com.zalbevia.view.weiKeContent;

import android.content.Context;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalbevia.view.AudioView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pieces of a micro-lesson one under another: text, audio to play, a video's first frame or
 * a picture, each with a delete button when its showDelBtn is set.
 */
public class WeiKeContentView extends LinearLayout {

    private final List<MicroLessonContent> contents = new ArrayList<>();

    public WeiKeContentView(Context context) {
        this(context, null);
    }

    public WeiKeContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** A copy of the pieces shown, in order. */
    public List<MicroLessonContent> getWeiKeContentDataList() {
        return new ArrayList<>(contents);
    }

    public void setvWeiKeObjectsList(List<MicroLessonContent> list) {
        clearContents();
        addContents(list);
    }

    public void addContents(List<MicroLessonContent> list) {
        if (list == null) return;
        for (MicroLessonContent content : list) addContent(content);
    }

    public void addContent(MicroLessonContent content) {
        contents.add(content);
        addView(createRow(content));
    }

    public void clearContents() {
        contents.clear();
        removeAllViews();
    }

    void removeContent(MicroLessonContent content) {
        int index = contents.indexOf(content);
        if (index < 0) return;
        contents.remove(index);
        removeViewAt(index);
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private View createRow(MicroLessonContent content) {
        Context context = getContext();
        int kind = content.contentType;
        String file = content.filePath;
        FrameLayout row = new FrameLayout(context);
        row.setPadding(0, dp(6), 0, dp(6));
        View body;
        if (kind == 1) {
            TextView text = new TextView(context);
            text.setText(content.text);
            text.setTextColor(Color.DKGRAY);
            body = text;
        } else if (kind == 2) {
            AudioView audio = new AudioView(context);
            audio.setData(file);
            body = audio;
        } else {
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.FIT_START);
            image.setMaxHeight(dp(200));
            if (kind == 3) {
                if (file != null) image.setImageBitmap(ThumbnailUtils.createVideoThumbnail(file, MediaStore.Images.Thumbnails.MINI_KIND));
                image.setOnClickListener(new VideoOpenClickListener(file));
            } else if (file != null) {
                Glide.with(context).load(file).into(image);
            }
            body = image;
        }
        row.addView(body, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (content.showDelBtn) {
            TextView delete = new TextView(context);
            delete.setText("删除");
            delete.setTextColor(Color.RED);
            delete.setPadding(dp(8), dp(4), dp(8), dp(4));
            delete.setOnClickListener(new ContentDeleteClickListener(this, content));
            row.addView(delete, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        }
        return row;
    }
}
