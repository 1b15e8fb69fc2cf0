/*
 * Shows the teacher's class list in a pull-to-refresh RecyclerView, topped by a header with a
 * picture banner and a grid of function entries that exists only while the list is non-empty.
 * onActivityCreated must create clazzList before the adapter is built on it, then requests the
 * first page of 15 classes and the classroom entrance status. Event-bus messages trigger a reload,
 * a header rebuild or a single badge refresh. updateHeader, buildFunctionGrid and updateBadge
 * share headerView, bannerView and functionGrid, and the last two do nothing while functionGrid is
 * null.
 */
package com.zalbevia.teacher.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.TabActivity;
import com.zalbevia.teacher.adapter.clazz.ClazzAdapter;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.ClassroomEntranceStatusResponse;
import com.zalbevia.teacher.response.TeacherInfoResponse;
import com.zalbevia.teacher.response.vo.Clazz;
import com.zalbevia.util.BadgeManager;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.view.BannerView;
import com.zalbevia.view.RoundTextView;
import com.zalbevia.view.smartRefreshLayout.RefreshStyler;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TabClazzFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private View headerView;
    private BannerView bannerView;
    private GridLayout functionGrid;
    SmartRefreshLayout refreshLayout;
    View hintView;
    /**
     * A null value or STATUS_HIDE hides the fifth function entry and consumes its badge.
     */
    ClassroomEntranceStatusResponse classroomStatus;
    List<Clazz> clazzList;
    ClazzAdapter clazzAdapter;
    /**
     * Added to the badge count for flag 13 and handed on by openMessageCenter.
     */
    long messageCount;

    /**
     * Parallel lists: index i gives entry i's title and icon, and the same index becomes the click
     * tag. Both lists must therefore keep the same order and length.
     */
    private List<String> functionTitles;
    private List<Integer> functionIcons;
    private View.OnClickListener clickListener;

    public TabClazzFragment() {
        this.functionTitles = Arrays.asList(new String[]{"直播", "排行榜", "公告", "袋鼠阅读", "互动课堂"});
        this.functionIcons = Arrays.asList(new Integer[]{R.drawable.ic_live_1220, R.drawable.ic_list_1220, R.drawable.ic_notice_1220, R.drawable.ic_kangarooreading, R.drawable.ic_liveclass_1220});
        this.clickListener = new ClazzEntryClickListener(this);
    }

    /**
     * Both class events reload from page one with the loading overlay shown.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.ClazzRefreshEvent event) {
        this.loadClazzList(true);
    }

    @Subscribe
    public void onEventMainThread(EventMessages.ClazzChangeEvent event) {
        this.loadClazzList(true);
    }

    @Subscribe
    public void onEventMainThread(EventMessages.TeacherInfoEvent event) {
        this.updateHeader();
    }

    /**
     * Refreshes only the badge named by event.flag.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.ByteFlagEvent event) {
        this.updateBadge(event.flag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_clazz, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initClazzList must run first, because initViews hands clazzList to the adapter, which
        // would otherwise get null.
        this.initClazzList();
        this.initViews();
        this.loadClazzList(true);
    }

    /**
     * Banner auto-switching runs only while the fragment is shown and resumed, and onDestroyView
     * releases the banner.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(this.bannerView != null) {
            this.bannerView.setAutoSwitch(!hidden);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(this.bannerView != null) {
            this.bannerView.setAutoSwitch(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(this.bannerView != null) {
            this.bannerView.setAutoSwitch(false);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(this.bannerView != null) {
            this.bannerView.release();
        }
    }

    private void initClazzList() {
        this.clazzList = new ArrayList<>();

    }

    private void initViews() {
        View view = this.getView();
        this.recyclerView = (RecyclerView) view.findViewById(R.id.clazz_list_rv);
        this.refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.clazz_list_srl);
        this.hintView = view.findViewById(R.id.hintview);
        RefreshStyler.setup(this.refreshLayout, this.activity);
        this.refreshLayout.setOnRefreshLoadMoreListener(new ClazzRefreshListener(this));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        this.clazzAdapter = new ClazzAdapter(R.layout.item_clazz, this.clazzList);
        this.recyclerView.setAdapter(this.clazzAdapter);
        this.clazzAdapter.setOnItemClickListener(new ClazzItemClickListener(this));
        this.recyclerView.addItemDecoration(new ClazzItemDecoration(this));

    }

    /**
     * Header presence follows whether clazzList is empty. This is also called on teacher-info
     * events to refresh the pictures and grid.
     */
    final void updateHeader() {
        if(StorageUtils.isListEmpty(this.clazzList)) {
            // Removing the header and nulling the grid turns buildFunctionGrid and updateBadge
            // into no-ops. The child badges of group 2 are consumed because no entry can show
            // them.
            this.clazzAdapter.removeHeaderView(this.headerView);
            this.headerView = null;
            if(this.bannerView != null) {
                this.bannerView.release();
            }

            this.bannerView = null;
            this.functionGrid = null;
            ArrayList<Byte> badges = BadgeManager.childBadges.get((byte) 2);

            for(int i = 0; i < badges.size(); i++) {
                BadgeManager.consumeBadges(badges.get(i).byteValue());
            }
        } else {
            // The header is inflated and added only once, and later calls reuse it.
            if(this.headerView == null) {
                this.headerView = LayoutInflater.from(this.activity).inflate(R.layout.header_tab_clazz, null);
                this.bannerView = (BannerView) this.headerView.findViewById(R.id.tab_clazz_bv);
                this.functionGrid = (GridLayout) this.headerView.findViewById(R.id.function_module_gl);
                this.clazzAdapter.addHeaderView(this.headerView);
            }

            if(this.dataManager.getTeacherInfo() != null) {
                this.bannerView.setPictures(this.dataManager.getTeacherInfo().focusPictureList);
            }

            this.buildFunctionGrid();
        }
    }

    final void buildFunctionGrid() {
        if(this.functionGrid != null) {
            // Rebuilds from scratch so that entries hidden since the last call disappear.
            this.functionGrid.removeAllViews();
            TeacherInfoResponse teacherInfo = TeacherManager.getCachedInstance().getTeacherInfo();

            // cellIndex counts only the entries actually added, so a skipped entry leaves no gap:
            // with entry 3 hidden, entry 4 takes cell 3.
            int cellIndex = 0;

            // Entry 3 needs the course entrance, entry 4 a visible interactive classroom
            for(int i = 0; i < this.functionTitles.size(); ++i) {
                if(i != 3 || teacherInfo != null && teacherInfo.showCourseEntrance) {
                    if(i != 4 || this.classroomStatus != null && this.classroomStatus.interactClassStatus != ClassroomEntranceStatusResponse.STATUS_HIDE) {
                        View coordinates = LayoutInflater.from(this.activity).inflate(R.layout.item_tab_clazz_function, null);
                        ImageView iconIV = (ImageView) coordinates.findViewById(R.id.function_icon_iv);
                        TextView titleTV = (TextView) coordinates.findViewById(R.id.function_title_tv);
                        titleTV.setText(this.functionTitles.get(i));
                        iconIV.setImageResource(this.functionIcons.get(i).intValue());
                        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                        params.height = ViewUtils.dipToPx(this.activity, 58);
                        // Each cell gets an equal share of the screen width minus 10dp. For
                        // example, with 3 columns on a 1080px screen at density 3: (1080 - 30) / 3
                        // = 350px.
                        params.width = (this.getResources().getDisplayMetrics().widthPixels - ViewUtils.dipToPx(this.activity, 10)) / this.functionGrid.getColumnCount();
                        // Cells fill row by row: with 3 columns, cellIndex 4 lands in row 1,
                        // column 1.
                        params.columnSpec = GridLayout.spec(cellIndex % this.functionGrid.getColumnCount());
                        params.rowSpec = GridLayout.spec(cellIndex / this.functionGrid.getColumnCount());
                        // Negative margins pull every cell after the first column left by 3dp and
                        // every row after the first up by 1dp, so neighbouring cells overlap
                        // slightly.
                        if(cellIndex % this.functionGrid.getColumnCount() > 0) {
                            params.leftMargin = ViewUtils.dipToPx(this.activity, -3);
                        }

                        if(cellIndex / this.functionGrid.getColumnCount() > 0) {
                            params.topMargin = ViewUtils.dipToPx(this.activity, -1);
                        }

                        coordinates.setLayoutParams(params);
                        // The tag is the entry index i, not the cell, so the click listener still
                        // identifies the entry when an earlier one was skipped.
                        coordinates.setTag(i);
                        coordinates.setOnClickListener(this.clickListener);
                        this.functionGrid.addView(coordinates);
                        ++cellIndex;
                    }
                }
            }

            // Flags 12 and 13, which updateBadge maps to entries 3 and 4, are consumed whenever
            // those entries are not built, so no count stays attached to an absent entry.
            if(teacherInfo == null || !teacherInfo.showCourseEntrance) {
                BadgeManager.consumeBadges((byte) 12);
            }

            if(this.classroomStatus == null || this.classroomStatus.interactClassStatus == ClassroomEntranceStatusResponse.STATUS_HIDE) {
                BadgeManager.consumeBadges((byte) 13);
            }

            BadgeManager.postAllBadgeUpdates();
        }
    }

    private void updateBadge(byte flag) {
        if(this.functionGrid != null) {
            TeacherInfoResponse childView = TeacherManager.getCachedInstance().getTeacherInfo();
            // The classroom entry moves up one cell when the course entrance is hidden
            int grid = childView != null && childView.showCourseEntrance?0:-1;
            View view = null;
            // Flags 9 to 13 map to entries 0 to 4. For example, with the course entrance hidden
            // and the classroom shown, flag 13 maps to child 3. Any other flag, or an entry that
            // is hidden, leaves view null, and nothing changes.
            switch(flag) {
                case 9:
                    view = this.functionGrid.getChildAt(0);
                    break;
                case 10:
                    view = this.functionGrid.getChildAt(1);
                    break;
                case 11:
                    view = this.functionGrid.getChildAt(2);
                    break;
                case 12:
                    if(childView != null && childView.showCourseEntrance) {
                        view = this.functionGrid.getChildAt(3);
                    }
                    break;
                case 13:
                    // Only STATUS_SHOW updates this badge, while the grid shows the entry for any
                    // status other than STATUS_HIDE.
                    if(this.classroomStatus != null && this.classroomStatus.interactClassStatus == ClassroomEntranceStatusResponse.STATUS_SHOW) {
                        view = this.functionGrid.getChildAt(4 + grid);
                    }
            }

            if(view != null) {
                RoundedImageView dotIV = (RoundedImageView) view.findViewById(R.id.red_dot_riv);
                RoundTextView badgeTV = (RoundTextView) view.findViewById(R.id.red_badge_rtv);
                int count = BadgeManager.countBadges(flag);
                boolean hasOne = BadgeManager.hasAnyBadge(flag);
                if(flag == 13) {
                    // The classroom badge also counts messageCount, and the sum is cast to int.
                    count = (int) ((long) count + this.messageCount);
                }

                // A count takes priority over the plain dot: 5 shows "5", 120 shows "99+", and 0
                // with a pending badge shows only the dot.
                if(count > 0) {
                    dotIV.setVisibility(View.GONE);
                    badgeTV.setVisibility(View.VISIBLE);
                    if(count > 99) {
                        badgeTV.setText("99+");
                    } else {
                        badgeTV.setText(count + "");
                    }
                } else if(hasOne) {
                    dotIV.setVisibility(View.VISIBLE);
                    badgeTV.setVisibility(View.GONE);
                } else {
                    dotIV.setVisibility(View.GONE);
                    badgeTV.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Posts a TabLongEvent carrying the current messageCount to its subscribers.
     */
    final void openMessageCenter() {
        TabActivity.TabLongEvent event = new TabActivity.TabLongEvent();
        event.value = this.messageCount;
        EventBusManager.getInstance().post(event);
    }

    /**
     * Always requests page 1 with 15 per page and hides the hint view first. The callback receives
     * showLoading along with this fragment.
     */
    public void loadClazzList(final boolean showLoading) {
        if(showLoading) {
            this.showLoadingOverlay("", MODE_TRANSPARENT.intValue());
        }

        this.hideView(this.hintView);
        this.networkManager.loadClassList(15, 1, false, new ClazzListLoadCallback(this, showLoading));
        // The classroom status is fetched again on every list reload, since it decides whether
        // entry 4 appears.
        this.loadClassroomStatus();
    }

    private void loadClassroomStatus() {
        this.networkManager.loadClassroomEntranceStatus(new ClassroomEntranceStatusCallback(this));
    }

    public void loadMoreClazz() {
        // The next page follows from the loaded count: 30 items give page 3, and 20 items give
        // page 2 again, because integer division drops the partial page.
        int pageNo = this.clazzList.size() / 15 + 1;
        this.networkManager.loadClassList(15, pageNo, false, new ClazzListMoreCallback(this));
    }
}
