/*
 * Shows a question split in two: the question at the top and its sub-questions in a ViewPager
 * inside a bottom panel that the user resizes by dragging pullView. loadContent binds the question
 * and builds the pager once. QuestionPageListener refreshes the "n/total" indicator on each page
 * change. QuestionSplitTouchListener passes drag offsets to adjustBottomHeight, which keeps the
 * panel between minHeight and 300px less than the root height.
 */
package com.zalbevia.teacher.fragment.question;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.question.QBSplitPagerAdapter;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.view.qbquestion.QBQuestionView;

public class QuestionSplitFragment extends QuestionBaseFragment {

    /**
     * Set in onAttach next to the base context; used for the dp conversion and for building the
     * pager adapter.
     */
    Context hostActivity;
    View rootView, pullView;

    ScrollView scrollView;
    private QBQuestionView questionView;
    LinearLayout bottomLayout;

    ViewPager viewPager;
    QBSplitPagerAdapter pagerAdapter;

    View indicatorLayout;
    TextView prevText, pageNumText, nextText;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.hostActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Computed here because it needs an attached context; at density 2 it is 100px.
        minHeight = ViewUtils.dipToPx(hostActivity, 50);

        rootView = inflater.inflate(R.layout.frag_qb_split, container, false);
        pullView = rootView.findViewById(R.id.qb_split_pullView);
        scrollView = (ScrollView) rootView.findViewById(R.id.qb_split_scrollView);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.qb_split_bottomLayout);
        viewPager = (ViewPager) rootView.findViewById(R.id.qb_split_viewPager);

        indicatorLayout = rootView.findViewById(R.id.qb_split_IndicatorLayout);
        prevText = (TextView) rootView.findViewById(R.id.qb_split_prevText);
        pageNumText = (TextView) rootView.findViewById(R.id.qb_split_pageNumText);
        nextText = (TextView) rootView.findViewById(R.id.qb_split_nextText);

        questionView = (QBQuestionView) rootView.findViewById(R.id.qbquestion_view);

        // Touches on the handle resize bottomLayout through adjustBottomHeight.
        pullView.setOnTouchListener(new QuestionSplitTouchListener(this));

        // Covers the case where visibility was set before the view existed; otherwise
        // setUserVisibleHint triggers the load.
        if (userVisible) {
            loadContent();
        }

        return rootView;
    }


    @Override
    protected void loadContent() {
        if (loaded) {
            notifyLoaded();
            return;
        }
        // Set before binding so that repeat calls never rebuild the adapter or add a second page
        // listener.
        loaded = true;

        questionView.bind(question, isReviewMode);

        showPagedQuestions();

        hideLoading(rootView);
        notifyLoaded();
    }


    private void showPagedQuestions() {
        viewPager.setVisibility(View.VISIBLE);
        indicatorLayout.setVisibility(View.VISIBLE);

        // fragmentMode is passed through unchanged for the adapter to interpret.
        pagerAdapter = new QBSplitPagerAdapter(hostActivity, question.getSubQuestions(), fragmentMode);

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new QuestionPageListener(this));

        updatePageIndicator();
    }

    /**
     * 更新分页器
     */
    final void updatePageIndicator() {
        // With 3 sub-questions on page 0, prev is hidden, next is shown and the text is "1/3"; on
        // page 2 next is hidden and the text is "3/3". A single sub-question hides both.
        int currentPageIndex = viewPager.getCurrentItem();

        if (currentPageIndex == 0) {
            prevText.setVisibility(View.GONE);
        } else {
            prevText.setVisibility(View.VISIBLE);
        }
        if (currentPageIndex == question.getSubQuestions().size() - 1) {
            nextText.setVisibility(View.GONE);
        } else {
            nextText.setVisibility(View.VISIBLE);
        }
        pageNumText.setText(((currentPageIndex + 1) + "/" + question.getSubQuestions().size()));
    }

    int lastTouchY;
    // 最小高度
    int minHeight;

    void adjustBottomHeight(int delta) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        // With minHeight 100 and root height 1000: height 120 with delta -30 becomes 100, not 90;
        // height 690 with delta 20 becomes 700, not 710.
        params.height += delta;
        if (delta < 0) {
            // shrinking: not below minHeight
            if (params.height <= minHeight) {
                params.height = minHeight;
            }
        } else {
            // growing: leave 300px of the root view above
            int rootViewHeight = rootView.getHeight();
            if (params.height >= (rootViewHeight - 300)) {
                params.height = rootViewHeight - 300;
            }
        }
        // Setting the params again makes the layout apply the new height.
        bottomLayout.setLayoutParams(params);
    }

    /**
     * Null until onCreateView has run.
     */
    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Null until loadContent has run.
     */
    public QBSplitPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

}
