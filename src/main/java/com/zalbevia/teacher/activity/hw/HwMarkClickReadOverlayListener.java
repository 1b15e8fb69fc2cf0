/*
 * Glide listener that, once the bitmap is decoded, fits the book image to its frame and lays one
 * marker view over each question's click-read rectangle. onResourceReady compares aspect ratios to
 * decide which side fills the frame and derives the displayed picture size from that. It then
 * scales each question's left/top/right/bottom, used as fractions of the picture, into pixel size
 * and margins inside bookImgContainer. Both callbacks return false, so Glide still sets the bitmap
 * on its target.
 */
package com.zalbevia.teacher.activity.hw;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.ClickReadInfo;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.Topic;

/**
 * 图片加载完成后调整布局，并按点读区域添加标记图
 */
class HwMarkClickReadOverlayListener implements RequestListener<String, Bitmap> {
    final HwMarkActivity activity;
    final Topic topic;
    HwMarkClickReadOverlayListener(HwMarkActivity activity, Topic topic) {
        this.activity = activity;
        this.topic = topic;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        int realPictureWidth;
        int realPictureHeight;

        int containerWidth = activity.bookImgFrameLayout.getWidth();
        int containerHeight = activity.bookImgFrameLayout.getHeight();
        // Example: a 1000x800 frame gives 0.8 and a 600x900 bitmap gives 1.5. Because 0.8 <= 1.5,
        // the height matches the parent, realPictureHeight is 800, and realPictureWidth is
        // 600/900*800 = 533.
        if((float) containerHeight / containerWidth <= (float) resource.getHeight() / resource.getWidth()) {
            RelativeLayout.LayoutParams realParams = (RelativeLayout.LayoutParams) activity.bookImg.getLayoutParams();
            realParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            realParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            activity.bookImg.setLayoutParams(realParams);

            realPictureHeight = containerHeight;
            realPictureWidth = (int) ((float)resource.getWidth() / resource.getHeight() * realPictureHeight);
        } else {
            RelativeLayout.LayoutParams realParams = (RelativeLayout.LayoutParams) activity.bookImg.getLayoutParams();
            realParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            realParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            activity.bookImg.setLayoutParams(realParams);

            realPictureWidth = containerWidth;
            realPictureHeight = (int) ((float)resource.getHeight()/resource.getWidth()*realPictureWidth);
        }

        // 正式创建mark图
        if(topic.questions != null) {
            for(Question question:topic.questions) {
                // Each question is expected to carry clickReadInfo; a null one throws on the next
                // calls.
                ClickReadInfo info = question.clickReadInfo;
                ImageView markImageView = new ImageView(activity);
                markImageView.setBackgroundResource(R.drawable.bg_clickread_zoom);
                // Example with a 533x800 picture, left 0.1 and right 0.5: w = (int)(533*0.4) =
                // 213, and leftMargin = (int)(53.3) = 53.
                int w = (int) (realPictureWidth * (info.getRight() - info.getLeft()));
                int h = (int) (realPictureHeight * (info.getBottom() - info.getTop()));
                RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(w,h);
                imgParams.leftMargin = (int) (realPictureWidth * info.getLeft());
                imgParams.topMargin = (int) (info.getTop() * realPictureHeight);
                activity.bookImgContainer.addView(markImageView, imgParams);
                // Each marker is both added to the container and recorded under its question id,
                // before updateMarkImages reads the set.
                activity.markImageViews.put(question.id, markImageView);
            }
        }
        // This runs even when the topic has no questions, so existing mark state is still
        // refreshed.
        activity.updateMarkImages();
        return false;
    }
}
