package com.zalbevia.view;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outline of a view with its corners rounded by the given radius in px.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class RoundOutlineProvider extends ViewOutlineProvider {

    final float radius;

    RoundOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
