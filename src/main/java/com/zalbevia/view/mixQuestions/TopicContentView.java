/*
 * Builds a vertical column of topic content inside a LinearLayout: an optional title block, then
 * one child per content item chosen by its type code, then dividers. bindTopic only appends, so
 * calling it again on the same view adds a second copy below the first. Image, audio and video
 * items use the local download path that GlobalSettings derives from each URL. Content items with
 * any other type code are skipped.
 */
package com.zalbevia.view.mixQuestions;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.Topic;
import com.zalbevia.teacher.response.vo.TopicContent;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.view.AudioView;
import com.zalbevia.view.VideoView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TopicContentView extends FrameLayout {
    BaseActivity activity;
    private LinearLayout contentContainer;
    private View rootView;

    public TopicContentView(Context context) {
        this(context, null);
    }

    public TopicContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast has no check, so a context that is not a BaseActivity throws ClassCastException
        // here.
        activity = (BaseActivity) context;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_topic_content, this);
        contentContainer = (LinearLayout) rootView.findViewById(R.id.root);
    }

    public void bindTopic(Topic topic) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view;

        if (StringUtils.isNotEmpty(topic.foreignTitle) || StringUtils.isNotEmpty(topic.foreignSubTitle)) {
            // inflate with a parent attaches the title layout and returns the parent, so the two
            // lookups below search the whole container.
            view = inflater.inflate(R.layout.view_topic_title, contentContainer);

            TextView titleText = (TextView) view.findViewById(R.id.topic_title);
            // Each line is shown only when its text is non-empty, and the block itself is added
            // when either one is.
            if (StringUtils.isNotEmpty(topic.foreignTitle)) {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(topic.foreignTitle);
            } else {
                titleText.setVisibility(View.GONE);
            }

            TextView subTitleText = (TextView) view.findViewById(R.id.topic_subTitle);
            if (StringUtils.isNotEmpty(topic.foreignSubTitle)) {
                subTitleText.setVisibility(View.VISIBLE);
                subTitleText.setText(topic.foreignSubTitle);
            } else {
                subTitleText.setVisibility(View.GONE);
            }
        }

        // With no content list, neither the items nor the white divider after them are added, but
        // the gray divider at the end still is.
        if (topic.topicContents != null && topic.topicContents.contents != null) {
            View textView, imageView, videoView, audioView;

            for (TopicContent tc : topic.topicContents.contents) {
                switch (tc.type) {
                    // Type 6 text goes through Html.fromHtml, while type 1 below puts plain text
                    // into the same layout.
                    case 6:
                        // The view is inflated without a parent and then appended after everything
                        // already in the container.
                        textView = inflater.inflate(R.layout.merge_textview, null);
                        contentContainer.addView(textView);
                        ((TextView) textView.findViewById(R.id.textView)).setText(Html.fromHtml(tc.richText));
                        break;
                    case 1:
                        textView = inflater.inflate(R.layout.merge_textview, null);
                        contentContainer.addView(textView);
                        ((TextView) textView.findViewById(R.id.textView)).setText(tc.text);
                        break;
                    case 2:
                        String path = GlobalSettings.getDownloadPath(tc.imageUrl);
                        imageView = inflater.inflate(R.layout.merge_imageview, null);
                        contentContainer.addView(imageView);
                        ImageView realImageView = (ImageView) imageView.findViewById(R.id.imageView);
                        ImageManager.getCachedInstance().loadImage(activity, path, realImageView);
                        // The click listener gets a one-element list holding the same local path
                        // the image was loaded from.
                        ArrayList<String> thumbNatils = new ArrayList<>();
                        thumbNatils.add(path);
                        realImageView.setOnClickListener(new TopicImageListener(this, thumbNatils));
                        break;
                    case 3:
                        // Every audio item is preceded by an 18-high white divider.
                        contentContainer.addView(CommonUtils.createDividerWithColor(activity, 18, R.color.white));
                        audioView = inflater.inflate(R.layout.merge_audioview, null);
                        contentContainer.addView(audioView);
                        ((AudioView) audioView.findViewById(R.id.audioView)).setData(GlobalSettings.getDownloadPath(tc.audioUrl));
                        break;
                    case 4:
                        videoView = inflater.inflate(R.layout.merge_videoview, null);
                        contentContainer.addView(videoView);
                        VideoView realVideoView = ((VideoView) videoView.findViewById(R.id.videoView));
                        // The full-screen button is hidden before the video source is set.
                        realVideoView.hideFullScreenButton();
                        realVideoView.setData(GlobalSettings.getDownloadPath(tc.videoUrl));
                        break;
                }
            }
            //内容之后补一段高度为20的白色间距
            contentContainer.addView(CommonUtils.createDividerWithColor(activity, 20, R.color.white));
        }
        // This divider is always added, even for a topic with no title and no content, and closes
        // the block with a 14-high gray line.
        contentContainer.addView(CommonUtils.createDividerWithColor(activity, 14, R.color.gray_a));
    }
}
