/*
 * Keeps a row of indicator dots in step with a ViewPager. When a page is selected, the dot for
 * that page gets the banner's selected color and every other dot gets a gray color resource.
 * Nothing is repainted when there are no dots or the banner list is null or empty.
 */
package com.zalbevia.view;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.zalbevia.teacher.R;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    final BannerView bannerView;

    BannerPageChangeListener(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onPageSelected(int position) {
        if (bannerView.spotLayout.getChildCount() > 0 && bannerView.bannerList != null && !bannerView.bannerList.isEmpty()) {
            // Maps the pager position onto the banner list, shifted back by one and wrapped, and
            // adding the size before the second modulo keeps the result non-negative. With 3
            // banners, position 1 gives 0, position 0 gives 2 and position 4 gives 0.
            int index = ((position - 1) % bannerView.bannerList.size() + bannerView.bannerList.size()) % bannerView.bannerList.size();
            for (int i = 0; i < bannerView.spotLayout.getChildCount(); i++) {
                View child = bannerView.spotLayout.getChildAt(i);
                if (i == index) {
                    ImageView ivsc = (ImageView) child.findViewById(R.id.item_viewpager_spot_img);
                    ivsc.setImageDrawable(new ColorDrawable(bannerView.spotSelectedColor));
                } else {
                    ImageView ivsc = (ImageView) child.findViewById(R.id.item_viewpager_spot_img);
                    ivsc.setImageDrawable(new ColorDrawable(ContextCompat.getColor(bannerView.getContext(), R.color.gray_c)));
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

}
