/*
 * Shows one event's detail screen: a header with the title, dates, rule, upload count,
 * introduction media and countdown, above a list of student works fetched one page at a time. On
 * start it reads the event id, builds the adapter and header, then requests the event detail. Once
 * eventDetail is set, preloadMediaThenRefresh gathers the introduction's image and video URLs and
 * hands them to the network manager behind a progress view; if there are none, it calls
 * refreshViews and loadWorks(1) at once. The event's status value drives most branches: status 4
 * starts a one-minute timer, shows the tabs and allows more pages to load, while status 5 shows
 * the bottom bar and requests works with order set. Works land in taskList, the same list the
 * adapter holds, and onWorkListLoaded or onWorkListError reshapes the grid and calls setMode to
 * rebind every row.
 */
package com.zalbevia.teacher.activity.event;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.EventDetailResponse;
import com.zalbevia.teacher.response.EventStudentTaskListResponse;
import com.zalbevia.teacher.response.vo.Event;
import com.zalbevia.teacher.response.vo.Introduction;
import com.zalbevia.teacher.response.vo.StudentTask;
import com.zalbevia.teacher.response.vo.qb_question.structures.MediaItem;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.view.MediaItemsView;
import com.zalbevia.view.smartRefreshLayout.RefreshStyler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

import org.apache.commons.lang.StringUtils;

public class EventCompetitionDetailActivity extends BaseActivity {

    /**
     * Values of selectedTab: they choose the scoreFilter sent by loadWorks (1 for ranking, 2
     * otherwise) and, for status 4 only, whether the list is a one- or two-column grid.
     */
    private static final int TAB_RANKING = 0;
    private static final int TAB_NEWEST = 1;

    long eventId;
    /**
     * One-based page number of the last request, set by loadWorks; the result and error handlers
     * read it to decide between replacing the list (page 1) and ending a load-more gesture.
     */
    private int pageNo;
    /**
     * Set to 15 in initData; a returned page of exactly this size is the only signal that another
     * page may exist.
     */
    int pageSize;

    LinearLayout viewAllContainer;
    MediaItemsView introduceView;
    TextView remainingDayTv, remainingHourTv, remainingMinuteTv;

    private RecyclerView workList;
    private SmartRefreshLayout refreshLayout;
    private RankingWorkAdapter rankingWorkAdapter;

    /**
     * A Timer cannot be restarted once cancelled, so updateCountdown makes a fresh one each time
     * and cancelTimer stops the current one.
     */
    private Timer refreshTimer;

    private TextView bottomBtn;
    private LinearLayout bottomLayout;
    private View headerView;
    private TextView titleTv;
    private LinearLayout runningLayout;
    private LinearLayout endLayout;
    private RelativeLayout statusLayout;
    private TextView timeTv;
    private LinearLayout ruleLayout;
    private TextView ruleTv;
    private TextView worksCountTv;
    private LinearLayout viewAllLayout;
    private LinearLayout resultLayout;
    private LinearLayout rankingLayout;
    private LinearLayout newestLayout;
    private TextView rankingTv;
    private View rankingUnderline;
    private TextView newestTv;
    private View newestUnderline;
    private LinearLayout competitionRunningLayout;

    /**
     * Starts on the ranking tab; only the status-4 layout shows the tab views.
     */
    int selectedTab = TAB_RANKING;

    /**
     * Null until the detail request completes; refreshViews, loadWorks, preloadMediaThenRefresh
     * and both work-list handlers dereference eventDetail.event without a check, so none may run
     * before it is assigned.
     */
    EventDetailResponse eventDetail;
    /**
     * The same list object is handed to the adapter in initData, so clearing or adding here
     * changes the adapter's data directly; the rows only redraw when setMode calls
     * notifyDataSetChanged.
     */
    List<StudentTask> taskList;

    /**
     * Both are created only on the status-4 path of updateCountdown, which is why cancelTimer
     * null-checks the handler.
     */
    Handler handler;
    Runnable refreshRunnable;


    /**
     * The extra key must match the one read in initData; if it is missing, eventId falls back to
     * 0.
     */
    public static void start(Context context, long eventId) {
        Intent intent = new Intent(context, EventCompetitionDetailActivity.class);
        intent.putExtra("INTENT_EVENT_ID", eventId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_event_competition_detail);

        // initData must run before initView, because initView binds the adapter that initData
        // creates.
        initData();
        initView();
        loadEventDetail();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed(); onDestroy cancels again, which is harmless because
        // both steps tolerate an already-cancelled or absent timer.
        cancelTimer();
    }

