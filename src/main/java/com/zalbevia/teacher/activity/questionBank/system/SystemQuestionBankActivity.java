/*
 * Lists question-bank books page by page under three filter buttons (pbHouse, grade and type).
 * Each button opens one shared drop-down whose options are copied into currentOptions from that
 * filter's own list, and filterType records which filter is open, 0 meaning closed. The first page
 * is requested through RefreshBookListCallback and later pages through BookListCallback, which
 * appends to the list the book adapter shows. The open and close animations switch the drop-down's
 * visibility through DropDownShowListener and DropDownHideListener.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.activity.questionBank.search.QuestionBankSearchActivity;
import com.zalbevia.teacher.response.vo.Book;
import com.zalbevia.view.smartRefreshLayout.RefreshStyler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SystemQuestionBankActivity extends BaseActivity implements View.OnClickListener {

    SmartRefreshLayout refreshLayout;
    RecyclerView bookRecyclerView;
    RelativeLayout dropDownLayout;
    View dropDownBackground;
    RecyclerView dropDownRecyclerView;
    /**
     * Kept so a running animation can be detected and a repeated tap ignored until it ends.
     */
    AnimatorSet showAnimator, hideAnimator;

    final int pageSize = 20;
    // 0 means the drop-down is closed
    int filterType;
    /**
     * Shared with bookAdapter and with BookListCallback, which appends to it; its size also sets
     * the next page number.
     */
    List<Book> books = new ArrayList<>();
    /**
     * The list filterAdapter displays; it is emptied and refilled from one filter's options each
     * time a drop-down opens or switches.
     */
    List<FilterOption> currentOptions = new ArrayList<>();
    /**
     * Arrays.asList gives a fixed-size list: entries can be changed, but adding or removing throws
     * UnsupportedOperationException. Each option's id equals the filter type of its list.
     */
    List<FilterOption> publisherOptions = Arrays.asList(new FilterOption(1, "全部出版社"));
    List<FilterOption> gradeOptions = Arrays.asList(new FilterOption(2, "全部年级"));
    List<FilterOption> typeOptions = Arrays.asList(new FilterOption(3, "全部题目类型"));

    BaseQuickAdapter<FilterOption, BaseViewHolder> filterAdapter = new TagAdapter(this, R.layout.item_dropdown_filter_tag, currentOptions);
    /**
     * Both adapters are built after their lists so they hold the same instances, since field
     * initializers run in order.
     */
    BaseQuickAdapter<Book, BaseViewHolder> bookAdapter = new BookAdapter(this, R.layout.item_questionbank_search, books);

    public static void start(Context context) {
        context.startActivity(new Intent(context, SystemQuestionBankActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_question_bank);
        // Marks the first option of each filter selected before any drop-down is shown.
        publisherOptions.get(0).selected = true;
        gradeOptions.get(0).selected = true;
        typeOptions.get(0).selected = true;
        setupViews();
    }

    private void setupViews() {
        findViewById(R.id.asqb_back_btn).setOnClickListener(this);
        findViewById(R.id.asqb_search_btn).setOnClickListener(this);
        findViewById(R.id.asqb_filter_pbHouse_btn).setOnClickListener(this);
        findViewById(R.id.asqb_filter_grade_btn).setOnClickListener(this);
        findViewById(R.id.asqb_filter_type_btn).setOnClickListener(this);
        dropDownLayout = (RelativeLayout) findViewById(R.id.asqb_dropDown_layout);
        dropDownBackground = findViewById(R.id.asqb_dropDown_bg_view);
        dropDownRecyclerView = (RecyclerView) findViewById(R.id.asqb_dropDown_rv);
        dropDownRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        filterAdapter.bindToRecyclerView(dropDownRecyclerView);
        filterAdapter.setOnItemClickListener(new TagClickListener(this));
        dropDownLayout.setOnClickListener(this);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.asqb_smartRefreshLayout);
        bookRecyclerView = (RecyclerView) findViewById(R.id.asqb_recyclerView);
        RefreshStyler.setup(refreshLayout, mActivity);
        refreshLayout.setOnRefreshLoadMoreListener(new RefreshListener(this));

        bookRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        bookAdapter.setOnItemClickListener(new BookItemClickListener(this));
        bookAdapter.bindToRecyclerView(bookRecyclerView);
        // The first load comes at the end of view setup, once the refresh layout and adapter are
        // ready for the callback.
        loadFirstPage(true);
    }

    void loadFirstPage(boolean showLoading) {
        // Pages count from 1 here; the flag controls the overlay and is also passed on to
        // RefreshBookListCallback.
        if (showLoading) showLoading("", STYLE_TRANSPARENT);
        networkManager.searchBooks(null, pageSize, 1, new RefreshBookListCallback(this, showLoading));
    }

    final void loadNextPage() {
        // Derives the page from the held count: 40 books at 20 per page request page 3.
        int page = books.size() / pageSize + 1;
        networkManager.searchBooks(null, pageSize, page, new BookListCallback(this));
    }

    private void showDropDown(int type) {
        // A tap during the opening animation is ignored, so a second show cannot start over it.
        if (showAnimator != null && showAnimator.isRunning()) return;
        // Tapping the button of the filter already open closes the drop-down instead of reloading
        // it.
        if (filterType == type) {
            hideDropDown();
            return;
        }
        // Only the closed state animates in; switching from one open filter to another keeps the
        // drop-down up and just swaps its options.
        if (filterType == 0) {
            //show
            showAnimator = new AnimatorSet();
            ObjectAnimator listAnimator = ObjectAnimator.ofFloat(dropDownRecyclerView, "scaleY", 0.0f, 1.0f);
            dropDownRecyclerView.setPivotX(0.5f);
            // Pivot Y of 0 pins the top edge, so the list unrolls downward as scaleY grows from 0
            // to 1.
            dropDownRecyclerView.setPivotY(0.0f);
            ObjectAnimator bgAnimator = ObjectAnimator.ofFloat(dropDownBackground, "alpha", 0.0f, 1.0f);
            showAnimator.playTogether(listAnimator, bgAnimator);
            showAnimator.setDuration(300);
            showAnimator.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
            showAnimator.addListener(new DropDownShowListener(this));
            showAnimator.start();
        }
        // Set after the animation branch, because that branch tests the previous value.
        filterType = type;
        currentOptions.clear();
        // Types other than 1 to 3 leave the drop-down empty.
        switch (filterType) {
            case 1:
                currentOptions.addAll(publisherOptions);
                break;

            case 2:
                currentOptions.addAll(gradeOptions);
                break;

            case 3:
                currentOptions.addAll(typeOptions);
                break;
        }
        filterAdapter.notifyDataSetChanged();
        updateFilterArrows();
    }

    final void hideDropDown() {
        // A second close while the hide animation runs is ignored.
        if (hideAnimator != null && hideAnimator.isRunning()) return;
        // Reset before the animation finishes, so a tap during the fade already sees the drop-down
        // as closed and opens it again with a show animation.
        filterType = 0;
        hideAnimator = new AnimatorSet();
        ObjectAnimator listAnimator = ObjectAnimator.ofFloat(dropDownRecyclerView, "scaleY", 1.0f, 0.0f);
        dropDownRecyclerView.setPivotX(0.5f);
        dropDownRecyclerView.setPivotY(0.0f);
        ObjectAnimator bgAnimator = ObjectAnimator.ofFloat(dropDownBackground, "alpha", 1.0f, 0.0f);
        hideAnimator.playTogether(listAnimator, bgAnimator);
        hideAnimator.setDuration(300);
        hideAnimator.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
        // GONE is applied only when this animation ends, leaving the fading overlay visible until
        // then.
        hideAnimator.addListener(new DropDownHideListener(this));
        hideAnimator.start();
        // With filterType now 0, every filter button gets the pull-up arrow.
        updateFilterArrows();
    }

    /**
     * Gives the button of the open filter the pull-down arrow and every other button the pull-up
     * arrow; bounds are set first because setCompoundDrawables draws a drawable at its existing
     * bounds and does not size it.
     */
    private void updateFilterArrows() {
        TextView pbHouseBtn = (TextView) findViewById(R.id.asqb_filter_pbHouse_btn);
        TextView gradeBtn = (TextView) findViewById(R.id.asqb_filter_grade_btn);
        TextView typeBtn = (TextView) findViewById(R.id.asqb_filter_type_btn);
        if (filterType == 1) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_pulldown);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            pbHouseBtn.setCompoundDrawables(null, null, drawable, null);
            pbHouseBtn.setCompoundDrawablePadding(ConvertUtils.dp2px(2.0f));
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_pullup);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            pbHouseBtn.setCompoundDrawables(null, null, drawable, null);
            pbHouseBtn.setCompoundDrawablePadding(ConvertUtils.dp2px(2.0f));
        }
        if (filterType == 2) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_pulldown);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            gradeBtn.setCompoundDrawables(null, null, drawable, null);
            gradeBtn.setCompoundDrawablePadding(ConvertUtils.dp2px(2.0f));
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_pullup);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            gradeBtn.setCompoundDrawables(null, null, drawable, null);
            gradeBtn.setCompoundDrawablePadding(ConvertUtils.dp2px(2.0f));
        }
        if (filterType == 3) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_pulldown);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            typeBtn.setCompoundDrawables(null, null, drawable, null);
            typeBtn.setCompoundDrawablePadding(ConvertUtils.dp2px(2.0f));
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_pullup);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            typeBtn.setCompoundDrawables(null, null, drawable, null);
            typeBtn.setCompoundDrawablePadding(ConvertUtils.dp2px(2.0f));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.asqb_back_btn:
                finish();
                break;

            // A tap on the drop-down layout outside its items closes it.
            case R.id.asqb_dropDown_layout:
                hideDropDown();
                break;

            case R.id.asqb_filter_grade_btn:
                showDropDown(2);
                break;

            case R.id.asqb_filter_pbHouse_btn:
                showDropDown(1);
                break;

            case R.id.asqb_filter_type_btn:
                showDropDown(3);
                break;

            case R.id.asqb_search_btn:
                QuestionBankSearchActivity.start(mActivity, (byte) 1);
                break;
        }
    }

    /**
     * One selectable option in a filter drop-down; selected marks the chosen option, and in the
     * lists built here id matches the filter type.
     */
    public static class FilterOption {
        int id;
        String name;
        boolean selected;

        public FilterOption() {
        }

        public FilterOption(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }
}
