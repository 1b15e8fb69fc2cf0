/*
 * Shows a class's homework in a ViewPager under a two-tab header. initData reads the class id from
 * the launch intent and builds a list of two status bytes, and initViews hands both to
 * HomeworkPagerAdapter. initViews then binds the header views and attaches listener classes, each
 * holding this activity, to page changes and tab clicks. selectLeftIndicator and
 * selectRightIndicator swap the marker image and text colour between the two tabs. onCreate must
 * call initData before initViews, because the adapter is built from the fields initData sets.
 */
package com.zalbevia.teacher.activity.hw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.adapter2.HomeworkPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClazzHwListActivity extends BaseActivity
{
    /**
     * Key for the class id extra, written by start() and read by initData(); both sides must use
     * the same key for the id to arrive.
     */
    private static String clazzIdExtra = "intent_clazz_id";
    private int clazzId;
    private List<Byte> statusTypes;

    ViewPager viewPager;

    int pageIndex;

    //header view
    private TextView leftIndicatorText;
    private RoundedImageView leftIndicatorImage;
    private TextView rightIndicatorText;
    private RoundedImageView rightIndicatorImage;
    private LinearLayout indicatorContainer;
    private RelativeLayout leftIndicatorContainer;
    private RelativeLayout rightIndicatorContainer;

    /**
     * Launches this screen for one class, with the id carried as an int extra.
     */
    public static void start(Context context, int clazzId)
    {
        Intent intent = new Intent(context, ClazzHwListActivity.class);
        intent.putExtra(clazzIdExtra, clazzId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clazz_hw_list);
        initData();
        initViews();
    }

    private void initData()
    {

        // A missing extra yields 0, and that 0 is passed to the pager adapter unchanged.
        clazzId = getIntent().getIntExtra(clazzIdExtra, 0);
        // The adapter receives the statuses in this order: 2 first, then 1.
        statusTypes = new ArrayList<>();
        statusTypes.add((byte) 2);
        statusTypes.add((byte) 1);
    }

    private void initViews()
    {
        addBackBtn();

        viewPager = (ViewPager) this.findViewById(R.id.clazz_hwlist_vp);
        viewPager.setAdapter(new HomeworkPagerAdapter(getSupportFragmentManager(), statusTypes, clazzId));

        leftIndicatorText = (TextView) this.findViewById(R.id.header_left_indicator_tv);
        leftIndicatorImage = (RoundedImageView) this.findViewById(R.id.header_left_indicator_riv);
        rightIndicatorText = (TextView) this.findViewById(R.id.header_right_indicator_tv);
        rightIndicatorImage = (RoundedImageView) this.findViewById(R.id.header_right_indicator_riv);
        indicatorContainer = (LinearLayout) this.findViewById(R.id.new_header_indicator_container);
        leftIndicatorContainer = (RelativeLayout) this.findViewById(R.id.header_left_indicator_container);
        rightIndicatorContainer = (RelativeLayout) this.findViewById(R.id.header_right_indicator_container);

        // Page changes, left-tab clicks and right-tab clicks each go to a separate listener object
        // that keeps a reference to this activity.
        viewPager.addOnPageChangeListener(new ClazzHwPageListener(this));
        leftIndicatorContainer.setOnClickListener(new ResetFilterClickListener(this));
        rightIndicatorContainer.setOnClickListener(new HwListFirstPageClick(this));
        indicatorContainer.setVisibility(View.VISIBLE);
        // The header starts with the left tab marked, because the pager has not yet been moved
        // from its first item.
        selectLeftIndicator();
    }

    /**
     * Shows the left marker and gives the left text the black_d colour, while hiding the right
     * marker and giving its text black_b. selectRightIndicator does the mirror image, so either
     * call leaves exactly one tab marked.
     */
    final void selectLeftIndicator()
    {
        leftIndicatorImage.setVisibility(View.VISIBLE);
        leftIndicatorText.setTextColor(ContextCompat.getColor(mActivity, R.color.black_d));
        rightIndicatorImage.setVisibility(View.GONE);
        rightIndicatorText.setTextColor(ContextCompat.getColor(mActivity, R.color.black_b));
    }

    final void selectRightIndicator()
    {
        leftIndicatorImage.setVisibility(View.GONE);
        leftIndicatorText.setTextColor(ContextCompat.getColor(mActivity, R.color.black_b));
        rightIndicatorImage.setVisibility(View.VISIBLE);
        rightIndicatorText.setTextColor(ContextCompat.getColor(mActivity, R.color.black_d));
    }

}
