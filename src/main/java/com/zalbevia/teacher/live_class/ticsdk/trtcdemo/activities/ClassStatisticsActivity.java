/*
 * Full-screen screen that loads one classroom's details by id and draws a time axis with one
 * activity row per student. onCreate runs initData, bindViews and loadStatistics in that order,
 * since the adapter is built on the list initData creates and the views must be bound before any
 * result is rendered. renderClassroom takes a loaded Classroom, closes open-ended times at the
 * current time, picks an axis of six equal intervals, places the planned and real end markers as
 * fractions along it and fills the shared student list. StudentAdapter reads graphStart and
 * graphEnd from the activity, so every row draws on the same axis.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.ActiveTime;
import com.zalbevia.teacher.response.vo.Classroom;
import com.zalbevia.teacher.response.vo.IMUser;
import com.zalbevia.teacher.response.vo.Period;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.view.DashView;
import com.zalbevia.view.IconFontTextView;
import com.zalbevia.view.LiveStatisticsView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ClassStatisticsActivity extends BaseActivity {
    private long classroomId;
    /**
     * Backing list shared with studentAdapter; renderClassroom appends to it and then notifies the
     * adapter.
     */
    private List<IMUser> students;
    private ClassStatisticsActivity.StudentAdapter studentAdapter;

    private LinearLayout titleLayout;
    private IconFontTextView closeButton;
    private RecyclerView statisticsList;
    private PercentRelativeLayout timeTextLayout;
    private PercentRelativeLayout timeGraduationLayout;

    // 显示课堂结束时间
    private TextView planEndText;
    private DashView planEndDash;
    private LinearLayout planEndLayout;
    private LinearLayout planEndTimeLayout;
    private TextView realEndText;
    private DashView realEndDash;
    private LinearLayout realEndLayout;
    private LinearLayout realEndTimeLayout;
    private DashView planEndIndicator;
    private DashView realEndIndicator;

    private TextView studentCountText;
    private TextView liveDurationText;
    /**
     * Axis bounds in epoch milliseconds, written by renderClassroom and read by
     * StudentAdapter.convert.
     */
    private long graphStart;
    private long graphEnd;

    /**
     * Puts the classroom id under the same extra key that initData reads back.
     */
    public static void start(BaseActivity activity, long classroomId) {
        Intent intent = new Intent(activity, ClassStatisticsActivity.class);
        intent.putExtra("PARAMS_CLASSROOM_ID", classroomId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requesting a window feature has to happen before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_class_statistics);
        // Must precede bindViews, which hands the students list to the adapter.
        initData();
        bindViews();
        loadStatistics();
    }

    private void initData() {
        students = new ArrayList<>();
        // A missing extra yields 0, and that 0 is what loadStatistics then requests.
        classroomId = getIntent().getLongExtra("PARAMS_CLASSROOM_ID", 0L);
    }

    private void bindViews() {
        closeButton = findViewById(R.id.close_iftv);
        planEndIndicator = findViewById(R.id.plan_end_indicator_dv);
        realEndIndicator = findViewById(R.id.real_end_indicator_dv);

        titleLayout = findViewById(R.id.title_ll);
        statisticsList = findViewById(R.id.class_statistics_list_rv);
        timeTextLayout = findViewById(R.id.time_graduation_text_prl);
        timeGraduationLayout = findViewById(R.id.time_graduation_prl);

        planEndText = findViewById(R.id.plan_end_tv);
        planEndTimeLayout = findViewById(R.id.plan_end_time_ll);
        planEndDash = findViewById(R.id.plan_end_dv);
        planEndLayout = findViewById(R.id.plan_end_ll);

        realEndText = findViewById(R.id.real_end_tv);
        realEndTimeLayout = findViewById(R.id.real_end_time_ll);
        realEndDash = findViewById(R.id.real_end_dv);
        realEndLayout = findViewById(R.id.real_end_ll);

        studentCountText = findViewById(R.id.student_count_tv);
        liveDurationText = findViewById(R.id.live_duration_tv);

        statisticsList.setLayoutManager(new LinearLayoutManager(mActivity));
        studentAdapter = new ClassStatisticsActivity.StudentAdapter(R.layout.item_class_statistics, students);
        statisticsList.setAdapter(studentAdapter);

        closeButton.setOnClickListener(new BackClickListener(this));

        planEndIndicator.setDashColor(ContextCompat.getColor(mActivity, R.color.blue_c));
        planEndDash.setDashColor(ContextCompat.getColor(mActivity, R.color.blue_c));
        planEndDash.setOrientation((byte) 0);

        realEndIndicator.setDashColor(ContextCompat.getColor(mActivity, R.color.red_e));
        realEndDash.setDashColor(ContextCompat.getColor(mActivity, R.color.red_e));
        realEndDash.setOrientation((byte) 0);

        TextView realEndIndicatorText = findViewById(R.id.real_end_indicator_tv);
        realEndIndicatorText.setText("实际结束");
    }

    final void renderClassroom(Classroom classroom) {
        // A zero stop time counts as not yet ended and is replaced with now; this changes the
        // passed Classroom, so the real-end marker and the duration both measure up to the
        // present.
        if (classroom.stopTime == 0L) {
            classroom.stopTime = System.currentTimeMillis();
        }
        // Expects classroom.students to be non-null; a student whose activeTime or periods is
        // absent is skipped.
        for (int i = 0; i < classroom.students.size(); i++) {
            ActiveTime activeTime = classroom.students.get(i).activeTime;
            if (activeTime != null && !StorageUtils.isListEmpty(activeTime.periods)) {
                for (int j = 0; j < activeTime.periods.size(); j++) {
                    Period period = activeTime.periods.get(j);
                    // Open periods are closed at now, so their bars end at the present.
                    if (period.endTime == 0L) {
                        period.endTime = System.currentTimeMillis();
                    }
                }
            }
        }
        long classroomStartTime = classroom.startTime;
        // The axis end is the later of the real and planned stop times, so both markers fit on it.
        long classroomEndTime = classroom.stopTime > classroom.estimateStopTime ? classroom.stopTime : classroom.estimateStopTime;
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(classroomStartTime);
        int min = startCalendar.get(Calendar.MINUTE);
        int sec = startCalendar.get(Calendar.SECOND);
        int mec = startCalendar.get(Calendar.MILLISECOND);
        // Rounds the start down to a 5-minute boundary: 10:07:30.250 has min%5 = 2, so 120000 +
        // 30000 + 250 = 150250 ms are subtracted, giving 10:05:00.000.
        startCalendar.add(Calendar.MILLISECOND, -1 * (min % 5 * 60 * 1000 + sec * 1000 + mec));
        graphStart = startCalendar.getTimeInMillis();
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(classroomEndTime);
        min = endCalendar.get(Calendar.MINUTE);
        sec = endCalendar.get(Calendar.SECOND);
        mec = endCalendar.get(Calendar.MILLISECOND);
        // 向上取整到下一个 5 分钟
        if (sec != 0 || mec != 0 || min % 5 != 0) {
            // Rounds the end up: 11:42:10.000 is 2 min 10 s past a boundary, so 300000 - 130000 =
            // 170000 ms are added, giving 11:45:00; a time already on a boundary is left
            // unchanged.
            endCalendar.add(Calendar.MILLISECOND, 5*60*1000 - (min % 5 * 60 * 1000 + sec * 1000 + mec));
        }
        long tDiff = endCalendar.getTimeInMillis() - graphStart;
        long timeInterval;
        // Picks the tick spacing from the rounded span: up to 1 h uses 10 min, up to 1.5 h 15 min,
        // up to 2 h 20 min, up to 3 h 30 min, up to 4.5 h 45 min, and anything longer 60 min. For
        // example, 10:05 to 11:45 is 100 min, which is over 1.5 h, so ticks are 20 min apart.
        if (tDiff <= 1*60*60*1000L) {
            timeInterval = 10*60*1000L;
        } else if (tDiff > 1*60*60*1000L && tDiff <= 3*60*60*1000L/2) {
            timeInterval = 15*60*1000L;
        } else if (tDiff > 3*60*60*1000L/2 && tDiff <= 2*60*60*1000L)  {
            timeInterval = 20*60*1000L;
        } else if (tDiff > 2*60*60*1000L && tDiff <= 3*60*60*1000L) {
            timeInterval = 30*60*1000L;
        } else if (tDiff > 3*60*60*1000L && tDiff <= 4*60*60*1000L+30*60*1000L) {
            timeInterval = 45*60*1000L;
        } else {
            timeInterval = 60*60*1000L;
        }

        // The axis is exactly six intervals long, so it can reach past the rounded end. For spans
        // up to 4.5 hours it always covers that end. With 10:05 and 20-minute ticks, graphEnd is
        // 12:05.
        graphEnd = graphStart+timeInterval*6;
        // Seven ticks, i = 0..6, placed at i/6 of the width, so the first sits at the left edge
        // and the last at the right edge.
        for (int i = 0; i < 7; i++) {
            LinearLayout ll = new LinearLayout(mActivity);
            ll.setClipChildren(false);
            ll.setClipToPadding(false);
            ll.setGravity(Gravity.CENTER);
            // A 1 dp wide holder with clipping off and a 200 dp centred label inside, so the time
            // text spills evenly to both sides of its tick.
            PercentRelativeLayout.LayoutParams layoutParam = new PercentRelativeLayout.LayoutParams(ViewUtils.dipToPx(mActivity, 1), ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParam.getPercentLayoutInfo().leftMarginPercent = 1F / 6 * i;
            ll.setLayoutParams(layoutParam);
            timeTextLayout.addView(ll);

            TextView textView = new TextView(mActivity);
            textView.setText(CommonUtils.formatHourMinute(graphStart+i*timeInterval));
            textView.setTextSize(12.0f);
            textView.setSingleLine(true);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_h));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewUtils.dipToPx(mActivity, 200), ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            ll.addView(textView);

            // A matching 1 x 2 dp tick mark in the graduation strip, at the same fraction as its
            // label.
            View v = new View(mActivity);
            v.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.blue_h));
            layoutParam = new PercentRelativeLayout.LayoutParams(ViewUtils.dipToPx(mActivity, 1), ViewUtils.dipToPx(mActivity, 2));
            layoutParam.topMargin = ViewUtils.dipToPx(mActivity, 1);
            layoutParam.getPercentLayoutInfo().leftMarginPercent = 1F / 6 * i;
            v.setLayoutParams(layoutParam);
            timeGraduationLayout.addView(v);
        }

        // addAll appends, so each call adds the students again, and the loop above adds its ticks
        // again too.
        students.addAll(classroom.students);
        studentAdapter.notifyDataSetChanged();

        planEndText.setText(CommonUtils.formatHourMinute(classroom.estimateStopTime));
        realEndText.setText(CommonUtils.formatHourMinute(classroom.stopTime));

        PercentRelativeLayout.LayoutParams planEndLayoutParam = (PercentRelativeLayout.LayoutParams) planEndLayout.getLayoutParams();
        // The fraction of the axis where the planned end falls: with graphStart 10:05, 20-minute
        // ticks and a planned end of 11:35, it is 90/120 = 0.75.
        planEndLayoutParam.getPercentLayoutInfo().leftMarginPercent = 1F * (classroom.estimateStopTime-graphStart) / (timeInterval*6);
        planEndLayout.setLayoutParams(planEndLayoutParam);

        PercentRelativeLayout.LayoutParams realEndLayoutParam= (PercentRelativeLayout.LayoutParams) realEndLayout.getLayoutParams();
        realEndLayoutParam.getPercentLayoutInfo().leftMarginPercent = 1F * (classroom.stopTime-graphStart) / (timeInterval*6);
        realEndLayout.setLayoutParams(realEndLayoutParam);

        // 两个结束时间标签重叠时，把较早的那个移到较晚的左侧
        float textPadding = (int) (planEndText.getPaint().measureText(CommonUtils.formatHourMinute(classroom.estimateStopTime))+ViewUtils.dipToPx(mActivity, 5)) * 1F / (getResources().getDisplayMetrics().widthPixels-ViewUtils.dipToPx(mActivity, 387));
        // textPadding is the planned-end label width plus 5 dp, truncated to whole pixels and
        // divided by the screen width less 387 dp. Only the label's container is moved; the marker
        // itself keeps its position.
        if (Math.abs(realEndLayoutParam.getPercentLayoutInfo().leftMarginPercent - planEndLayoutParam.getPercentLayoutInfo().leftMarginPercent) < textPadding) {
            // Equal stop times go to the else branch, which moves the real-end label.
            if (classroom.stopTime > classroom.estimateStopTime) {
                PercentRelativeLayout.LayoutParams layoutParams1 = (PercentRelativeLayout.LayoutParams) planEndTimeLayout.getLayoutParams();
                layoutParams1.removeRule(RelativeLayout.ALIGN_LEFT);
                layoutParams1.getPercentLayoutInfo().leftMarginPercent = realEndLayoutParam.getPercentLayoutInfo().leftMarginPercent - textPadding;
                planEndTimeLayout.setLayoutParams(layoutParams1);
            } else {
                PercentRelativeLayout.LayoutParams layoutParams1 = (PercentRelativeLayout.LayoutParams) realEndTimeLayout.getLayoutParams();
                layoutParams1.removeRule(RelativeLayout.ALIGN_LEFT);
                layoutParams1.getPercentLayoutInfo().leftMarginPercent = planEndLayoutParam.getPercentLayoutInfo().leftMarginPercent - textPadding;
                realEndTimeLayout.setLayoutParams(layoutParams1);
            }
        }

        // A student counts as attended when they have at least one activity period, and the total
        // is every student in the list; 12 such students out of 15 shows 12/15.
        int totalStudent = classroom.students.size();
        int activeCount = 0;
        for (int i = 0; i < totalStudent; i++) {
            IMUser student = classroom.students.get(i);
            activeCount += student.activeTime != null && !StorageUtils.isListEmpty(student.activeTime.periods) ? 1 : 0;
        }
        studentCountText.setText("上课人数" + activeCount + "/" + totalStudent);

        // Measures from start to the real stop and drops seconds: 5430 s gives hour 1 and minute
        // (5430 - 3600) / 60 = 30, shown as 01:30.
        long classDurationInseconds = (classroom.stopTime-classroom.startTime) / 1000;
        int hour = (int) (classDurationInseconds / (60*60));
        int minute = (int) ((classDurationInseconds-hour*60*60) / (60));

        String duration = "";
        // Values below 10 get a leading zero; larger values, including hours past 99, are printed
        // as they are.
        duration += hour < 10 ? "" + ("0" + hour + ":") : hour + ":";
        duration += minute < 10 ? "" + ("0" + minute) : minute + "";
        liveDurationText.setText("直播时长 " + duration);
    }

    final void loadStatistics() {
        // Shows the loading state, then requests the details for classroomId; the reply goes to a
        // StatisticsClassroomDetailCallback built with this activity.
        showLoading("");
        getNetworkManager().loadClassroomDetail(classroomId, new StatisticsClassroomDetailCallback(this));
    }

    /**
     * An inner, non-static class, so each row can read the activity's graphStart, graphEnd and
     * mActivity.
     */
    public class StudentAdapter extends BaseQuickAdapter<IMUser, BaseViewHolder> {
        public StudentAdapter(int layoutResId, List<IMUser> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IMUser item) {
            RoundedImageView portrait = (RoundedImageView) helper.getView(R.id.student_portrait_riv);
            LiveStatisticsView statisticsView = (LiveStatisticsView) helper.getView(R.id.student_duration_lsv);
            TextView raiseHandTextView = (TextView) helper.getView(R.id.raisehand_count_tv);
            TextView flowerCountTextView = (TextView) helper.getView(R.id.flower_count_tv);
            TextView nameTextView = (TextView) helper.getView(R.id.student_name_tv);
            TextView answerCorrectView = (TextView) helper.getView(R.id.answer_correct_rate_tv);
            TextView pkCorrectView = (TextView) helper.getView(R.id.pk_correct_rate_tv);
            ImageManager.getCachedInstance().displayBoyAvatar(item.portraitUrl, portrait);
            nameTextView.setText(item.name);
            flowerCountTextView.setText(item.flowerCount + "");
            raiseHandTextView.setText(item.respondQuestionCount + "");
            long percentage = 0L;
            // A null or zero quiz count shows a white dash. Otherwise the rate is turned into a
            // rounded percentage and coloured green from 80, yellow from 60 and red below that; a
            // rate of 0.795 rounds to 80 and shows green.
            if (item.quizCount == null || item.quizCount == 0) {
                answerCorrectView.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                answerCorrectView.setText("-");
            } else {
                percentage = Math.round(100.0*item.quizCorrectRate);
                if (percentage >= 80) {
                    answerCorrectView.setTextColor(ContextCompat.getColor(mActivity, R.color.green_a));
                } else if (percentage >= 60) {
                    answerCorrectView.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_f));
                } else {
                    answerCorrectView.setTextColor(ContextCompat.getColor(mActivity, R.color.red_c));
                }
                answerCorrectView.setText(percentage + "%");
            }

            // PK battles follow the same null-or-zero and colour thresholds, reusing the
            // percentage variable.
            if (item.battleCount == null || item.battleCount == 0) {
                pkCorrectView.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                pkCorrectView.setText("-");
            } else {
                percentage = Math.round(100.0*item.battleCorrectRate);
                if (percentage >= 80) {
                    pkCorrectView.setTextColor(ContextCompat.getColor(mActivity, R.color.green_a));
                } else if (percentage >= 60) {
                    pkCorrectView.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow_f));
                } else {
                    pkCorrectView.setTextColor(ContextCompat.getColor(mActivity, R.color.red_c));
                }
                pkCorrectView.setText(percentage + "%");
            }

            // Every row gets the same bounds, so its bars line up with the tick labels above.
            statisticsView.setStartTime(graphStart);
            statisticsView.setEndTime(graphEnd);
            // Rows without periods get a fresh empty list rather than null, so a recycled row view
            // does not keep the previous student's periods.
            if (item.activeTime != null && !StorageUtils.isListEmpty(item.activeTime.periods)) {
                statisticsView.setPeriodList(item.activeTime.periods);
            } else {
                statisticsView.setPeriodList(new ArrayList<Period>());
            }
        }
    }
}
