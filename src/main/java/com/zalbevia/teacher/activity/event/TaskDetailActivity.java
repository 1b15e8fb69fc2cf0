/*
 * Shows one task: a header with the task's details and, under it, a paged, pull-to-refresh list of
 * classes. Two requests are used: loadClasses asks for the task detail and hands the page to
 * TaskDetailInfoCallback, while loadClassPage stores the page and asks for one page of classes.
 * addHeader reads the response field, so a detail response must be stored before it runs; it
 * removes old headers first, so calling it again replaces the header. getTypeIconRes picks the
 * header icon from the homework's mode and type.
 */
package com.zalbevia.teacher.activity.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.TeacherTaskDetailResponse;
import com.zalbevia.teacher.response.vo.ClazzBrief;
import com.zalbevia.teacher.response.vo.FinishConfig;
import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.Task;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.view.smartRefreshLayout.RefreshStyler;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TaskDetailActivity extends BaseActivity {

    long taskId;
    private RecyclerView recyclerView;
    BaseQuickAdapter<ClazzBrief, BaseViewHolder> classAdapter;
    SmartRefreshLayout refreshLayout;
    List<ClazzBrief> classes;
    int pageSize = 15;
    int page = 1;
    TeacherTaskDetailResponse response;

    /**
     * The title becomes the screen title and taskId selects the task; both keys must match the
     * ones read in initData and initView.
     */
    public static void start(Context context, String title, long taskId) {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra("INTENT_TITLE", title);
        intent.putExtra("INTENT_TASK_ID", taskId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        initData();
        initView();
    }

    private void initData() {
        // Becomes 0 when the extra is absent.
        taskId = getIntent().getLongExtra("INTENT_TASK_ID", 0);
        classes = new ArrayList<>();
    }

    private void initView() {
        setTitle(getIntent().getStringExtra("INTENT_TITLE"));
        addBackBtn();
        recyclerView = (RecyclerView) findViewById(R.id.task_detail_class_list_rv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.task_detail_class_list_srl);

        RefreshStyler.setup(refreshLayout, mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(classAdapter = new TaskDetailClassAdapter(this, R.layout.item_taskdetail_classlist, classes));
        recyclerView.addItemDecoration(new TaskDetailItemDecoration(this));
        refreshLayout.setOnRefreshLoadMoreListener(new TaskDetailRefreshListener(this));
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        // Lets load-more fire even when the first page of classes does not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.autoRefresh();
    }

    /**
     * Removes any existing header first, so calling it after each detail load leaves exactly one
     * header.
     */
    final void addHeader() {
        classAdapter.removeAllHeaderView();
        View taskHeader = LayoutInflater.from(mActivity).inflate(R.layout.header_task_detail, null);
        ImageView taskImgIv = (ImageView) taskHeader.findViewById(R.id.task_img_iv);
        ImageView taskTypeIv = (ImageView) taskHeader.findViewById(R.id.task_type_img_iv);
        TextView taskTitleTv = (TextView) taskHeader.findViewById(R.id.task_title_tv);
        TextView taskDescriptionTv = (TextView) taskHeader.findViewById(R.id.task_description_tv);
        TextView taskReleaseTv = (TextView) taskHeader.findViewById(R.id.task_release_time_tv);
        TextView taskEndTv = (TextView) taskHeader.findViewById(R.id.task_end_time_tv);
        LinearLayout experienceLayout = (LinearLayout) taskHeader.findViewById(R.id.experience_class_layout);
        TextView experienceClassNameTv = (TextView) taskHeader.findViewById(R.id.experience_class_name_tv);
        TextView experienceFinishTv = (TextView) taskHeader.findViewById(R.id.experience_finish_signin_tv);
        Task task = response.task;
        // Each level (task, finishConfig, homework) is checked, and a missing level leaves its
        // views as inflated; response itself is not checked.
        if (task != null) {
            taskReleaseTv.setText("发布时间：" + CommonUtils.formatMonthDayCommaTime(task.startTime));
            taskEndTv.setText("截止时间：" + CommonUtils.formatMonthDayCommaTime(task.endTime));
            FinishConfig finishConfig = task.finishConfig;
            if (finishConfig != null) {
                taskDescriptionTv.setText(finishConfig.typeStr);
                Homework homework = finishConfig.homework;
                if (homework != null) {
                    // Hands the homework to homeworkManager before the header is filled.
                    homeworkManager.setHomework(homework);

                    // The cover is loaded only for a non-null, non-empty URL.
                    if (StringUtils.isNotEmpty(homework.coverUrl)) {
                        ImageManager.getCachedInstance().loadImage(mActivity, homework.coverUrl, taskImgIv);
                    }
                    taskTypeIv.setImageResource(getTypeIconRes(homework));
                    taskTitleTv.setText(homework.info);
                }

            }
        }
        // The experience section appears only when the response carries studentPoolInfo; then it
        // shows the finished-student count and becomes clickable.
        if (response.studentPoolInfo == null) {
            experienceLayout.setVisibility(View.GONE);
        } else {
            experienceLayout.setVisibility(View.VISIBLE);
            experienceFinishTv.setText("完成打卡人数：" + response.studentPoolInfo.taskFinishedStudentCount);
            experienceLayout.setOnClickListener(new TaskDetailSignedClickListener(this));
        }

        classAdapter.addHeaderView(taskHeader);
    }

    void loadClasses(int page) {
        // Requests the task detail rather than a class page; page is only passed through to the
        // callback and this.page is left unchanged.
        networkManager.loadEventTaskDetail(taskId, new TaskDetailInfoCallback(this, page));
    }

    final void loadClassPage(int page) {
        // Stored before the request so this.page matches the latest class page asked for.
        this.page = page;
        networkManager.loadEventTaskClassList(taskId, this.page, pageSize, new TaskDetailClassListCallback(this, page));
    }

    /**
     * Mode 1 wins over type: a homework with mode 1 and type 4 gets ic_trainear, not ic_peiyin.
     * Otherwise types 4, 6, 11, 3 and 5 map to their icons and every other type keeps ic_gendu.
     */
    public int getTypeIconRes(Homework homework) {
        int iconRes = R.drawable.ic_gendu;
        if (homework.mode == 1) {
            iconRes = R.drawable.ic_trainear;
        } else {
            switch (homework.type) {
                case 4:
                    iconRes = R.drawable.ic_peiyin;
                    break;
                case 6:
                    iconRes = R.drawable.ic_clickread;
                    break;
                case 11:
                    iconRes = R.drawable.ic_choice;
                    break;
                case 3:
                case 5:
                    iconRes = R.drawable.ic_video_record;
                    break;
                default:
                    break;
            }
        }
        return iconRes;
    }
}
