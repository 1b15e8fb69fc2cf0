/*
 * Waits until the page's root view has a nonzero size, then starts the image load, which sizes the
 * image from the host pager. Unregistering after that first success happens only on API 16 and
 * above.
 */
package com.zalbevia.teacher.fragment;

import android.os.Build;
import android.view.ViewTreeObserver;

class RootLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    RootLayoutListener(ClickReadFragment fragment) {
        this.fragment = fragment;
    }

    ClickReadFragment fragment;

    @Override
    public void onGlobalLayout() {
        if (fragment.rootView.getWidth() != 0 && fragment.rootView.getHeight() != 0) {
            fragment.loadImage();
            if (Build.VERSION.SDK_INT >= 16)
                fragment.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(fragment.rootLayoutListener);
        }
    }
}
