package com.zalbevia.teacher.fragment;

import android.graphics.Bitmap;

import com.zalbevia.util.ToastUtil;

class ZoomImageRequestListener implements com.bumptech.glide.request.RequestListener<String, Bitmap> {

    ZoomImageRequestListener(ClickReadFragment fragment) {
        this.fragment = fragment;
    }

    ClickReadFragment fragment;

    @Override
    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
        ToastUtil.showShort("图片加载异常，请清除缓存重新下载");
        // The cache is cleared in the background, so finishing the activity is not delayed.
        new Thread(new ZoomClearCacheRunnable(this)).start();
        try {
            fragment.clickReadActivity.finish();
        } catch (Exception ex) {
        }

        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
