/*
 * Hosts a tabbed ranking screen: four ranking tags feed a ViewPager whose adapter shares one
 * response cache keyed by RankingCacheKey, and a TabLayout mirrors the pages. onCreateView must
 * build the cache and tag list before the posted task runs, because initViewPager hands both to
 * the adapter. Header indicators live in the host activity, so they are wired in
 * onActivityCreated, not from the fragment's own view. A popup with three filter choices hangs
 * below the title, and refreshPager swaps in a new adapter built with the current pagerScope,
 * returning to the page remembered for the current tabMode.
 */
package com.zalbevia.teacher.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalbevia.util.ViewUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.ranking.RankingTagPagerAdapter;
import com.zalbevia.teacher.activity.TabActivity;
import com.zalbevia.teacher.response.RankingListResponse;
import com.zalbevia.teacher.response.vo.RankingCacheKey;
import com.zalbevia.teacher.response.vo.RankingTag;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankingFragment extends BaseFragment
{
    TabActivity activity;
    TextView titleText;
    PopupWindow popupWindow;
    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Starts at 1, the same scope initViewPager passes as a literal; only refreshPager reads the
     * current value.
     */
    public byte pagerScope=1;
    public List<RankingTag> tags;
    private RankingTagPagerAdapter pagerAdapter;
    /**
     * The same map goes to every adapter refreshPager creates, so cached responses outlive adapter
     * replacement but not view recreation, which makes a new map.
     */
    public Map<RankingCacheKey,RankingListResponse> rankingCache;
    private View indicatorContainer;
    TextView leftIndicator;
    TextView rightIndicator;
    /**
     * In refreshPager, tabMode 2 restores schoolPage and any other value restores classPage.
     */
    int tabMode = 2,schoolPage=0,classPage=0;
    //用于初始化视图
    private Handler handler=new Handler();
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a TabActivity.
        activity = (TabActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_ranking, null);
        // Must exist before initTags' list and the cache reach the adapter through the posted
        // task.
        rankingCache=new HashMap<>();
        initTags();
        // The task runs on a later pass of the handler's looper, after this method has set the
        // background and returned the view.
        handler.post(new RankingViewPostTask(this, view));
        view.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the activity's views exist, which the header lookups below need.
        this.initHeaderIndicator();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            // Restores the activity header each time this fragment becomes visible again.
            activity.updateHeader();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * List position sets tab order, while the order codes are not sequential: tabs 0 to 3 carry 1,
     * 4, 2, 3.
     */
    private void initTags() {
        tags=new ArrayList<>();
        RankingTag tag=new RankingTag();
        tag.name="星榜";
        tag.order=1;
        tag.scope=2;
        tags.add(tag);

        tag=new RankingTag();
        tag.name="勋章榜";
        tag.order=4;
        tag.scope=2;
        tags.add(tag);

        tag=new RankingTag();
        tag.name="学霸榜";
        tag.order=2;
        tag.scope=2;
        tags.add(tag);

        tag=new RankingTag();
        tag.name="明星榜";
        tag.order=3;
        tag.scope=2;
        tags.add(tag);
    }

    final void initViews(View view) {
        createPopupWindow();
        initViewPager(view);
    }

    private void initHeaderIndicator() {
        titleText=activity.getRightTextView();
        indicatorContainer = activity.findViewById(R.id.header_indicator_container);
        leftIndicator = (TextView) activity.findViewById(R.id.header_indicator_left);
        leftIndicator.setText("学校");
        // The left indicator starts selected, alongside tabMode's initial value of 2.
        leftIndicator.setSelected(true);
        leftIndicator.setOnClickListener(new LeftIndicatorClickListener(this));
        rightIndicator = (TextView) activity.findViewById(R.id.header_indicator_right);
        rightIndicator.setText("班级");
        rightIndicator.setOnClickListener(new RightIndicatorClickListener(this));
    }

    private void initViewPager(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.ranking_viewPager);
        // Literal 1 equals the initial pagerScope; later scopes arrive only through refreshPager.
        pagerAdapter = new RankingTagPagerAdapter(getChildFragmentManager(), tags, rankingCache, (byte) 1);
        viewPager.setAdapter(pagerAdapter);
        // With four tags, a limit of 3 keeps every page alive whichever one is shown.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(new RankingPageChangeListener(this));

        tabLayout = (TabLayout) view.findViewById(R.id.ranking_tablayout);
        tabLayout.setupWithViewPager(viewPager);
        // Posted so the strip is adjusted after setupWithViewPager has created the tab views.
        tabLayout.post(new TabLayoutPostTask(this));

        tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));
    }



    public void showRankingPopup(TextView title) {
        updateTitleArrow(true);
        showPopupAsDropDown(title);
    }

    final void refreshPager() {
        // A fresh adapter is needed so every page is rebuilt with the new scope; the cache map is
        // reused.
        pagerAdapter = new RankingTagPagerAdapter(getChildFragmentManager(), tags, rankingCache, pagerScope);
        viewPager.setAdapter(pagerAdapter);
        if (tabMode == 2) {
            viewPager.setCurrentItem(schoolPage);
        } else {
            viewPager.setCurrentItem(classPage);
        }
    }

    final void updateTitleArrow(boolean down) {
        Drawable drawable;
        if (down) {
            drawable = getResources().getDrawable(R.drawable.btn_down_s);
            // setCompoundDrawables draws nothing unless the drawable already has bounds, so they
            // are set to its intrinsic minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleText.setCompoundDrawables(null, null, drawable, null);
        } else {
            drawable = getResources().getDrawable(R.drawable.btn_down_n);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleText.setCompoundDrawables(null, null, drawable, null);
        }
    }

    private void createPopupWindow() {
        View popView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_ranking, null);
        TextView week = (TextView) popView.findViewById(R.id.popup_rangking_week);
        TextView month = (TextView) popView.findViewById(R.id.popup_rangking_month);
        TextView total = (TextView) popView.findViewById(R.id.popup_rangking_total);
        // Week starts highlighted as the default filter.
        week.setTextColor(getResources().getColor(R.color.blue_c));
        // Each filter listener takes the clicked view first, then the other two.
        week.setOnClickListener(new WeekFilterClickListener(this, week, month, total));
        month.setOnClickListener(new MonthFilterClickListener(this, month, total, week));
        total.setOnClickListener(new TotalFilterClickListener(this, total, week, month));
        // Fixed at 120 by 140 dp; the last argument makes the popup focusable.
        popupWindow = new PopupWindow(popView, ViewUtils.dipToPx(activity, 120), ViewUtils.dipToPx(activity, 140), true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // An empty but non-null background lets touches outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    private void showPopupAsDropDown(View anchor) {
        // Drops the popup 4 dp below the anchor's bottom edge.
        popupWindow.showAsDropDown(anchor, 0, ViewUtils.dipToPx(activity, 4));
    }

    /**
     * Reads TabLayout's private mTabStrip field by reflection; if the field is absent or any step
     * fails, the exception is printed and the tabs keep whatever layout they had.
     */
    final void adjustTabStrip(final Context context, final TabLayout tabLayout) {
        // Change tab to equal width

        Class<?> cTabLayout = tabLayout.getClass();

        Field fTabStrip = null;

        try {
            fTabStrip = cTabLayout.getDeclaredField("mTabStrip");
            fTabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        try {

            LinearLayout tabStrip = null;
            if (fTabStrip != null) {
                tabStrip = (LinearLayout) fTabStrip.get(tabLayout);
            }
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                View tabView = tabStrip.getChildAt(i);
                tabView.setPadding(0, 0, 0, 0);

                // Zero width with weight 1 splits the strip evenly among tabs.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
                // Start and end margins need API 17, so older devices get equal widths without the
                // 25 dp margins.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    layoutParams.setMarginStart(ViewUtils.dipToPx(context, 25));
                    layoutParams.setMarginEnd(ViewUtils.dipToPx(context, 25));
                }
                tabView.setLayoutParams(layoutParams);
                tabView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
