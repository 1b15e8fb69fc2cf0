/*
 * Vertical list that builds one row per MediaItem: plain text, HTML text, an image, or a video
 * thumbnail with a play marker. Image and video URLs are turned into local download paths through
 * GlobalSettings, and tapping an image or video row hands its path to a click handler. Each call
 * to setMediaItems replaces all rows.
 */
package com.zalbevia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.qb_question.structures.MediaItem;
import com.zalbevia.util.ViewUtils;

import java.util.List;

import net.soulwolf.widget.ratiolayout.widget.RatioRelativeLayout;

public class MediaItemsView extends LinearLayout {

    Context context;
    LayoutInflater inflater;
    List<MediaItem> items;

    public MediaItemsView(Context context) {
        this(context, null);
    }

    public MediaItemsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaItemsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
    }

    /**
     * A null list returns at once and keeps the current rows; an empty list clears them.
     */
    public void setMediaItems(List<MediaItem> mediaItems, String title) {
        if (mediaItems == null)
            return;

        items = mediaItems;
        removeAllViews();

        int index = 0;
        while (index < items.size()) {
            View itemView = inflater.inflate(R.layout.view_mediaitem, null);
            TextView textTv = (TextView) itemView.findViewById(R.id.vm_tv);
            RatioRelativeLayout imgContainer = (RatioRelativeLayout) itemView.findViewById(R.id.vm_rrl);
            ImageView img = (ImageView) itemView.findViewById(R.id.vm_iv);
            ImageView videoFlag = (ImageView)itemView.findViewById(R.id.vm_video_iv);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every row but the first gets a 12 dp top margin, which spaces the rows apart.
            if (index != 0) {
                lp.topMargin = ViewUtils.dipToPx(context, 12);
            }

            MediaItem mediaItem = items.get(index);
            // Types 1 and 2 show text, 3 an image and 5 a video frame; any other type adds the row
            // exactly as the layout inflates it.
            switch (mediaItem.getType()) {
                case 1: {
                    textTv.setVisibility(View.VISIBLE);
                    textTv.setText(mediaItem.getText());
                    break;
                }
                case 2: {
                    textTv.setVisibility(View.VISIBLE);
                    // Rich text is parsed as HTML, so its markup appears as formatting rather than
                    // literal tags.
                    textTv.setText(Html.fromHtml(mediaItem.getRichText()));
                    break;
                }
                case 3: {
                    imgContainer.setVisibility(View.VISIBLE);
                    String imgPath = GlobalSettings.getDownloadPath(mediaItem.getImgUrl());
                    ImageManager.getCachedInstance().loadImage(context, imgPath, img);
                    imgContainer.setOnClickListener(new ImageItemClickListener(this, imgPath));
                    break;
                }
                case 5: {
                    imgContainer.setVisibility(View.VISIBLE);
                    videoFlag.setVisibility(VISIBLE);
                    String videoPath = GlobalSettings.getDownloadPath(mediaItem.getVideoUrl());
                    // The thumbnail is a frame taken from the local video file, and the work is
                    // done on the calling thread.
                    Bitmap firstBitmap = AudioPlayerManager.extractFrame(videoPath);
                    img.setImageBitmap(firstBitmap);
                    // The title goes along with the path so the click handler can use it for the
                    // video.
                    imgContainer.setOnClickListener(new VideoClickListener(this, videoPath,title));
                    break;
                }
            }
            addView(itemView, lp);
            index++;
        }
    }
}
