/*
 * Endless picture pager with indicator spots and a java.util.Timer for automatic turning.
 * setPictures rebuilds the spots and the adapter, jumps to the middle of a long run of repeated
 * pages, and starts the timer when there are two or more pictures. BannerHolder maps any page
 * index back to a picture. The fields are package-visible because listener and task objects
 * outside this file take the banner as a parameter. release stops the timer and clears the
 * handler's queue.
 */
package com.zalbevia.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.FocusPicture;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Timer;

/**
 * Banner of pictures that turns by itself every few seconds while auto switch is on, round and
 * round, with a row of spots that marks the picture shown. A tap opens the picture's link.
 */
public class BannerView extends RelativeLayout {

    /**
     * Milliseconds both before the first timer run and between later runs.
     */
    static final long SWITCH_INTERVAL = 4000;
    /** Pages of the endless pager per picture; page 1 (plus a multiple of the count) is picture 0. */
    static final int LOOPS = 1000;

    final ViewPager pager;
    final LinearLayout spotLayout;
    /**
     * Created on the thread that builds the view, normally the UI thread; release empties its
     * queue.
     */
    final Handler handler = new Handler();
    List<FocusPicture> bannerList;
    int spotSelectedColor = Color.WHITE;
    /**
     * setAutoSwitch only stores this flag; it neither starts nor stops the timer.
     */
    boolean autoScroll = true;
    private Timer timer;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        spotLayout = new LinearLayout(context);
        spotLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams spotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        spotParams.addRule(ALIGN_PARENT_BOTTOM);
        spotParams.addRule(CENTER_HORIZONTAL);
        spotParams.bottomMargin = dp(8);
        addView(spotLayout, spotParams);
        pager.addOnPageChangeListener(new BannerPageChangeListener(this));
        try {
            // mScroller is a private ViewPager field, so it is reached by reflection and made
            // accessible before a BannerScroller is put in its place.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(pager, new BannerScroller(this, context, 600));
        } catch (Exception ignored) {
            // Keeps the pager's own scroll speed.
        }
    }

    private int dp(int dp) {
        // Converts dp to pixels, rounded to nearest. With density 2.75, 6 dp is 16.5 + 0.5, which
        // truncates to 17 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setPictures(List<FocusPicture> pictures) {
        bannerList = pictures;
        spotLayout.removeAllViews();
        int count = pictures == null ? 0 : pictures.size();
        // With fewer than two pictures no spots are drawn, because the loop condition fails from
        // the start.
        for (int i = 0; count > 1 && i < count; i++) {
            FrameLayout spot = new FrameLayout(getContext());
            ImageView image = new ImageView(getContext());
            image.setId(R.id.item_viewpager_spot_img);
            image.setImageDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.gray_c)));
            spot.addView(image, new FrameLayout.LayoutParams(dp(6), dp(6), Gravity.CENTER));
            spot.setPadding(dp(3), 0, dp(3), 0);
            spotLayout.addView(spot);
        }
        // A new adapter is set on every call, so the pager rebuilds all its pages from the new
        // list.
        pager.setAdapter(new BannerHolder(getContext(), this));
        if (count > 1) {
            // Starts mid-range so both directions have room. With 3 pictures there are 3000 pages;
            // 3 * 1000 / 2 + 1 = 1501, and ((1501 - 1) % 3 + 3) % 3 = 0, so picture 0 shows first.
            pager.setCurrentItem(count * LOOPS / 2 + 1, false);
            startTimer();
        } else {
            // With one picture or none, the timer stops and the banner stays still.
            stopTimer();
        }
    }

    public void setAutoSwitch(boolean autoSwitch) {
        autoScroll = autoSwitch;
    }

    /** Stops the switching; setPictures starts it again. */
    public void release() {
        stopTimer();
        // Passing null removes every queued message and runnable, so nothing posted earlier runs
        // after release.
        handler.removeCallbacksAndMessages(null);
    }

    private void startTimer() {
        // Cancelling any earlier timer first keeps only one timer running.
        stopTimer();
        timer = new Timer();
        // The task runs on the Timer's own background thread, not on the UI thread.
        timer.schedule(new BannerAutoScrollTask(this), SWITCH_INTERVAL, SWITCH_INTERVAL);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** The banner's pages: one picture each, repeated so that the pager can turn on endlessly. */
    static class BannerHolder extends PagerAdapter {

        final Context context;
        final BannerView banner;

        BannerHolder(Context context, BannerView banner) {
            this.context = context;
            this.banner = banner;
        }

        @Override
        public int getCount() {
            int count = banner.bannerList == null ? 0 : banner.bannerList.size();
            // One picture gives a single page that cannot loop; none gives an empty pager.
            return count > 1 ? count * LOOPS : count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity is the
            // right test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int count = banner.bannerList.size();
            // (position - 1) is shifted back into range after %, because Java's % keeps the sign.
            // With 3 pictures, page 0 gives ((-1 % 3) + 3) % 3 = 2, the last picture, and page 4
            // gives 0.
            FocusPicture picture = banner.bannerList.get(count > 1 ? ((position - 1) % count + count) % count : position);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(picture.imageUrl).into(image);
            // Each page gets its own listener bound to that page's picture.
            image.setOnClickListener(new BannerLinkClickListener(this, picture));
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
