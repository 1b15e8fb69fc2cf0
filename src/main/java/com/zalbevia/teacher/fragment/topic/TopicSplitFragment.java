/*
 * Shows a topic split in two: the topic content on top and, below it in a panel the user resizes
 * by dragging pullView, either a ViewPager of the topic's questions or a single ArrangeView when
 * the topic has shared contents. loadContent picks one branch, once. In the pager branch
 * TopicPageListener keeps the "n/total" indicator current. TopicSplitTouchListener passes drags to
 * adjustBottomHeight, which keeps the panel between minHeight and 300px less than the root height.
 */
package com.zalbevia.teacher.fragment.topic;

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
import com.zalbevia.teacher.adapter3.QuestionPagerAdapter;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.view.mixQuestions.ArrangeView;
import com.zalbevia.view.mixQuestions.TopicContentView;

public class TopicSplitFragment extends TopicBaseFragment {

    /**
     * Set in onAttach; used for the dp conversion and to build the bottom views.
     */
    private Context hostActivity;

    View rootView, pullView;
    ScrollView scrollView;
    TopicContentView contentView;
    LinearLayout bottomLayout;

    ViewPager viewPager;
    QuestionPagerAdapter pagerAdapter;

    View indicatorLayout;
    TextView prevText, pageNumText, nextText;

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Stays null before loading and whenever the shared-contents branch was taken.
     */
    public QuestionPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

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

        rootView = inflater.inflate(R.layout.frag_mix_split, container, false);
        pullView = rootView.findViewById(R.id.mix_split_pullView);
        scrollView = (ScrollView) rootView.findViewById(R.id.mix_split_scrollView);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.mix_split_bottomLayout);
        viewPager = (ViewPager) rootView.findViewById(R.id.mix_split_viewPager);

        indicatorLayout = rootView.findViewById(R.id.mix_split_IndicatorLayout);
        prevText = (TextView) rootView.findViewById(R.id.mix_split_prevText);
        pageNumText = (TextView) rootView.findViewById(R.id.mix_split_pageNumText);
        nextText = (TextView) rootView.findViewById(R.id.mix_split_nextText);

        pullView.setOnTouchListener(new TopicSplitTouchListener(this));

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
        // Set before building, so repeat calls never add another ArrangeView or page listener.
        loaded = true;

        contentView = (TopicContentView) rootView.findViewById(R.id.mix_split_topicContentView);
        contentView.bindTopic(topic);

        // Null and empty both take the pager branch; any shared content switches to the
        // ArrangeView.
        if (topic.questionSharedContents == null || topic.questionSharedContents.size() == 0) {
            showPagedQuestions();
        } else {
            showSharedContents();
        }

        hideLoading(rootView);
        notifyLoaded();
    }

    private void showSharedContents() {
        // With the pager hidden and no page listener attached, updatePageIndicator is never driven
        // in this branch.
        viewPager.setVisibility(View.GONE);
        indicatorLayout.setVisibility(View.GONE);

        ArrangeView arrangeView = new ArrangeView(hostActivity);
        arrangeView.bindData(topic, isReviewMode);
        // addView appends the ArrangeView after whatever bottomLayout already holds.
        bottomLayout.addView(arrangeView);
    }

    private void showPagedQuestions() {
        viewPager.setVisibility(View.VISIBLE);
        indicatorLayout.setVisibility(View.VISIBLE);

        // fragmentMode is passed through unchanged for the adapter to interpret.
        pagerAdapter = new QuestionPagerAdapter(hostActivity, topic.questions, fragmentMode);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TopicPageListener(this));

        updatePageIndicator();
    }

    /**
     * 更新分页器
     */
    final void updatePageIndicator() {
        // With 4 questions on page 3, prev is shown, next is hidden and the text is "4/4"; page 0
        // hides prev and shows "1/4".
        int currentPageIndex = viewPager.getCurrentItem();

        if (currentPageIndex == 0) {
            prevText.setVisibility(View.GONE);
        } else {
            prevText.setVisibility(View.VISIBLE);
        }
        if (currentPageIndex == topic.questions.size() - 1) {
            nextText.setVisibility(View.GONE);
        } else {
            nextText.setVisibility(View.VISIBLE);
        }
        pageNumText.setText(((currentPageIndex + 1) + "/" + topic.questions.size()));
    }

    int lastTouchY;
    // 最小高度
    int minHeight;

    void adjustBottomHeight(int delta) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        // With minHeight 100 and root height 1200: height 130 plus delta -50 is raised to 100;
        // height 890 plus 20 is lowered to 900.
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
        // Setting the params again makes the panel lay out at its new height.
        bottomLayout.setLayoutParams(params);
    }

}
