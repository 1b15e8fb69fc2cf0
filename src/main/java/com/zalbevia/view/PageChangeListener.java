/*
 * Keeps the preview dialog's page counter in step with the ViewPager; only page selection is
 * handled, and scroll callbacks do nothing.
 */
package com.zalbevia.view;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final ImagePreviewDialog preview;

    PageChangeListener(ImagePreviewDialog preview) {
        this.preview = preview;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions are zero-based, so selecting position 1 of 4 images shows "2/4".
        preview.countText.setText(position + 1 + "/" + preview.imagePaths.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
