/*
 * Installs DepthPageTransformer on every pager, whichever constructor is used. The transformer
 * sets alpha, translation and scale per page from its offset, where 0 is the page in place and 1
 * is one page width to the right.
 */
package com.zalbevia.view.JazzViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager whose pages turn with a depth effect: the page leaving shrinks and fades behind the
 * one coming in.
 */
public class JazzyViewPager extends ViewPager {

    public JazzyViewPager(Context context) {
        this(context, null);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true reverses the drawing order, so the page on the left draws over the page on
        // the right.
        setPageTransformer(true, new DepthPageTransformer());
    }

    static class DepthPageTransformer implements PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            if (position <= -1 || position >= 1) {
                page.setAlpha(0f);
            } else if (position <= 0) {
                page.setAlpha(1f);
                page.setTranslationX(0f);
                page.setScaleX(1f);
                page.setScaleY(1f);
            } else {
                // Scale runs from 0.75 at offset 1 to 1 at offset 0. At offset 0.5 the page is at
                // 0.875 scale and 0.5 alpha.
                float scale = 0.75f + 0.25f * (1 - position);
                page.setAlpha(1 - position);
                // Cancels the normal slide, so a page on the right stays in place behind the other
                // while it scales and fades.
                page.setTranslationX(page.getWidth() * -position);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        }
    }
}
