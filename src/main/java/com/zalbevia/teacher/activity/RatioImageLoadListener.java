/*
 * Glide listener that sizes a message image's ratio container to fit the loaded bitmap. Landscape
 * bitmaps fill the width at 16:7, portrait or square ones get a 148dp-wide box at 3:4, and a
 * failed load shows a placeholder in the full-width 16:7 box. Both callbacks set the image
 * themselves and return true, so Glide does not also set it on the target.
 */
package com.zalbevia.teacher.activity;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.zalbevia.teacher.R;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;
import net.soulwolf.widget.ratiolayout.widget.RatioRelativeLayout;

class RatioImageLoadListener implements RequestListener<String, Bitmap> {
    final MessageListActivity.MessageAdapter adapter;
    final RatioRelativeLayout layout;
    final ImageView imageView;

    RatioImageLoadListener(MessageListActivity.MessageAdapter adapter, RatioRelativeLayout layout, ImageView imageView) {
        this.adapter = adapter;
        this.layout = layout;
        this.imageView = imageView;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layout.setLayoutParams(params);
        layout.setRatio(RatioDatumMode.DATUM_WIDTH, 16.0F, 7.0F);
        imageView.setImageResource(R.drawable.img_nonepage_2);
        return true;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // A width equal to the height counts as portrait: a 1200x800 bitmap takes the 16:7 branch,
        // while 800x800 takes the 148dp branch.
        if (resource.getWidth() > resource.getHeight()) {
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layout.setLayoutParams(params);
            layout.setRatio(RatioDatumMode.DATUM_WIDTH, 16.0F, 7.0F);
        } else {
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            // dp2px converts 148dp to pixels for the current screen density, so the box has the
            // same physical width on every screen.
            params.width = ConvertUtils.dp2px(148.0F);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layout.setLayoutParams(params);
            layout.setRatio(RatioDatumMode.DATUM_WIDTH, 3.0F, 4.0F);
        }
        imageView.setImageBitmap(resource);
        return true;
    }
}
