/*
 * Picker for the students of a live class, grouped by class, with pull-to-refresh and paging. The
 * current selection arrives as a JSON extra, is parsed back in initData and handed to
 * StudentSelectAdapter, whose count refreshSelectedCount shows out of 9. loadPage requests
 * pageSize class briefs and passes the reply to ClassListCallback, while the confirm button, group
 * expand and collapse, and the empty view each have their own listener.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.adapter.StudentSelectAdapter;
import com.zalbevia.teacher.response.vo.Clazz;
import com.zalbevia.teacher.response.vo.Student;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.view.smartRefreshLayout.RefreshStyler;

import java.util.ArrayList;
import java.util.List;

public class SelectStudentActivity extends BaseActivity {

    private static String EXTRA_SELECTED_STUDENT = "SELECTED_STUDENT";

    private ExpandableListView studentListView;
    private TextView selectedCountView;
    private TextView selectButton;
    SmartRefreshLayout refreshLayout;
    RelativeLayout emptyLayout;

    ArrayList<Clazz> clazzes;

    private List<Student> selectedStudents;

    StudentSelectAdapter studentAdapter;
    int pageIndex = 1;
    int pageSize = 15;

    /**
     * The list is serialized to JSON so it can travel as a single string extra.
     */
    public static void start(List<Student> selectedStudents, Context context) {
        Intent intent = new Intent(context, SelectStudentActivity.class);
        intent.putExtra(EXTRA_SELECTED_STUDENT, StorageUtils.toJson(selectedStudents));
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_student);

        // initData must come before initViews, which reads selectedStudents to set the count
        // label.
        initData();
        initViews();

        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.autoRefresh();

        // initList builds the adapter over clazzes and selectedStudents, both created in initData.
        initList();

        selectButton.setOnClickListener(new StudentSelectConfirmListener(this));
        refreshLayout.setOnRefreshLoadMoreListener(new StudentListRefreshListener(this));
        emptyLayout.setOnClickListener(new HideHintClickListener(this));
    }

    public void initData() {
        clazzes = new ArrayList<>();
        selectedStudents = StorageUtils.fromJsonList(getIntent().getStringExtra(EXTRA_SELECTED_STUDENT), Student.class);
    }

    public void initViews() {
        addBackBtn();
        setTitle("选择学生");
        selectedCountView = (TextView) findViewById(R.id.student_selected_detail);
        selectButton = (TextView) findViewById(R.id.student_selected_btn);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.selectstudent_list_srl);
        RefreshStyler.setup(refreshLayout, mActivity);
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_rl);

        // With a preselection, the label and button colour show it at once; otherwise they keep
        // the layout defaults until refreshSelectedCount runs.
        if (!StorageUtils.isListEmpty(selectedStudents)) {
            selectedCountView.setText("已选" + selectedStudents.size() + "/9");
            selectButton.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_c));
        }

    }

    private void initList() {
        studentListView = (ExpandableListView) findViewById(R.id.selectstudent_listview);

        studentListView.setLayerType(ExpandableListView.LAYER_TYPE_SOFTWARE, null);

        // The divider footer is added as non-selectable, so it does not act as a list item.
        studentListView.addFooterView(CommonUtils.createDivider(this), null, false);
        // Passing null removes the default group arrow.
        studentListView.setGroupIndicator(null);

        studentAdapter = new StudentSelectAdapter(this, clazzes, selectedStudents);
        studentListView.setOnGroupExpandListener(new StudentGroupExpandListener(this));
        studentListView.setOnGroupCollapseListener(new GroupCollapseListener(this));
        studentListView.setAdapter(studentAdapter);
    }

    public void refreshSelectedCount() {

        // Example: 3 selected shows 已选3/9 with the blue button colour; 0 selected shows 已选0/9 in
        // black.
        int count = studentAdapter.getSelectedCount();
        selectedCountView.setText("已选" + count + "/9");
        if (count > 0)
            selectButton.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_c));
        else
            selectButton.setTextColor(ContextCompat.getColor(mActivity, R.color.black_a));

    }

    /**
     * Stores the page before requesting it, so pageIndex names the last page asked for.
     */
    final void loadPage(int pageIndex) {
        this.pageIndex = pageIndex;
        networkManager.loadClassBriefList(this.pageIndex, pageSize, new ClassListCallback(this));
    }


}
