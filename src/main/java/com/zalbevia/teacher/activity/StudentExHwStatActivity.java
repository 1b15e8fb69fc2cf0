/*
 * Shows per-class statistics reports in a pull-to-refresh list that loads pages of three. The list
 * begins a refresh as soon as it is set up. Refresh, load-more and retry go through listener
 * classes holding this activity, and page requests go to networkManager with their own callback
 * classes.
 */
package com.zalbevia.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.adapter4.ClassStatAdapter;
import com.zalbevia.teacher.response.StudentExerciseStatResponse;
import com.zalbevia.teacher.response.vo.Clazz;
import com.zalbevia.view.pulllistview.PullListView;
import com.zalbevia.view.pulllistview.PullListViewHelper;

import java.util.ArrayList;
import java.util.List;

public class StudentExHwStatActivity extends BaseActivity {

    List<Clazz> clazzList = new ArrayList<>();
    ClassStatAdapter adapter;
    PullListView listView;
    StudentExerciseStatResponse statResponse;

    public static void launch(Activity activity){
        Intent intent = new Intent(activity,StudentExHwStatActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hw_statistics);
        initViews();
    }

    private void initViews() {
        setupToolbar();
        setupListView();
    }

    private void setupToolbar() {
        addBackBtn();
        setTitle("统计报告");
    }

    private void setupListView() {
        listView = (PullListView) findViewById(R.id.pulllistview);
        // setup returns the configured list view, which replaces the one found in the layout.
        listView = PullListViewHelper.setup(this, listView);
        listView.setRefreshListener(new StudentExHwStatRefreshListener(this));
        listView.setMoreListener(new StudentExHwStatLoadMoreListener(this));
        adapter = new ClassStatAdapter(this, R.layout.item_hw_stastistics, clazzList);
        listView.setAdapter(adapter);
        // Begins a refresh immediately, so loading starts when the screen opens.
        listView.startRefresh();
    }

    final void loadFirstPage(){
        networkManager.loadStudentExerciseStat(1,3,new StudentExHwStatCallback(this));
    }

    final void loadNextPage(){
        // The page number comes from the items already shown at three per page: 6 items give 6 / 3
        // + 1 = 3.
        int currPage = adapter.getCount()/3+1;
        networkManager.loadStudentExerciseStat(currPage,3,new StudentExHwStatMoreCallback(this));
    }

    View.OnClickListener clickListener = new StudentExHwStatRetryClickListener(this);

}
