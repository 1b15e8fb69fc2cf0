/*
 * Builds a green header bar with a back button, a title and a row of equal-width text tabs, with
 * an indicator image under the selected tab. setTabText rebuilds the tabs from a list, tags each
 * one with its position and gives all of them one shared click listener made from this view.
 * selectTab restyles the old and new tabs and moves the indicator. selectedIndex and
 * onTabClickListener are package-visible rather than private. setTabText must run with a non-empty
 * list before selectTab, because selectTab reads tabTexts and the tab children.
 */
package com.zalbevia.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.util.ViewUtils;

import java.util.List;

public class StudyStatHeaderView extends FrameLayout {

    private ImageView backImageView;
    private TextView titleView;
    private LinearLayout tabContainer;
    private ImageView indicatorView;

    private List<String> tabTexts;
    /**
     * selectTab reads this as the tab to restyle back to normal and never assigns it itself.
     */
    int selectedIndex;

    public StudyStatHeaderView(Context context) {
        this(context, null);
    }

    public StudyStatHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_study_stat_header, this);
        backImageView = (ImageView) findViewById(R.id.back_iv);
        titleView = (TextView) findViewById(R.id.title_tv);
        tabContainer = (LinearLayout) findViewById(R.id.tab_container_ll);
        indicatorView = (ImageView) findViewById(R.id.indicator_iv);
        backImageView.setOnClickListener(new StudyStatBackListener(this));
        // One listener instance serves every tab; the tabs are told apart by the Integer tag set
        // in setTabText.
        tabClickListener = new StudyStatTabListener(this);
        setBackgroundColor(Color.parseColor("#87CE3F"));
    }

    public void setBackOnClickListener(OnClickListener onClickListener) {
        backImageView.setOnClickListener(onClickListener);
    }

    public void setTitle(String titleString) {
        titleView.setText(titleString);
    }

    public void setTabText(final List<String> tabTextArray) {
        // A null list hides the tabs and the indicator but leaves the old children and tabTexts in
        // place.
        if (tabTextArray == null) {
            indicatorView.setVisibility(View.GONE);
            tabContainer.setVisibility(View.GONE);
            return;
        }
        indicatorView.setVisibility(View.VISIBLE);
        tabContainer.setVisibility(View.VISIBLE);

        // Clearing first keeps repeated calls from appending a second set of tabs.
        tabContainer.removeAllViews();
        tabTexts = tabTextArray;
        for (int i = 0; i < tabTextArray.size(); i++) {
            String text = tabTextArray.get(i);
            TextView tabView = new TextView(getContext());
            tabView.setText(text);
            tabView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tabView.setTextSize(14);
            tabView.setGravity(Gravity.CENTER);
            // Zero width with weight 1 splits the row evenly, which matches the screen-width
            // division in selectTab.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            tabView.setLayoutParams(lp);
            tabView.setTag(i);
            tabView.setOnClickListener(tabClickListener);

            tabContainer.addView(tabView);
        }
        if (selectedIndex >= tabTextArray.size() - 1) {
            selectedIndex = 0;
        }
        selectTab(selectedIndex);
    }

    final void selectTab(int index) {
        // The previous tab is reset before the new one is styled, so when index equals
        // selectedIndex that tab still ends up bold.
        TextView pretv = (TextView) tabContainer.getChildAt(selectedIndex);
        pretv.setTypeface(Typeface.DEFAULT);
        pretv.setTextSize(14);
        TextView tv = (TextView) tabContainer.getChildAt(index);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setTextSize(16);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) indicatorView.getLayoutParams();
        // The cell width is taken from the full screen width. For example, a 1080px screen with 3
        // tabs gives 360px cells; if 31dp is 93px, tab 1 gets a margin of (360 - 93) / 2 + 360 =
        // 493 with integer division, which centres a 31dp span in its cell.
        int tabCellWidth = ScreenUtils.getScreenWidth() / tabTexts.size();
        lp.leftMargin = (tabCellWidth - ViewUtils.dipToPx(getContext(), 31)) / 2 + tabCellWidth * index;
        indicatorView.setLayoutParams(lp);
    }

    private View.OnClickListener tabClickListener;
    /**
     * Stored through setOnTabClickListener and may stay null.
     */
    OnTabClickListener onTabClickListener;

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public interface OnTabClickListener {
        public void onTabClick(int index);
    }
}
