/*
 * Shows a ranking screen whose pages are four fixed tags (star, medal, scholar, celebrity), set by
 * a ViewPager tied to a TabLayout. The header has school and class indicators, and a right-hand
 * text that opens a popup to choose weekly, monthly or total rankings. rankingType, pendingScope
 * and the two saved page positions are shared fields, read and set through listener objects that
 * hold this activity. When the ranking type changes, rebuildAdapter builds a new adapter and
 * restores the page saved for the chosen scope. onCreate must build the cache and tags before
 * initViews, because the first adapter receives both.
 */
package com.zalbevia.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.ranking.RankingTagPagerAdapter;
import com.zalbevia.teacher.response.RankingListResponse;
import com.zalbevia.teacher.response.vo.RankingCacheKey;
import com.zalbevia.teacher.response.vo.RankingTag;
import com.zalbevia.util.ViewUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankingActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, RankingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Values 1, 2 and 3 show week, month and total in refreshHeader; any other value leaves the
     * right text unchanged.
     */
    public byte rankingType = 1;
    TextView rightText;
    private View indicatorContainer;
    TextView schoolIndicator;
    TextView classIndicator;
    PopupWindow popupWindow;
    TabLayout tabLayout;
    ViewPager viewPager;
    private RankingTagPagerAdapter pagerAdapter;

    /**
     * The same map is passed to every adapter built here, so cached ranking lists survive
     * rebuildAdapter replacing the adapter.
     */
    public Map<RankingCacheKey, RankingListResponse> rankingCache; //排行榜缓存数据

    public List<RankingTag> rankingTags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
        rankingCache = new HashMap<>();
        initTags();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshHeader();
    }

    /**
     * The tags are added in tab order (star, medal, scholar, celebrity), while their order values
     * run 1, 4, 2, 3, so tab position and order value differ for the last three; every tag gets
     * scope 2.
     */
    private void initTags() {
        rankingTags = new ArrayList<>();

        RankingTag starTag = new RankingTag();
        starTag.name = "星榜";
        starTag.order = 1;
        starTag.scope = 2;
        rankingTags.add(starTag);

        RankingTag medalTag = new RankingTag();
        medalTag.name = "勋章榜";
        medalTag.order = 4;
        medalTag.scope = 2;
        rankingTags.add(medalTag);

        RankingTag scholarTag = new RankingTag();
        scholarTag.name = "学霸榜";
        scholarTag.order = 2;
        scholarTag.scope = 2;
        rankingTags.add(scholarTag);

        RankingTag celebrityTag = new RankingTag();
        celebrityTag.name = "明星榜";
        celebrityTag.order = 3;
        celebrityTag.scope = 2;
        rankingTags.add(celebrityTag);
    }

    private void initViews() {
        addBackBtn();
        initHeader();
        initPopup();
        initViewPager();
    }

    private void initHeader() {
        rightText = getRightTextView();

        indicatorContainer = findViewById(R.id.header_indicator_container);
        schoolIndicator = (TextView) findViewById(R.id.header_indicator_left);
        schoolIndicator.setText("学校");
        // School starts selected, matching the default pendingScope of 2, which rebuildAdapter
        // pairs with savedSchoolPosition.
        schoolIndicator.setSelected(true);
        schoolIndicator.setOnClickListener(new RankingScopeTwoListener(this));
        classIndicator = (TextView) findViewById(R.id.header_indicator_right);
        classIndicator.setText("班级");
        classIndicator.setOnClickListener(new RankingScopeOneListener(this));
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.ranking_viewPager);
        // The first adapter gets a literal 1, the same as rankingType's default; later adapters
        // take rankingType itself.
        pagerAdapter = new RankingTagPagerAdapter(getSupportFragmentManager(), rankingTags, rankingCache, (byte) 1);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 on each side keeps all four tag pages alive, so swiping between them does
        // not rebuild pages.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(new RankingPageChangeListener(this));

        tabLayout = (TabLayout) findViewById(R.id.ranking_tablayout);
        tabLayout.setupWithViewPager(viewPager);
        // Posting defers the task until the TabLayout has been attached and laid out.
        tabLayout.post(new RankingDeferredLoadTask(this));

        tabLayout.setOnTabSelectedListener(new RankingTabSelectedListener(this));
    }

    /**
     * Runs on every resume, rewriting the header text, the down arrow and the click listener from
     * the current rankingType.
     */
    public void refreshHeader() {
        findViewById(R.id.header).setVisibility(View.VISIBLE);
        getTitleTextView().setVisibility(View.GONE);
        indicatorContainer.setVisibility(View.VISIBLE);

        switch (rankingType) {
            case 1:
                rightText.setText("周榜");
                break;
            case 2:
                rightText.setText("月榜");
                break;
            case 3:
                rightText.setText("总榜");
                break;
        }

        // setCompoundDrawables draws with the bounds the drawable already has, so they are set to
        // its minimum size first; without them the arrow has zero size and is not drawn.
        Drawable drawable = ContextCompat.getDrawable(RankingActivity.this, R.drawable.btn_down_n);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightText.setCompoundDrawablePadding(5);
        rightText.setCompoundDrawables(null, null, drawable, null);
        rightText.setOnClickListener(new RankingTabClickListener(this));
    }

    /**
     * The arrow switches to its selected image before the popup opens; the dismiss listener set in
     * initPopup is where the popup's closing is handled.
     */
    public void openPopup(TextView v) {
        setArrowIcon(true);
        showPopupAt(v);
    }

    /**
     * A new adapter is needed because rankingType is handed over only when an adapter is built.
     * The page then jumps to the position saved for school when pendingScope is 2, or for class
     * otherwise.
     */
    final void rebuildAdapter() {
        pagerAdapter = new RankingTagPagerAdapter(getSupportFragmentManager(), rankingTags, rankingCache, rankingType);
        viewPager.setAdapter(pagerAdapter);
        if (pendingScope == 2) {
            viewPager.setCurrentItem(savedSchoolPosition);
        } else {
            viewPager.setCurrentItem(savedClassPosition);
        }
    }


    int pendingScope = 2;
    int savedSchoolPosition = 0;
    int savedClassPosition = 0;

    /**
     * Both branches load the drawable and set its bounds the same way, differing only in the
     * image: selected for open, normal for closed.
     */
    void setArrowIcon(boolean isOpened) {
        if (isOpened) {
            Drawable drawableUp = getResources().getDrawable(R.drawable.btn_down_s);
            drawableUp.setBounds(0, // left
                    0, // top
                    drawableUp.getMinimumWidth(), //right
                    drawableUp.getMinimumHeight());
            rightText.setCompoundDrawables(null, null, drawableUp, null);
        } else {
            Drawable drawableDown = getResources().getDrawable(R.drawable.btn_down_n);
            drawableDown.setBounds(0, // left
                    0, // top
                    drawableDown.getMinimumWidth(), //right
                    drawableDown.getMinimumHeight());
            rightText.setCompoundDrawables(null, null, drawableDown, null);
        }
    }

    /**
     * Week starts highlighted, matching rankingType's default of 1. Each option's listener gets
     * the clicked text first and the other two after it.
     */
    private void initPopup() {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View view = inflater.inflate(R.layout.popupwindow_ranking, null);

        final TextView weekText = (TextView) view.findViewById(R.id.popup_rangking_week);
        final TextView monthText = (TextView) view.findViewById(R.id.popup_rangking_month);
        final TextView totalText = (TextView) view.findViewById(R.id.popup_rangking_total);
        weekText.setTextColor(getResources().getColor(R.color.blue_c));

        weekText.setOnClickListener(new RankingWeekSelectListener(this, weekText, monthText, totalText));
        monthText.setOnClickListener(new MonthRankClickListener(this, monthText, totalText, weekText));
        totalText.setOnClickListener(new TotalRankClickListener(this, totalText, weekText, monthText));

        // The popup is 120 by 140 dp, converted to pixels for this screen's density.
        int width = ViewUtils.dipToPx(mActivity, 120);
        int height = ViewUtils.dipToPx(mActivity, 140);
        // The last argument makes the popup focusable, so it takes key and touch input while open.
        popupWindow = new PopupWindow(view, width, height, true);
        popupWindow.setTouchable(true); //设置PopupWindow可触摸
        popupWindow.setOutsideTouchable(true); //设置非PopupWindow区域可触摸
        // An empty bitmap background is set because, on older Android versions, a popup with a
        // null background does not close on outside touches even when setOutsideTouchable is true.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.setOnDismissListener(new RankingPopupDismissListener(this));
    }

    private void showPopupAt(View anchor) {
        // Drops the popup 4 dp below the anchor, aligned with its left edge.
        popupWindow.showAsDropDown(anchor, 0, ViewUtils.dipToPx(mActivity, 4));
    }

    /**
     * Reaches the TabLayout's private mTabStrip field by reflection to change the tab views'
     * layout. If the field is missing, linLayout stays null and the loop's NullPointerException is
     * caught by the outer catch, so the tabs stay as they were.
     */
    final void adjustTabStrip(Context context, TabLayout tabLayout) {

        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        LinearLayout linLayout = null;
        try {
            if (tabStrip != null) {
                linLayout = (LinearLayout) tabStrip.get(tabLayout);
            }

            for (int i = 0; i < linLayout.getChildCount(); i++) {
                View child = linLayout.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Zero width with weight 1 gives every tab an equal share of the strip's width,
                // whatever the length of its text.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                // setMarginStart and setMarginEnd exist only from API 17, so older versions keep
                // equal widths with no 25 dp side margins.
                if (Build.VERSION.SDK_INT >= 17) {
                    params.setMarginStart(ViewUtils.dipToPx(context, 25));
                    params.setMarginEnd(ViewUtils.dipToPx(context, 25));
                }
                child.setLayoutParams(params);
                child.invalidate();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
