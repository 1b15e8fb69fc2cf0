/*
 * Lists a student's homework for a judge status of 2 or 3, chosen from the "JUDGE_STATUS"
 * argument, in a pinned-section pull-to-refresh list loaded ten entries per page. appendHomeworks
 * turns each page into adapter items, putting an extra item before the first homework of each
 * calendar month and flagging each homework whose day differs from the one before it. loadedCount
 * counts homework received, not items, and sets the next page number. The list view, adapter and
 * item list are built in onCreateView, and an IntegerEvent starts a refresh once they exist.
 */
package com.zalbevia.teacher.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.hw.StudentHwListActivity;
import com.zalbevia.teacher.adapter4.PinnedHwListAdapter;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.response.StudentExerciseListResponse;
import com.zalbevia.teacher.response.vo.StudentHomework;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.view.PinnedSectionListView;
import com.zalbevia.view.pulllistview.PullListViewHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.time.DateUtils;

public class StudentHwListFragment extends BaseFragment {

    PinnedSectionListView listView;
    PinnedHwListAdapter adapter;
    View listContainer;
    StudentHwListActivity hwListActivity;

    View hintView;

    byte judgeStatus;

    StudentExerciseListResponse hwListResponse;

    private List<PinnedHwListAdapter.HwListItem> items;

    View.OnClickListener itemClickListener = new HeaderClickListener(this);

    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(EventMessages.IntegerEvent event) {
        // Events that arrive before onCreateView has built the list are dropped.
        if (listView != null) {
            listView.startRefreshing();
        }
    }

    int loadedCount = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hwListActivity = (StudentHwListActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_studenthw_list, null);

        readJudgeStatus();

        initViews(view);

        return view;
    }

    private void readJudgeStatus() {
        // A value of 0, or a missing key, selects status 2, and any other value selects status 3.
        int judgeStatus0 = getArguments().getInt("JUDGE_STATUS", 0);
        if (judgeStatus0 == 0) {
            judgeStatus = 2;
        } else {
            judgeStatus = 3;
        }
    }

    private void initViews(View view) {

        hintView = view.findViewById(R.id.hintview);
        initListView(view);

    }

    private void initListView(View view) {
        listContainer = view.findViewById(R.id.pinnedsectionlistview_container);
        // setup builds the list view inside the container and returns it, and the refresh,
        // load-more, has-more and item-click listeners are each built with this fragment.
        listView = PullListViewHelper.setup(hwListActivity, listContainer);
        listView.setShadowVisible(false);
        listView.setRefreshListener(new PinnedSectionRefreshListener(this));
        listView.setMoreListener(new PinnedSectionLoadMoreListener(this));
        listView.setHasMoreListener(new PinnedSectionLoadMoreChecker(this));
        listView.setOnItemClickListener(new HomeworkItemClickListener(this));
        items = new ArrayList<>();
        adapter = new PinnedHwListAdapter(hwListActivity, R.layout.item_hwlist, items);
        // A transparent divider from CommonUtils is added as the footer to pad the end of the
        // list.
        listView.addFooterView(CommonUtils.createDividerWithColor(hwListActivity, 50, R.color.full_trans));
        listView.setAdapter(adapter);
        listView.startRefreshing();
    }

    final void loadFirstPage() {
        // Any hint left by an earlier result is hidden before the request for page 1 of 10 entries
        // with this fragment's judge status.
        hideView(hintView);
        networkManager.loadStudentExerciseList(1, 10, judgeStatus, false, new ExerciseListLoadCallback(this));
    }

    final void loadNextPage() {
        // The count excludes the month items appendHomeworks adds. For example, 20 entries gives
        // page 20/10+1 = 3.
        int page = loadedCount / 10 + 1;
        networkManager.loadStudentExerciseList(page, 10, judgeStatus, false, new ExerciseListRefreshCallback(this));
    }

    void appendHomeworks(StudentExerciseListResponse resp) {

        // last starts as the newest item already in the list, so a new page continues the month
        // and day grouping across the page boundary.
        PinnedHwListAdapter.HwListItem last = null;

        if (items != null && items.size() != 0) {
            last = items.get(items.size() - 1);
        }

        // For example, homework updated on 3 Mar, 3 Mar, 5 Mar and 1 Apr going into an empty list
        // gives six items: (T,T) then (F,T) for 3 Mar, (F,F), (F,T) for 5 Mar, then (T,T) and
        // (F,T) for 1 Apr, leaving loadedCount at 4.
        for (StudentHomework shw : resp.studentHwList) {

            // loadedCount rises once per homework, whether that homework adds one item or two.
            loadedCount++;

            if (last != null) {
                Calendar prevTime = Calendar.getInstance();
                Calendar updateTimeCal = Calendar.getInstance();
                prevTime.setTimeInMillis(last.homework.updateTime);
                updateTimeCal.setTimeInMillis(shw.updateTime);

                // Both Calendars use the default time zone, and matching era, year and month keeps
                // the homework in the current month group.
                if (prevTime.get(Calendar.ERA) == updateTimeCal.get(Calendar.ERA) && prevTime.get(Calendar.YEAR) == updateTimeCal.get(Calendar.YEAR) && prevTime.get(Calendar.MONTH) == updateTimeCal.get(Calendar.MONTH)) {
                    // The same day as the previous item gives flags false,false, and a new day
                    // within the same month gives false,true.
                    if (DateUtils.isSameDay(new Date(last.homework.updateTime), new Date(shw.updateTime))) {
                        last = new PinnedHwListAdapter.HwListItem(false, false, shw);
                        items.add(last);
                    } else {
                        last = new PinnedHwListAdapter.HwListItem(false, true, shw);
                        items.add(last);
                    }
                } else {
                    // A new month adds a month item flagged true,true and then the homework item
                    // flagged false,true, and last points at the homework item, so the list always
                    // ends on a homework item.
                    items.add(new PinnedHwListAdapter.HwListItem(true, true, shw));
                    last = new PinnedHwListAdapter.HwListItem(false, true, shw);
                    items.add(last);
                }

            } else {
                items.add(new PinnedHwListAdapter.HwListItem(true, true, shw));
                last = new PinnedHwListAdapter.HwListItem(false, true, shw);
                items.add(last);
            }

        }
    }


}
