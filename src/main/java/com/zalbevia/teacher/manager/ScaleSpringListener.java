/*
 * Spring listener that scales a view uniformly on each spring update; AnimationManager.springScale
 * attaches it.
 */
package com.zalbevia.teacher.manager;

import android.util.Log;
import android.view.View;

class ScaleSpringListener extends com.facebook.rebound.SimpleSpringListener {
    final AnimationManager outer;
    final View view;
    ScaleSpringListener(AnimationManager animationManager, View view) {
        this.outer = animationManager;
        this.view = view;
    }
    @Override
    public void onSpringUpdate(com.facebook.rebound.Spring spring) {
        float value = (float) spring.getCurrentValue();
        Log.d("VALUECHANGE", Float.toString(value));
        // A spring value of 0.25 gives a scale of 0.875 and a value of 0 gives 1, so the view
        // grows back to full size as the spring settles.
        float scaleX = 1 - value * 0.5f;
        float scaleY = 1 - value * 0.5f;
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
    }
}
