/*
 * Waits until the question image view has a nonzero width and height, then places the question
 * boxes, which are sized from those dimensions. It unregisters itself after that first success on
 * API 16 and above.
 */
package com.zalbevia.teacher.fragment;

import android.os.Build;
import android.view.ViewTreeObserver;

class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    ImageLayoutListener(ClickReadFragment fragment) {
        this.fragment = fragment;
    }

    ClickReadFragment fragment;

    @Override
    public void onGlobalLayout() {
        if (fragment.imageView.getWidth() != 0 && fragment.imageView.getHeight() != 0) {
            fragment.addQuestionViews();
            // Below API 16 the listener stays registered and runs again on later layouts.
            if (Build.VERSION.SDK_INT >= 16)
                fragment.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(fragment.imageLayoutListener);

        }
    }
}