    @Override
    protected void onDestroy() {
        cancelTimer();
        super.onDestroy();
    }

    /**
     * Cancels the Timer and drops any pending posts of refreshRunnable from the handler, so no
     * countdown tick runs after the screen leaves or before a new timer is set up.
     */
    private void cancelTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }

        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    private void initData() {
        eventId = getIntent().getLongExtra("INTENT_EVENT_ID", 0L);
        taskList = new ArrayList<StudentTask>();
        // The adapter keeps a reference to taskList rather than a copy, so every later change to
        // taskList goes through this one list.
        rankingWorkAdapter = new RankingWorkAdapter(mActivity, R.layout.item_event_work, taskList);

        pageNo = 1;
        pageSize = 15;
    }

    private void initView() {
        setTitle("活动详情");
        addBackBtn();
        ImageButton rightBtn = getRightBtn();
        rightBtn.setImageResource(R.drawable.btn_share_black);
        rightBtn.setOnClickListener(new ShareClickListener(this));

        // The header is inflated with no parent and given to the adapter as its header row, so its
        // views must be looked up on headerView; findViewById on the activity only reaches the
        // views outside the list.
        headerView = LayoutInflater.from(mActivity).inflate(R.layout.header_event_competition_detail, null);
        titleTv = (TextView) headerView.findViewById(R.id.event_title_tv);
        remainingDayTv = (TextView) headerView.findViewById(R.id.remaining_day_tv);
        remainingHourTv = (TextView) headerView.findViewById(R.id.remaining_hour_tv);
        remainingMinuteTv = (TextView) headerView.findViewById(R.id.remaining_minute_tv);
        runningLayout = (LinearLayout) headerView.findViewById(R.id.event_running_ll);
        endLayout = (LinearLayout) headerView.findViewById(R.id.event_end_ll);
        statusLayout = (RelativeLayout) headerView.findViewById(R.id.event_status_rl);
        timeTv = (TextView) headerView.findViewById(R.id.event_time_tv);
        ruleLayout = (LinearLayout) headerView.findViewById(R.id.event_rule_ll);
        ruleTv = (TextView) headerView.findViewById(R.id.event_rule_tv);
        worksCountTv = (TextView) headerView.findViewById(R.id.student_works_count_tv);
        viewAllLayout = (LinearLayout) headerView.findViewById(R.id.view_all_ll);
        viewAllContainer = (LinearLayout) headerView.findViewById(R.id.view_all_container_ll);
        resultLayout = (LinearLayout) headerView.findViewById(R.id.competition_result_ll);
        rankingLayout = (LinearLayout) headerView.findViewById(R.id.ranking_ll);
        rankingTv = (TextView) headerView.findViewById(R.id.ranking_tv);
        rankingUnderline = headerView.findViewById(R.id.ranking_underline_view);
        newestLayout = (LinearLayout) headerView.findViewById(R.id.newest_wroks_ll);
        newestTv = (TextView) headerView.findViewById(R.id.newest_works_tv);
        newestUnderline = headerView.findViewById(R.id.newest_works_underline_view);
        competitionRunningLayout = (LinearLayout) headerView.findViewById(R.id.competition_running_ll);

        introduceView = (MediaItemsView) headerView.findViewById(R.id.event_introduce_miv);
        workList = (RecyclerView) findViewById(R.id.worklist_rv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.worklist_srl);
        bottomBtn = (TextView) findViewById(R.id.bottom_btn);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_ll);

        RefreshStyler.setup(refreshLayout, mActivity);
        viewAllLayout.setOnClickListener(new ShowListClickListener(this));
        // Pull-to-refresh stays off for good; load-more starts off and is switched on by
        // onWorkListLoaded only after a full page arrives while status is 4.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new LoadMoreRefreshListener(this));

        // Starts with two columns; onWorkListLoaded and onWorkListError reset the span count for
        // each mode.
        workList.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rankingWorkAdapter.bindToRecyclerView(workList);
        rankingWorkAdapter.addHeaderView(headerView);
    }


    /**
     * Rebinds the whole header from eventDetail. Because updateCountdown cancels any existing
     * timer first, calling this again does not stack timers.
     */
    final void refreshViews() {
        bindTitle();
        bindDetail();
        updateCountdown();
        updateBottomButton();
        updateStatusViews();
    }


    private void updateStatusViews() {
        // Only status 4 shows the tab row and attaches the tab click listeners; every other status
        // shows the result layout, and the tabs keep whatever listeners they already have.
        if (eventDetail.event.status == 4) {
            resultLayout.setVisibility(View.GONE);
            competitionRunningLayout.setVisibility(View.VISIBLE);
            updateTabs();
            rankingLayout.setOnClickListener(new FilterZeroClickListener(this));
            newestLayout.setOnClickListener(new FilterOneClickListener(this));
        } else {
            resultLayout.setVisibility(View.VISIBLE);
            competitionRunningLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Underlines the selected tab and colours its label blue_c while the other label uses black_d;
     * a click listener must call it again after changing selectedTab.
     */
    final void updateTabs() {
        if (selectedTab == TAB_RANKING) {
            rankingUnderline.setVisibility(View.VISIBLE);
            newestUnderline.setVisibility(View.GONE);
            rankingTv.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_c));
            newestTv.setTextColor(ContextCompat.getColor(mActivity, R.color.black_d));
        } else {
            rankingUnderline.setVisibility(View.GONE);
            newestUnderline.setVisibility(View.VISIBLE);
            rankingTv.setTextColor(ContextCompat.getColor(mActivity, R.color.black_d));
            newestTv.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_c));
        }
    }

    private void updateBottomButton() {
        // The bar is visible only for status 5, but the click listener is attached whatever the
        // status, so a hidden button still holds one.
        if (eventDetail.event.status == 5) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

        bottomBtn.setOnClickListener(new OpenRankingClickListener(this));
    }

    private void bindTitle() {
        Event event = eventDetail.event;
        titleTv.setText(event.title);
    }

    private void updateCountdown() {
        cancelTimer();
        // For status 4 the timer fires at once (delay 0) and then every 60,000 ms. new Handler()
        // binds to the looper of the calling thread, so this must run on the main thread. Any
        // other status shows the end layout and leaves no timer running.
        if (eventDetail.event.status == 4) {
            runningLayout.setVisibility(View.VISIBLE);
            endLayout.setVisibility(View.GONE);

            refreshRunnable = new CountdownRunnable(this);

            handler = new Handler();
            refreshTimer = new Timer();
            // every 1 minute
            refreshTimer.schedule(new CountdownTimerTask(this),
                    0L, 1 * 60 * 1000L);
        } else {
            runningLayout.setVisibility(View.GONE);
            endLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the time range, rule text and upload count. The upload count is read through
     * formConfig.formCompetitionConfig with no null check, so both must be present in the
     * response.
     */
    private void bindDetail() {
        String startTimeText = CommonUtils.formatDotDate(eventDetail.event.startTime);
        String endTimeText = formatEndTime(eventDetail.event.endTime);
        timeTv.setText(startTimeText + "-" + endTimeText);
        ruleTv.setText(eventDetail.event.ruleTypeStr);
        int taskFinishCount = eventDetail.event.formConfig.formCompetitionConfig.taskFinishCount;
        worksCountTv.setText("参赛者可上传" + taskFinishCount + "个作品");

        // The introduction is bound only when present; otherwise the media view keeps its earlier
        // items.
        Introduction introduction = eventDetail.event.introductionV2;
        if (introduction != null) {
            introduceView.setMediaItems(introduction.mediaItemList, eventDetail.event.title);
        }

        // When at least one student has finished a task, the view-all block replaces the
        // introduction; with a count of 0 or less the introduction shows and the block is hidden.
        if (eventDetail.event.studentTaskFinishedCount > 0) {
            viewAllContainer.setVisibility(View.VISIBLE);
            introduceView.setVisibility(View.GONE);
        } else {
            viewAllContainer.setVisibility(View.GONE);
            introduceView.setVisibility(View.VISIBLE);
        }
    }

    public void loadEventDetail() {
        showLoading(null);
        networkManager.loadEventDetail(eventId, new CompetitionDetailCallback(this));
    }

    /**
     * pre-load the introduction media; then refresh the views
     */
    final void preloadMediaThenRefresh() {
        // Collects every introduction image URL (item type 3) and video URL (item type 5),
        // skipping empty ones. For example, a type-3 item with a URL, a type-5 item with an empty
        // video URL and a type-3 item with no image give a list of one URL.
        ArrayList<String> urlList = new ArrayList<String>();
        Introduction introduction = eventDetail.event.introductionV2;
        if (introduction != null && !StorageUtils.isListEmpty(introduction.mediaItemList)) {
            List<MediaItem> mediaItemList = introduction.mediaItemList;
            for (int i = 0; i < mediaItemList.size(); i++) {
                MediaItem item = mediaItemList.get(i);
                byte type = item.getType();
                if (type == 3 && StringUtils.isNotEmpty(item.getImgUrl())) {
                    urlList.add(item.getImgUrl());
                } else if (type == 5 && StringUtils.isNotEmpty(item.getVideoUrl())) {
                    urlList.add(item.getVideoUrl());
                }
            }
        }

        // With at least one URL, the loading spinner gives way to a progress view starting at 0
        // and the list goes to the network manager with the progress callback; the header is not
        // bound and no works are requested on this branch. With no URLs, the header is bound and
        // page 1 is requested right away.
        if (urlList.size() > 0) {
            hideLoading();
            showProgressView("活动内容加载中...");
            updateProgressView(0.0F);
            networkManager.uploadFilesInBackground(urlList, false, new EventCompetitionProgressCallback(this));
        } else {
            refreshViews();
            loadWorks(1);
        }
    }


    /**
     * Handles one returned page. Page 1 replaces the list and closes the loading view; later pages
     * append and end the load-more gesture as successful.
     */
    void onWorkListLoaded(EventStudentTaskListResponse eventStudentTaskList) {
        if (pageNo == 1) {
            taskList.clear();
            hideLoading();
        } else {
            refreshLayout.finishLoadMore(true);
        }

        if (!StorageUtils.isListEmpty(eventStudentTaskList.studentTaskList)) {
            taskList.addAll(eventStudentTaskList.studentTaskList);
        }

        // Load-more is switched on only when the page held exactly pageSize entries and status is
        // 4. A page of 15 allows another request, while 9, 0 or a null list turns it off, since a
        // short page means the end of the data.
        if (eventStudentTaskList.studentTaskList != null &&
                eventStudentTaskList.studentTaskList.size() == pageSize &&
                eventDetail.event.status == 4) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }

        // At most one decoration is kept: the old one is removed before the grid for the current
        // mode is chosen, so reloading never stacks spacing.
        if (workList.getItemDecorationCount() > 0) {
            workList.removeItemDecorationAt(0);
        }

        // Only status 4 on the newest tab gives two columns with spacing and adapter mode 1 (all
        // other cases give one column and mode 0). setMode also calls notifyDataSetChanged, the
        // step that shows the taskList changes made above.
        if (eventDetail.event.status == 4 && selectedTab == TAB_NEWEST) {
            ((GridLayoutManager) workList.getLayoutManager()).setSpanCount(2);
            workList.addItemDecoration(new GridSpacingItemDecoration(2, 10, 14, 1, 0));
            rankingWorkAdapter.setMode((byte) 1);
        } else {
            ((GridLayoutManager) workList.getLayoutManager()).setSpanCount(1);
            rankingWorkAdapter.setMode((byte) 0);
        }

        // The empty view sits in the header, so it stays visible above a list with no rows; it is
        // shown only while taskList holds nothing.
        View emptyView = headerView.findViewById(R.id.empty_view);
        if (taskList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        emptyView.setOnClickListener(new EventCompetitionLoadClickListener(this, emptyView));
    }

    /**
     * Mirrors onWorkListLoaded for a failed request. On page 1 the list is cleared, so the
     * no-network view shows; on a later page load-more ends as failed and the works already shown
     * stay, which keeps that view hidden.
     */
    final void onWorkListError() {
        if (pageNo == 1) {
            taskList.clear();
            hideLoading();
        } else {
            refreshLayout.finishLoadMore(false);
        }

        if (workList.getItemDecorationCount() > 0) {
            workList.removeItemDecorationAt(0);
        }

        // The grid is rebuilt exactly as on success, so a failed request on the newest tab still
        // gets the two-column layout and the mode switch that rebinds the cleared list.
        if (eventDetail.event.status == 4 && selectedTab == TAB_NEWEST) {
            ((GridLayoutManager) workList.getLayoutManager()).setSpanCount(2);
            workList.addItemDecoration(new GridSpacingItemDecoration(2, 10, 14, 1, 0));
            rankingWorkAdapter.setMode((byte) 1);
        } else {
            ((GridLayoutManager) workList.getLayoutManager()).setSpanCount(1);
            rankingWorkAdapter.setMode((byte) 0);
        }

        View nonetView = headerView.findViewById(R.id.nonet_view);
        nonetView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
        if (taskList.size() == 0) {
            nonetView.setVisibility(View.VISIBLE);
        } else {
            nonetView.setVisibility(View.GONE);
        }

        nonetView.setOnClickListener(new HideViewReloadClickListener(this, nonetView));
    }


    /**
     * Loads one page of works for the selected tab.
     *
     * @param pageNo page number
     */
    void loadWorks(int pageNo) {
        // Stores the page number before the request so the handlers can tell a first page from a
        // later one.
        this.pageNo = pageNo;
        // order is true only for status 5. scoreFilter is 1 on the ranking tab and 2 on the newest
        // tab.
        boolean order = eventDetail.event.status == 5;
        int scoreFilter = selectedTab == TAB_RANKING ? 1 : 2;
        networkManager.loadEventRank(eventId, (byte) scoreFilter, pageSize, this.pageNo, order, new TaskListCallback(this));
    }

    /**
     * refreshScore is passed through to the share-info callback with the event id.
     */
    void loadDetailWithRefresh(final boolean refreshScore) {
        // always transparent loading
        showLoading("", STYLE_TRANSPARENT.intValue());
        networkManager.loadEventShareInfo(eventId, new ShareInfoCallback(this, refreshScore));
    }

    /**
     * An end time exactly at midnight is shown as the previous day.
     */
    private String formatEndTime(long endTime) {
        // Uses the device's default time zone. For example, an end time of exactly 00:00:00.000 on
        // the 10th is shown as the 9th, while 00:00:01 on the 10th stays the 10th.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(endTime);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        int millisecond = calendar.get(Calendar.MILLISECOND);
        if (hour == 0 && minute == 0 && second == 0 && millisecond == 0) {
            calendar.add(Calendar.DAY_OF_YEAR, -1);
        }
        return CommonUtils.formatDotDate(calendar.getTimeInMillis());
    }

    /**
     * Adds horizontal gaps between grid cells. Only rows between the header and footer counts get
     * offsets, and nothing is added when spanCount is 1.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        int spanCount;
        int largeSpacing;
        int smallSpacing;
        int headerCount;
        int footerCount;

        public GridSpacingItemDecoration(int spanCount,
                                         int largeSpacingDp,
                                         int smallSpacingDp,
                                         int headerCount,
                                         int footerCount) {
            this.spanCount = spanCount;
            // Both gaps are passed in dp and stored in pixels. With the (2, 10, 14, 1, 0) used by
            // this activity, the inner gap is 10 dp split 5 dp per side and each outer edge gets
            // 14 dp.
            this.largeSpacing = ConvertUtils.dp2px(largeSpacingDp);
            this.smallSpacing = ConvertUtils.dp2px(smallSpacingDp);
            this.headerCount = headerCount;
            this.footerCount = footerCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // getChildAdapterPosition can return -1 for a view being removed; with a header count
            // of 0 or more that fails the range check, so such views get no offset.
            int pos = parent.getChildAdapterPosition(view);

            // exclude header and footer
            if (pos < (parent.getAdapter().getItemCount() - footerCount) && pos >= headerCount) {
                // Converted to a data index. With one header and two columns, adapter position 1
                // becomes index 0, a left cell (left 14 dp, right 5 dp), and position 2 becomes
                // index 1, where (1 + 1) % 2 == 0 makes it a right cell (left 5 dp, right 14 dp).
                pos = pos - headerCount;
                if (spanCount > 1) {
                    if (pos % spanCount == 0) {
                        // left items
                        outRect.right = largeSpacing / 2;
                        outRect.left = smallSpacing;
                    } else if ((pos + 1) % spanCount == 0) {
                        // right items
                        outRect.left = largeSpacing / 2;
                        outRect.right = smallSpacing;
                    } else {
                        // center items
                        outRect.right = largeSpacing / 2;
                        outRect.left = largeSpacing / 2;
                    }
                }
            }
        }

    }

    /**
     * Each item layout holds both a ranking view and a newest view; mode picks which one is
     * visible and bound (0 for ranking, any other value for newest).
     */
    public static class RankingWorkAdapter extends BaseWorkAdapter {

        private byte mode = 0;

        public RankingWorkAdapter(BaseActivity activity, int layoutResId, List<StudentTask> data) {
            super(activity, layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StudentTask item) {
            View rankingLayout = helper.getView(R.id.item_event_ranking);
            View newestLayout = helper.getView(R.id.item_event_newest);
            if (mode == 0) {
                rankingLayout.setVisibility(View.VISIBLE);
                newestLayout.setVisibility(View.GONE);
                // Subtracting the header count makes the first data row position 0, so the top
                // three icons line up with the first three works and not with the header.
                bindRankingItem(rankingLayout, item, helper.getLayoutPosition() - getHeaderLayoutCount());
            } else {
                rankingLayout.setVisibility(View.GONE);
                newestLayout.setVisibility(View.VISIBLE);
                bindNewestItem(newestLayout, item);
            }
        }

        /**
         * Rebinds every row, because a mode change swaps which sub-layout each recycled row shows.
         */
        public void setMode(byte mode) {
            this.mode = mode;
            notifyDataSetChanged();
        }

        public void bindRankingItem(View v, StudentTask item, int position) {
            // draw the ranking icon
            TextView rankingTv = (TextView) v.findViewById(R.id.item_ranking_num_tv);
            // Positions 0 to 2 get drawable icons with the text cleared, so a recycled row does
            // not keep an old number. Any later position gets a white background and a one-based
            // number, so position 3 shows "4".
            if (position == 0) {
                rankingTv.setBackgroundResource(R.drawable.icon_shp);
                rankingTv.setText("");
            } else if (position == 1) {
                rankingTv.setBackgroundResource(R.drawable.icon_shp_1);
                rankingTv.setText("");
            } else if (position == 2) {
                rankingTv.setBackgroundResource(R.drawable.icon_shp_2);
                rankingTv.setText("");
            } else {
                rankingTv.setBackgroundResource(R.color.white);
                rankingTv.setText("" + (position + 1));
            }

            TextView studentNameTv = (TextView) v.findViewById(R.id.item_student_name_tv);
            TextView praiseTv = (TextView) v.findViewById(R.id.item_praise_tv);

            studentNameTv.setText(item.student.name);
            praiseTv.setText("" + item.likeCount);

            RoundedImageView studentPortriatImageView = (RoundedImageView) v.findViewById(R.id.item_student_portrait_riv);
            ImageView coverImageView = (ImageView) v.findViewById(R.id.item_works_videoimg_iv);

            ImageManager.getCachedInstance().displayBoyAvatar(item.student.portraitUrl, studentPortriatImageView);
            ImageManager.getCachedInstance().displayBookCoverAlt(item.coverUrl, coverImageView);

            View dividerView = v.findViewById(R.id.item_divider_view);
            // The divider is hidden on the row whose position equals getItemCount() minus the
            // header count minus one; for example, if getItemCount() is 11 with one header, the
            // row at position 9 loses it.
            if (position == getItemCount() - getHeaderLayoutCount() - 1) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }

            // Each row carries its task as the view tag, and one listener instance is shared by
            // all rows.
            v.setTag(item);
            v.setOnClickListener(itemClickListener);
        }

        /**
         * Binds name, like count, cover and portrait, the same as the ranking row but with no rank
         * icon and no divider.
         */
        public void bindNewestItem(View v, StudentTask item) {
            TextView studentNameTv = (TextView) v.findViewById(R.id.item_student_name_tv);
            TextView praiseTv = (TextView) v.findViewById(R.id.item_praise_tv);

            studentNameTv.setText(item.student.name);
            praiseTv.setText("" + item.likeCount);


            ImageView coverImageView = (ImageView) v.findViewById(R.id.item_works_videoimg_iv);
            ImageManager.getCachedInstance().displayBookCoverAlt(item.coverUrl, coverImageView);

            RoundedImageView studentPortriatImageView = (RoundedImageView) v.findViewById(R.id.item_student_portrait_riv);
            ImageManager.getCachedInstance().displayBoyAvatar(item.student.portraitUrl, studentPortriatImageView);


            v.setTag(item);
            v.setOnClickListener(itemClickListener);
        }

    }

    /**
     * Unlike RankingWorkAdapter, this adapter uses raw layout positions with no header count
     * subtracted: positions 0 to 2 get the icons, and any later position n shows n + 1.
     */
    public static class WorkAdapter extends BaseWorkAdapter {

        public WorkAdapter(BaseActivity activity, int layoutResId, List<StudentTask> data) {
            super(activity, layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StudentTask item) {
            // draw the ranking icon
            if (helper.getLayoutPosition() == 0) {
                helper.setBackgroundRes(R.id.item_ranking_num_tv, R.drawable.icon_shp);
                helper.setText(R.id.item_ranking_num_tv, "");
            } else if (helper.getLayoutPosition() == 1) {
                helper.setBackgroundRes(R.id.item_ranking_num_tv, R.drawable.icon_shp_1);
                helper.setText(R.id.item_ranking_num_tv, "");
            } else if (helper.getLayoutPosition() == 2) {
                helper.setBackgroundRes(R.id.item_ranking_num_tv, R.drawable.icon_shp_2);
                helper.setText(R.id.item_ranking_num_tv, "");
            } else {
                helper.setBackgroundRes(R.id.item_ranking_num_tv, R.color.white);
                helper.setText(R.id.item_ranking_num_tv, "" + (helper.getLayoutPosition() + 1));
            }

            helper.setText(R.id.item_student_name_tv, item.student.name);
            helper.setText(R.id.item_praise_tv, "" + item.likeCount);

            RoundedImageView studentPortriatImageView = (RoundedImageView) helper.getView(R.id.item_student_portrait_riv);
            ImageView coverImageView = (ImageView) helper.getView(R.id.item_works_videoimg_iv);

            ImageManager.getCachedInstance().displayBoyAvatar(item.student.portraitUrl, studentPortriatImageView);
            ImageManager.getCachedInstance().displayBookCoverAlt(item.coverUrl, coverImageView);

            // Same icon scheme as bindRankingItem. The divider is hidden only when the position
            // equals getItemCount() - 1.
            if (helper.getLayoutPosition() != getItemCount() - 1) {
                // When the position differs from getItemCount() - 1, setGone(..., true) hides the
                // divider; for the position equal to getItemCount() - 1, setGone(..., false) shows
                // it.
                helper.setGone(R.id.item_divider_view, true);
            } else {
                helper.setGone(R.id.item_divider_view, false);
            }

            helper.itemView.setTag(item);
            helper.itemView.setOnClickListener(itemClickListener);
        }
    }

    /**
     * Holds the shared row click listener and the video download step shared by both adapters.
     */
    public static abstract class BaseWorkAdapter extends BaseQuickAdapter<StudentTask, BaseViewHolder> {

        protected BaseActivity activity;
        protected View.OnClickListener itemClickListener;

        /**
         * Leaves activity and itemClickListener null, so rows get no click listener and
         * downloadVideo cannot run; only the three-argument constructor sets both.
         */
        public BaseWorkAdapter(int layoutResId, List<StudentTask> data) {
            super(layoutResId, data);
        }

        public BaseWorkAdapter(BaseActivity activity, int layoutResId, List<StudentTask> data) {
            this(layoutResId, data);
            this.activity = activity;
            itemClickListener = new TaskItemClickListener(this);
        }

        /**
         * Maps the remote media URL to a local path, shows a progress view starting at 0, then
         * starts the download; the callback gets the adapter, the task and that same path, so it
         * can find the file when the download ends.
         */
        public void downloadVideo(StudentTask task) {
            String videoPath = HomeworkManager.getCurrent().toLocalPath(task.mediaUrl);
            activity.showProgressView("视频加载中...");
            activity.updateProgressView(0.0F);
            activity.getNetworkManager().downloadFile(task.mediaUrl, videoPath, false, new VideoDownloadCallback(this, task, videoPath));
        }
    }
}
