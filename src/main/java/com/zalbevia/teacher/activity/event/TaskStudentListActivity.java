/*
 * Lists the students of one event task, either for a single class (type 0) or across the whole
 * task with paging (type 1), and shows each student's homework check-in status and score. An auto
 * refresh starts on creation. Network callbacks then feed results back through onStudentsLoaded or
 * onLoadFailed, which use pageIndex to choose between finishing a refresh or a load-more, and
 * between replacing or appending to students. Helper methods turn a student list into its homework
 * records, keep the system-scored ones and group them per student for the callbacks that use them.
 */
package com.zalbevia.teacher.activity.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbevia.network.BaseException;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.TeacherTaskClassStudentListResponse;
import com.zalbevia.teacher.response.vo.Student;
import com.zalbevia.teacher.response.vo.StudentHomework;
import com.zalbevia.teacher.response.vo.StudentHwJudgeVO;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.view.RoundTextView;
import com.zalbevia.view.smartRefreshLayout.RefreshStyler;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TaskStudentListActivity extends BaseActivity {

    private LinearLayout bottomBtnContainer;
    private RecyclerView recyclerView;
    private TextView pushTextView;
    private TextView correctTextView;
    private BaseQuickAdapter<Student, BaseViewHolder> adapter;
    /**
     * Backing list of the adapter; created in parseIntent, then cleared and refilled by
     * onStudentsLoaded.
     */
    List<Student> students;
    SmartRefreshLayout refreshLayout;
    /**
     * 0 means a single class with classId and taskId set, 1 means the whole task; a missing extra
     * falls back to 0.
     */
    byte type;
    private View dividerView;
    /**
     * Both ids default to 0 when the intent lacks them; classId stays 0 in type 1.
     */
    long classId;
    long taskId;
    /**
     * Only loadPage changes this; loadStudents leaves it alone, so its replies count as whatever
     * page loadPage last set, which is 1 at start.
     */
    private int pageIndex = 1;
    /**
     * Page size for task-wide paging; a reply with at least this many students enables load-more
     * in type 1.
     */
    int pageSize = 15;

    /**
     * Shown when a load ends with no students; tapping it runs TaskStudentDismissClickListener.
     */
    RelativeLayout emptyLayout;

    // Accessors used by the listener and callback classes of this screen
    static List access$6600(TaskStudentListActivity activity, List list) {
        return activity.extractHomeworks(list);
    }

    static void access$9200(TaskStudentListActivity activity, int page) {
        activity.loadPage(page);
    }

    static void access$9300(TaskStudentListActivity activity, BaseViewHolder holder, StudentHomework homework, byte status) {
        activity.bindHomeworkStatus(holder, homework, status);
    }

    static void access$9400(TaskStudentListActivity activity, BaseException e, Throwable throwable) {
        activity.onLoadFailed(e, throwable);
    }

    static void access$9500(TaskStudentListActivity activity, TeacherTaskClassStudentListResponse response) {
        activity.onStudentsLoaded(response);
    }

    static List access$9700(TaskStudentListActivity activity, List list) {
        return activity.filterScored(list);
    }

    static List access$9900(TaskStudentListActivity activity, List list) {
        return activity.groupByStudent(list);
    }

    /**
     * Note the parameter order: taskId comes before classId. Opens type 0, one class's students
     * for the task.
     */
    public static void startForClass(Context context, long taskId, long classId) {
        Intent intent = new Intent(context, TaskStudentListActivity.class);
        intent.putExtra("INTENT_TYPE", (byte) 0);
        intent.putExtra("INTENT_CLASSID", classId);
        intent.putExtra("INTENT_TASKID", taskId);
        context.startActivity(intent);
    }

    /**
     * Opens type 1, the task-wide paged list; no classId is passed.
     */
    public static void startForTask(Context context, long taskId) {
        Intent intent = new Intent(context, TaskStudentListActivity.class);
        intent.putExtra("INTENT_TYPE", (byte) 1);
        intent.putExtra("INTENT_TASKID", taskId);
        context.startActivity(intent);
    }

    /**
     * Any IntegerEvent, whatever its value, triggers a full auto refresh of the list.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.IntegerEvent e) {
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_student_list);
        // parseIntent must run first: initViews passes students to the adapter and reads type.
        parseIntent();
        initViews();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        type = intent.getByteExtra("INTENT_TYPE", (byte) 0);
        if (type == 0) {
            classId = intent.getLongExtra("INTENT_CLASSID", 0l);
            taskId = intent.getLongExtra("INTENT_TASKID", 0l);
        } else {
            taskId = intent.getLongExtra("INTENT_TASKID", 0l);
        }
        // Must exist before initViews hands it to TaskStudentListAdapter; later loads clear and
        // refill this same instance.
        students = new ArrayList<>();
    }

    private void initViews() {
        setTitle("学生列表");
        addBackBtn();
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.task_studentlist_sml);
        recyclerView = (RecyclerView) findViewById(R.id.task_studentlist_rv);

        this.pushTextView = (TextView) findViewById(R.id.task_push_tv);
        this.correctTextView = (TextView) findViewById(R.id.task_correct_tv);
        this.bottomBtnContainer = (LinearLayout) findViewById(R.id.bottom_btn_container);
        this.emptyLayout = (RelativeLayout) findViewById(R.id.empty_rl);
        this.dividerView = findViewById(R.id.divider_view);

        RefreshStyler.setup(refreshLayout, mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter = new TaskStudentListAdapter(this, R.layout.item_hwcoverlist, this.students));

        this.pushTextView.setOnClickListener(new TaskStudentUrgeClickListener(this));
        this.correctTextView.setOnClickListener(new TaskStudentHomeworkClickListener(this));

        refreshLayout.setOnRefreshLoadMoreListener(new TaskStudentRefreshListener(this));
        emptyLayout.setOnClickListener(new TaskStudentDismissClickListener(this));
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        // Allows load-more even when rows don't fill the screen, so a short first page can still
        // ask for the next one in type 1.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.autoRefresh();

        // Load-more is off for type 0; onStudentsLoaded turns it back on only in type 1.
        if (type == 0) {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableAutoLoadMore(false);
        }
        // Type 1 hides the push button and its divider, leaving correctTextView alone in the
        // bottom bar.
        if (type == 1) {
            dividerView.setVisibility(View.GONE);
            pushTextView.setVisibility(View.GONE);
        }
    }

    // status: 1 not checked in, 2 checked in with system score, 3 checked in with teacher score, 4 missed
    void bindHomeworkStatus(BaseViewHolder holder, StudentHomework sh, byte status) {
        // Only statuses 1 to 4 restyle the row; any other value leaves the views as last bound,
        // since rows are recycled.
        RoundTextView statusTextView = (RoundTextView) holder.getView(R.id.item_status);

        switch (status) {
            case 1:
                // With setGone's flag meaning visible, false hides the finish time for
                // not-checked-in and missed rows.
                holder.setGone(R.id.item_time, false);
                statusTextView.setText("未打卡");
                statusTextView.setSolidColor(ContextCompat.getColor(mActivity, R.color.full_trans));
                statusTextView.setBorderColor(ContextCompat.getColor(mActivity, R.color.blue_c));
                statusTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_c));
                holder.setText(R.id.item_tip, "未提交练习");
                holder.setText(R.id.item_mark, "");
                break;
            case 4:
                holder.setGone(R.id.item_time, false);
                statusTextView.setText("缺卡");
                statusTextView.setSolidColor(ContextCompat.getColor(mActivity, R.color.full_trans));
                statusTextView.setBorderColor(ContextCompat.getColor(mActivity, R.color.red_a));
                statusTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.red_a));
                holder.setText(R.id.item_tip, "未提交练习");
                holder.setText(R.id.item_mark, "");
                break;
            case 2:
                holder.setGone(R.id.item_time, true);
                holder.setText(R.id.item_time, CommonUtils.formatMonthDayHourMinute(sh.finishTime));
                statusTextView.setText("已打卡");
                statusTextView.setSolidColor(ContextCompat.getColor(mActivity, R.color.full_trans));
                statusTextView.setBorderColor(ContextCompat.getColor(mActivity, R.color.green_d));
                statusTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.green_d));

                if (sh.suggestScore != null) {
                    holder.setText(R.id.item_tip, "系统评分");
                    holder.setText(R.id.item_mark, sh.suggestScore + "");
                    holder.setTextColor(R.id.item_mark, ContextCompat.getColor(mActivity, R.color.black_d));
                    // The system score is compared with thresholds times 20: defaults 4.0 and 2.5
                    // give 80 and 50, so 85 is green, 60 yellow and 40 red.
                    if (sh.suggestScore >= getExcellentThreshold(sh) * 20.0)
                        holder.setTextColor(R.id.item_mark, ContextCompat.getColor(mActivity, R.color.green_a));
                    else if (sh.suggestScore >= getGoodThreshold(sh) * 20.0)
                        holder.setTextColor(R.id.item_mark, ContextCompat.getColor(mActivity, R.color.yellow_c));
                    else
                        holder.setTextColor(R.id.item_mark, ContextCompat.getColor(mActivity, R.color.red_a));
                } else {
                    // Checked in but without a system score: the tip shows the no-score text and
                    // the mark is cleared.
                    holder.setText(R.id.item_tip, "暂无评分");
                    holder.setText(R.id.item_mark, "");
                }
                break;
            case 3:
                holder.setGone(R.id.item_time, true);
                holder.setText(R.id.item_time, CommonUtils.formatMonthDayHourMinute(sh.finishTime));
                statusTextView.setText("已打卡");
                statusTextView.setSolidColor(ContextCompat.getColor(mActivity, R.color.full_trans));
                statusTextView.setBorderColor(ContextCompat.getColor(mActivity, R.color.green_d));
                statusTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.green_d));

                holder.setText(R.id.item_tip, "老师评分");
                holder.setText(R.id.item_mark, sh.score + "");
                // Teacher scores use thresholds as fifths of fullScore: with fullScore 10 and
                // defaults 4.0 and 2.5 the cut-offs are 8 and 5, so 7 shows yellow.
                if (sh.score >= getExcellentThreshold(sh) / 5.0 * sh.fullScore)
                    holder.setTextColor(R.id.item_mark, ContextCompat.getColor(mActivity, R.color.green_a));
                else if (sh.score >= getGoodThreshold(sh) / 5.0 * sh.fullScore)
                    holder.setTextColor(R.id.item_mark, ContextCompat.getColor(mActivity, R.color.yellow_c));
                else
                    holder.setTextColor(R.id.item_mark, ContextCompat.getColor(mActivity, R.color.red_a));
                break;
        }
    }

    /**
     * Takes the excellent threshold from the current HomeworkManager homework first, then from
     * this record, then 4.0, so the current homework's value overrides every row's own.
     */
    private double getExcellentThreshold(StudentHomework sh) {
        return HomeworkManager.getCurrent().getHomework() != null && HomeworkManager.getCurrent().getHomework().iflyExcellentThreshold != null ? HomeworkManager.getCurrent().getHomework().iflyExcellentThreshold :
                (sh.iflyExcellentThreshold != null ? sh.iflyExcellentThreshold : 4.0);
    }

    /**
     * Same lookup order as getExcellentThreshold, with 2.5 as the last fallback.
     */
    private double getGoodThreshold(StudentHomework sh) {
        return HomeworkManager.getCurrent().getHomework() != null && HomeworkManager.getCurrent().getHomework().iflyGoodThreshold != null ? HomeworkManager.getCurrent().getHomework().iflyGoodThreshold :
                (sh.iflyGoodThreshold != null ? sh.iflyGoodThreshold : 2.5);
    }

    /**
     * Per-class load with no page arguments; the reply goes to TaskStudentListLoadCallback and
     * pageIndex is left untouched.
     */
    final void loadStudents() {
        networkManager.loadEventTaskClassStudents(this.classId, this.taskId, new TaskStudentListLoadCallback(this));
    }

    /**
     * pageIndex is set before the request so the reply handlers know which page came back; the two
     * filter arguments stay null here, unlike in loadSubmittedHomeworks.
     */
    void loadPage(int page) {
        pageIndex = page;
        networkManager.loadEventTaskPoolStudents(this.taskId, pageIndex, pageSize, null, null, new TaskStudentListReloadCallback(this));
    }

    /**
     * Fetches up to 30 records of the first page with filter arguments 2 and true, behind a
     * transparent loading overlay; pageIndex stays unchanged.
     */
    final void loadSubmittedHomeworks() {
        showLoading(null, STYLE_TRANSPARENT);
        networkManager.loadEventTaskPoolStudents(this.taskId, 1, 30, Byte.valueOf((byte) 2), true, new TaskStudentJudgeCallback(this));
    }

    /**
     * pageIndex picks which spinner to stop: page 1 ends the refresh and shows the retry hint only
     * when no students are listed; later pages just end the load-more.
     */
    void onLoadFailed(BaseException e, Throwable throwable) {
        networkManager.handleError(e, throwable);
        if (pageIndex == 1) {
            refreshLayout.finishRefresh(false);
            if (students.size() == 0)
                showHintView(R.drawable.bg_nonenet, new TaskStudentRetryListener(this));
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    void onStudentsLoaded(TeacherTaskClassStudentListResponse response) {
        // Page 1 replaces the list; later pages append to what is already loaded.
        if (pageIndex == 1) {
            students.clear();
            refreshLayout.finishRefresh(true);
        } else {
            refreshLayout.finishLoadMore(true);
        }
        if (type == 1) {
            // With pageSize 15, a reply of 15 students enables load-more, and a reply of 9 or a
            // null list disables it.
            if (response.students != null && response.students.size() >= pageSize) {
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
        }
        // A null students list adds nothing, so a page-1 reply without students leaves the list
        // cleared.
        if (response.students != null) {
            students.addAll(response.students);
        }
        adapter.notifyDataSetChanged();

        if (students.size() > 0) {
            bottomBtnContainer.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            bottomBtnContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Groups homeworks by student id in first-seen order, each group keeping its homeworks in
     * input order: homeworks for students A, B, A give [A: 1st and 3rd, B: 2nd]. Every record
     * needs student set, as extractHomeworks does.
     */
    List<StudentHwJudgeVO> groupByStudent(List<StudentHomework> studentHomeworks) {
        List<StudentHwJudgeVO> studentHwJudgeVOs = new CopyOnWriteArrayList<>();
        for (StudentHomework sh : studentHomeworks) {
            // The empty-list branch and the not-found branch both end in addStudentGroup, so the
            // first homework always starts a group.
            if (studentHwJudgeVOs.size() > 0) {
                boolean isFind = false;
                // A group is only created when no existing group matched, so at most one group
                // matches even though the loop doesn't stop early.
                for (StudentHwJudgeVO svo : studentHwJudgeVOs) {
                    if (svo.studentId == sh.student.id) {
                        isFind = true;
                        svo.studentHomeworkList.add(sh);
                    }
                }
                if (!isFind)
                    addStudentGroup(studentHwJudgeVOs, sh);
            } else {
                addStudentGroup(studentHwJudgeVOs, sh);
            }
        }
        return studentHwJudgeVOs;
    }

    /**
     * Builds a new group from the homework's student fields, seeded with that one homework, and
     * appends it.
     */
    private void addStudentGroup(List<StudentHwJudgeVO> list, StudentHomework studentHomework) {
        StudentHwJudgeVO sh = new StudentHwJudgeVO();
        sh.name = studentHomework.student.name;
        sh.portraitUrl = studentHomework.student.portraitUrl;
        sh.studentId = studentHomework.student.id;
        sh.sex = studentHomework.student.sex;
        sh.studentHomeworkList = new ArrayList<>();
        sh.studentHomeworkList.add(studentHomework);
        list.add(sh);
    }

    /**
     * Collects each student's task.relatedWork.studentHomework in list order, skipping students
     * missing any link in that chain.
     */
    List<StudentHomework> extractHomeworks(List<Student> students) {
        List<StudentHomework> studentHomeworks = new ArrayList<>();
        for (int i = 0; i < students.size(); i++) {
            Student student = students.get(i);
            if (student.task != null) {
                if (student.task.relatedWork != null) {
                    if (student.task.relatedWork.studentHomework != null) {
                        // Writes the back-reference onto the homework object itself, so the record
                        // keeps pointing to this student after extraction.
                        student.task.relatedWork.studentHomework.student = student;
                        studentHomeworks.add(student.task.relatedWork.studentHomework);
                    }
                }
            }
        }
        return studentHomeworks;
    }

    /**
     * Keeps status-2 records that have a system score and returns new objects, so edits to the
     * returned items leave the inputs unchanged.
     */
    List<StudentHomework> filterScored(List<StudentHomework> studentHomeworks) {
        List<StudentHomework> filteredStudentHomeworks = new ArrayList<>();
        for (StudentHomework sh : studentHomeworks) {
            if (sh.status == 2 && sh.suggestScore != null) {
                filteredStudentHomeworks.add(copyHomework(sh));
            }
        }
        return filteredStudentHomeworks;
    }

    /**
     * Copies only student, id, type, title, suggestScore and both thresholds; student is shared,
     * and status, score, fullScore and finishTime keep the values of a fresh StudentHomework.
     */
    private StudentHomework copyHomework(StudentHomework sh) {
        StudentHomework newSH = new StudentHomework();
        newSH.student = sh.student;
        newSH.id = sh.id;
        newSH.type = sh.type;
        newSH.title = sh.title;
        newSH.suggestScore = sh.suggestScore;
        newSH.iflyExcellentThreshold = sh.iflyExcellentThreshold;
        newSH.iflyGoodThreshold = sh.iflyGoodThreshold;
        return newSH;
    }
}
