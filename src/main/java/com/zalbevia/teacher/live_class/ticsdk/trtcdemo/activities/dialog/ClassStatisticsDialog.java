/*
 * Shows a full-screen, non-cancelable statistics panel for one classroom: a time axis, markers for
 * the planned and the actual (or current) end, one row per student, and totals for attendance and
 * live duration. onCreateDialog reads the arguments and binds the views, then loadClassroom covers
 * the panel with a loading view and requests the classroom detail through ClassroomDetailCallback.
 * That callback either calls renderClassroom or shows a retry hint. renderClassroom sets
 * windowStart and windowEnd, and StudentAdapter reads those same fields, so every row is drawn on
 * the axis that the tick labels show.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.zalbevia.util.ViewUtils;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.view.DashView;
import com.zalbevia.view.IconFontTextView;
import com.zalbevia.view.LiveStatisticsView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ClassStatisticsDialog extends DialogFragment {
    private IconFontTextView closeButton;
    private DashView planEndIndicator;
    private DashView realEndIndicator;
    private RecyclerView statisticsList;
    private LinearLayout titleLayout;
    private PercentRelativeLayout timeGraduationTextLayout;
    private PercentRelativeLayout timeGraduationLayout;
    private TextView planEndTv;
    private LinearLayout planEndTimeLayout;
    private DashView planEndDashView;
    private LinearLayout planEndLayout;
    private TextView realEndTv;
    private LinearLayout realEndTimeLayout;
    private DashView realEndDashView;
    private LinearLayout realEndLayout;
    private TextView studentCountTv;
    private TextView liveDurationTv;

    private long classroomId;

    private StudentAdapter studentAdapter;

    /**
     * This is the backing list handed to StudentAdapter. renderClassroom fills it in place and
     * notifies the adapter, so the list object must not be replaced after initViews.
     */
    private List<IMUser> students;


    private Dialog dialog;
    BaseActivity activity;

    OnCloseListener closeListener;

    /**
     * Only selects the caption of the red end marker.
     */
    private boolean isEnd;

    /**
     * Start and end of the chart axis in epoch milliseconds. renderClassroom sets them and
     * StudentAdapter.convert reads them; they stay 0 until the classroom has loaded.
     */
    private long windowStart;
    private long windowEnd;

    public interface OnCloseListener {
        void onClose();
    }

    /**
     * Shows the fragment only while the activity is alive, but returns it in either case. A close
     * listener can be set after this call, because it is read only when the close button is
     * clicked.
     */
    public static ClassStatisticsDialog newInstance(BaseActivity activity, long classroomId, boolean isEnd) {
        ClassStatisticsDialog dialog = new ClassStatisticsDialog();
        Bundle args = new Bundle();
        args.putLong("PARAMS_CLASSROOM_ID", classroomId);
        args.putBoolean("PARAMS_IS_END", isEnd);
        dialog.setArguments(args);
        if (!activity.isDestroyedCompatible()) {
            dialog.show(activity.getSupportFragmentManager(), "ClassStatisticsDialog");
        }
        return dialog;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (BaseActivity) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(activity, R.style.dialog);
        // Back presses and outside touches do not close the dialog, so the close button is the way
        // out that also reports onClose.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_class_statistics);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        // The order matters: initViews needs the students list and isEnd from initArguments, and
        // loadClassroom adds its loading overlay into views that the content layout has just
        // created.
        initArguments();
        initViews();
        loadClassroom();

        return dialog;
    }

    private void initArguments() {
        students = new ArrayList<>();

        // A missing flag defaults to false.
        isEnd = getArguments().getBoolean("PARAMS_IS_END", false);
        classroomId = getArguments().getLong("PARAMS_CLASSROOM_ID");
    }

    private void initViews() {
        closeButton = (IconFontTextView) dialog.findViewById(R.id.close_iftv);
        planEndIndicator = (DashView) dialog.findViewById(R.id.plan_end_indicator_dv);
        realEndIndicator = (DashView) dialog.findViewById(R.id.real_end_indicator_dv);
        titleLayout = (LinearLayout) dialog.findViewById(R.id.title_ll);
        statisticsList = (RecyclerView) dialog.findViewById(R.id.class_statistics_list_rv);
        timeGraduationTextLayout = (PercentRelativeLayout) dialog.findViewById(R.id.time_graduation_text_prl);
        timeGraduationLayout = (PercentRelativeLayout) dialog.findViewById(R.id.time_graduation_prl);
        planEndTv = (TextView) dialog.findViewById(R.id.plan_end_tv);
        planEndTimeLayout = (LinearLayout) dialog.findViewById(R.id.plan_end_time_ll);
        planEndDashView = (DashView) dialog.findViewById(R.id.plan_end_dv);
        planEndLayout = (LinearLayout) dialog.findViewById(R.id.plan_end_ll);
        realEndTv = (TextView) dialog.findViewById(R.id.real_end_tv);
        realEndTimeLayout = (LinearLayout) dialog.findViewById(R.id.real_end_time_ll);
        realEndDashView = (DashView) dialog.findViewById(R.id.real_end_dv);
        realEndLayout = (LinearLayout) dialog.findViewById(R.id.real_end_ll);

        studentCountTv = (TextView) dialog.findViewById(R.id.student_count_tv);
        liveDurationTv = (TextView) dialog.findViewById(R.id.live_duration_tv);

        // The adapter wraps the students list itself, so later addAll calls appear after
        // notifyDataSetChanged.
        statisticsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        studentAdapter = new StudentAdapter(R.layout.item_class_statistics, students);
        statisticsList.setAdapter(studentAdapter);

        closeButton.setOnClickListener(new StatisticsCloseListener(this));


        planEndIndicator.setDashColor(ContextCompat.getColor(activity, R.color.blue_c));
        planEndDashView.setDashColor(ContextCompat.getColor(activity, R.color.blue_c));
        planEndDashView.setOrientation((byte) 0);
        realEndIndicator.setDashColor(ContextCompat.getColor(activity, R.color.red_e));
        realEndDashView.setDashColor(ContextCompat.getColor(activity, R.color.red_e));
        realEndDashView.setOrientation((byte) 0);
        TextView real_end_indicator_tv = (TextView) dialog.findViewById(R.id.real_end_indicator_tv);
        // Picks one caption when the class has ended and another when it has not. For a class that
        // has not ended, renderClassroom replaces a zero stopTime with the current time.
        real_end_indicator_tv.setText(isEnd ? "实际结束" : "当前时间");

    }

    protected View loadingView;

    /**
     * Removes any earlier overlay first, so repeated calls such as a retry never stack two loading
     * views. The overlay is added on top of the dialog's root RelativeLayout and stays there until
     * dismissLoadingAnimation runs.
     */
    public void showLoading() {
        dismissLoadingAnimation();
        final LayoutInflater mInflater = LayoutInflater.from(getActivity());
        loadingView = mInflater.inflate(R.layout.dialog_loading, null);
        View root = loadingView.findViewById(R.id.root);
        View container = loadingView.findViewById(R.id.dialog_loading_container);
        TextView title = (TextView) loadingView.findViewById(R.id.dialog_loading_title);
        ImageView imageView = (ImageView) loadingView.findViewById(R.id.dialog_loading_img);
        root.setBackgroundColor(getResources().getColor(R.color.full_trans));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            container.setBackground(getResources().getDrawable(R.drawable.shape_fiveradius_black));
        }
        title.setVisibility(View.GONE);

        // The loading layout's image drawable must be an AnimationDrawable, or this cast fails.
        loadingAnimation = (AnimationDrawable) imageView.getDrawable();
        loadingAnimation.start();
        RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.root);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        loadingView.setLayoutParams(params);
        layout.addView(loadingView);
    }

    public AnimationDrawable loadingAnimation;

    /**
     * Does nothing when no overlay is present. It clears loadingView so the next showLoading
     * starts fresh.
     */
    public void dismissLoadingAnimation() {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }

        if (loadingView != null) {
            RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.root);
            layout.removeView(loadingView);
            loadingView = null;
        }
    }

    /**
     * Shows the hint overlay with the given image and makes the whole overlay the click target;
     * ClassroomDetailCallback uses it for retry.
     */
    public void showHintView(int drawableId, View.OnClickListener listener) {
        RelativeLayout hintRel = (RelativeLayout) dialog.findViewById(R.id.hintview);
        ImageView hintImg = (ImageView) hintRel.findViewById(R.id.hintview_image);
        hintImg.setImageResource(drawableId);
        hintRel.setVisibility(View.VISIBLE);
        hintRel.setOnClickListener(listener);
    }

    public void hideHintView() {
        RelativeLayout hintRel = (RelativeLayout) dialog.findViewById(R.id.hintview);
        hintRel.setVisibility(View.GONE);
    }

    void renderClassroom(Classroom classroom) {

        // A stopTime of 0 means no stop has been recorded. Using the current time makes the
        // real-end marker, the axis and the live duration measure up to now. This writes into the
        // response object itself.
        if (classroom.stopTime == 0) {
            classroom.stopTime = System.currentTimeMillis();
        }

        for (int i = 0; i < classroom.students.size(); i++) {
            ActiveTime at = classroom.students.get(i).activeTime;
            if (at != null && !StorageUtils.isListEmpty(at.periods)) {
                for (int j = 0; j < at.periods.size(); j++) {
                    Period p = at.periods.get(j);
                    // An open period (endTime 0) is closed at the current time, so the student's
                    // bar reaches the present instead of ending at epoch 0.
                    if (p.endTime == 0) {
                        p.endTime = System.currentTimeMillis();
                    }
                }
            }
        }

        long startTime = classroom.startTime;
        // The axis must reach whichever end is later, planned or actual, so both markers fit on
        // it.
        long endTime = classroom.stopTime > classroom.estimateStopTime ? classroom.stopTime : classroom.estimateStopTime;

        // Round the start down and the end up to a five-minute mark
        Calendar tmp = Calendar.getInstance();
        tmp.setTimeInMillis(startTime);
        int minutes = tmp.get(Calendar.MINUTE);
        int seconds = tmp.get(Calendar.SECOND);
        int millis = tmp.get(Calendar.MILLISECOND);
        // Start rounding example: 10:07:30.250 gives minutes % 5 = 2, so offset = 120000 + 30000 +
        // 250 = 150250 ms and windowStart becomes 10:05:00.000. A start exactly on a five-minute
        // mark gets offset 0.
        int offset = (minutes % 5) * 60 * 1000 + seconds * 1000 + millis;
        tmp.add(Calendar.MILLISECOND, offset * -1);
        windowStart = tmp.getTimeInMillis();

        tmp.setTimeInMillis(endTime);
        minutes = tmp.get(Calendar.MINUTE);
        seconds = tmp.get(Calendar.SECOND);
        millis = tmp.get(Calendar.MILLISECOND);
        // The end is moved only when it is not already on a mark. For example, 11:41:10.000 gives
        // offset = 4 * 60000 - 10000 = 230000 ms, which lands on 11:45:00. The rounded end only
        // sizes the window; the axis end itself is windowStart plus six gaps.
        if (!(seconds == 0 && millis == 0 && minutes % 5 == 0)) {
            offset = (5 - minutes % 5) * 60 * 1000 - (seconds * 1000 + millis);
            tmp.add(Calendar.MILLISECOND, offset);
        }
        endTime = tmp.getTimeInMillis();

        // Pick a tick interval so that six intervals cover the class
        long window = endTime - windowStart;
        long gap;
        // For windows up to 4.5 hours, the brackets make six gaps span at least the whole window.
        // A 10:05 to 11:45 window is 100 minutes, which is above 1.5 h and at most 2 h, so gap is
        // 20 minutes and windowEnd is 12:05.
        if (window <= 1 * 60 * 60 * 1000) {
            gap = 10 * 60 * 1000;
        } else if (window > 1 * 60 * 60 * 1000 && window <= 1.5 * 60 * 60 * 1000) {
            gap = 15 * 60 * 1000;
        } else if (window > 1.5 * 60 * 60 * 1000 && window <= 2 * 60 * 60 * 1000) {
            gap = 20 * 60 * 1000;
        } else if (window > 2 * 60 * 60 * 1000 && window <= 3 * 60 * 60 * 1000) {
            gap = 30 * 60 * 1000;
        } else if (window > 3 * 60 * 60 * 1000 && window <= 4.5 * 60 * 60 * 1000) {
            gap = 45 * 60 * 1000;
        } else {
            gap = 60 * 60 * 1000;
        }
        windowEnd = windowStart + 6 * gap;

        // Draws seven ticks (i = 0..6) at fractions i/6 of the width, labelled windowStart + i *
        // gap. With the example above the labels read 10:05, 10:25, and so on up to 12:05.
        for (int i = 0; i < 7; i++) {
            LinearLayout textLayout = new LinearLayout(activity);
            textLayout.setClipChildren(false);
            textLayout.setClipToPadding(false);
            textLayout.setGravity(Gravity.CENTER);
            // Each label sits in a 1 dp wide container with clipping turned off, so the centered
            // 200 dp text overflows on both sides and stays centered on its tick.
            PercentRelativeLayout.LayoutParams plp = new PercentRelativeLayout.LayoutParams(ViewUtils.dipToPx(activity, 1), LinearLayout.LayoutParams.WRAP_CONTENT);
            plp.getPercentLayoutInfo().leftMarginPercent = 1F / 6 * i;
            textLayout.setLayoutParams(plp);

            timeGraduationTextLayout.addView(textLayout);
            TextView text = new TextView(activity);
            text.setText(CommonUtils.formatDateWithPattern(windowStart + i * gap, "HH:mm"));
            text.setTextSize(12);
            text.setSingleLine(true);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(ContextCompat.getColor(activity, R.color.blue_h));
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewUtils.dipToPx(activity, 200), LinearLayout.LayoutParams.WRAP_CONTENT);
            text.setLayoutParams(llp);
            textLayout.addView(text);

            View thumb = new View(activity);
            thumb.setBackgroundColor(ContextCompat.getColor(activity, R.color.blue_h));
            PercentRelativeLayout.LayoutParams tlp = new PercentRelativeLayout.LayoutParams(ViewUtils.dipToPx(activity, 1), ViewUtils.dipToPx(activity, 2));
            tlp.topMargin = ViewUtils.dipToPx(activity, 1);
            tlp.getPercentLayoutInfo().leftMarginPercent = 1F / 6 * i;
            thumb.setLayoutParams(tlp);
            timeGraduationLayout.addView(thumb);
        }

        students.addAll(classroom.students);

        // The adapter is notified only after windowStart and windowEnd are set, because convert
        // reads them when each row is bound.
        studentAdapter.notifyDataSetChanged();

        planEndTv.setText(CommonUtils.formatDateWithPattern(classroom.estimateStopTime, "HH:mm"));
        realEndTv.setText(CommonUtils.formatDateWithPattern(classroom.stopTime, "HH:mm"));

        PercentRelativeLayout.LayoutParams planEndLp = (PercentRelativeLayout.LayoutParams) planEndLayout.getLayoutParams();
        // Each marker is placed as a fraction of the six-gap axis. A planned end of 11:30 with
        // windowStart 10:05 and a 20-minute gap gives 85 / 120 ≈ 0.708 of the width.
        planEndLp.getPercentLayoutInfo().leftMarginPercent = (classroom.estimateStopTime - windowStart) * 1F / (6 * gap);
        planEndLayout.setLayoutParams(planEndLp);

        PercentRelativeLayout.LayoutParams realEndLp = (PercentRelativeLayout.LayoutParams) realEndLayout.getLayoutParams();
        realEndLp.getPercentLayoutInfo().leftMarginPercent = (classroom.stopTime - windowStart) * 1F / (6 * gap);
        realEndLayout.setLayoutParams(realEndLp);

        // Shift one end-time label aside when the two labels would overlap
        int verticalGap = ViewUtils.dipToPx(activity, 5);
        // percentX turns the width of an HH:mm label plus a 5 dp gap into a fraction of the screen
        // width minus a fixed 387 dp. It is compared against leftMarginPercent values.
        float percentX = (int) (planEndTv.getPaint().measureText(CommonUtils.formatDateWithPattern(classroom.estimateStopTime, "HH:mm")) + verticalGap) * 1F / (getResources().getDisplayMetrics().widthPixels - ViewUtils.dipToPx(activity, 387));
        // When the two markers are closer than one label width, one label is moved. If the actual
        // end is later, the planned-end label is moved; otherwise the actual-end label is. The
        // moved label is placed percentX to the left of the other marker. Removing ALIGN_LEFT lets
        // the percent margin position the label instead of the alignment rule.
        if (Math.abs(realEndLp.getPercentLayoutInfo().leftMarginPercent - planEndLp.getPercentLayoutInfo().leftMarginPercent) < percentX) {
            if (classroom.stopTime > classroom.estimateStopTime) {
                PercentRelativeLayout.LayoutParams lp = (PercentRelativeLayout.LayoutParams) planEndTimeLayout.getLayoutParams();
                lp.removeRule(RelativeLayout.ALIGN_LEFT);
                lp.getPercentLayoutInfo().leftMarginPercent = realEndLp.getPercentLayoutInfo().leftMarginPercent - percentX;
                planEndTimeLayout.setLayoutParams(lp);
            } else {
                PercentRelativeLayout.LayoutParams lp = (PercentRelativeLayout.LayoutParams) realEndTimeLayout.getLayoutParams();
                lp.removeRule(RelativeLayout.ALIGN_LEFT);
                lp.getPercentLayoutInfo().leftMarginPercent = planEndLp.getPercentLayoutInfo().leftMarginPercent - percentX;
                realEndTimeLayout.setLayoutParams(lp);
            }
        }

        // Counts the students with at least one active period against all students; for example, 3
        // of 5 students with periods shows 3/5.
        int sum = classroom.students.size();
        int count = 0;
        for (int i = 0; i < sum; i++) {
            IMUser s = classroom.students.get(i);
            if (s.activeTime != null && !StorageUtils.isListEmpty(s.activeTime.periods)) {
                count += 1;
            }
        }
        studentCountTv.setText("上课人数" + count + "/" + sum);

        // Shows the live duration as HH:mm, truncated to whole minutes. For example, 5430500 ms
        // gives 5430 s, hours 1 and minutes2 = (5430 - 3600) / 60 = 30, shown as 01:30. Hours of
        // 10 or more are printed without padding.
        long durationSec = (classroom.stopTime - classroom.startTime) / 1000;
        int hours = (int) (durationSec / 3600);
        int minutes2 = (int) ((durationSec - hours * 60 * 60) / 60);
        String liveDurationStr = "";
        if (hours < 10) {
            liveDurationStr += "0" + hours + ":";
        } else {
            liveDurationStr += hours + ":";
        }
        if (minutes2 < 10) {
            liveDurationStr += "0" + minutes2;
        } else {
            liveDurationStr += minutes2 + "";
        }
        liveDurationTv.setText("直播时长 " + liveDurationStr);

    }

    /**
     * Shows the loading overlay and sends the detail request. Each call, including a retry, makes
     * a new ClassroomDetailCallback bound to this fragment.
     */
    final void loadClassroom() {
        showLoading();
        activity.getNetworkManager().loadClassroomDetail(classroomId, new ClassroomDetailCallback(this));
    }

    /**
     * This is an inner, non-static class so that convert can read the fragment's activity,
     * windowStart and windowEnd.
     */
    public class StudentAdapter extends BaseQuickAdapter<IMUser, BaseViewHolder> {
        public StudentAdapter(int layoutResId, List<IMUser> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IMUser item) {
            RoundedImageView studentPortraitRiv = (RoundedImageView) helper.getView(R.id.student_portrait_riv);
            LiveStatisticsView durationLsv = (LiveStatisticsView) helper.getView(R.id.student_duration_lsv);
            TextView respondQuestionCountTv = (TextView) helper.getView(R.id.raisehand_count_tv);
            TextView flowerCountTv = (TextView) helper.getView(R.id.flower_count_tv);
            TextView name = (TextView) helper.getView(R.id.student_name_tv);
            TextView quizTv = (TextView) helper.getView(R.id.answer_correct_rate_tv);
            TextView battleTv = (TextView) helper.getView(R.id.pk_correct_rate_tv);

            ImageManager.getCachedInstance().displayAvatar(item.portraitUrl, studentPortraitRiv);
            name.setText(item.name);
            flowerCountTv.setText(item.flowerCount + "");
            respondQuestionCountTv.setText(item.respondQuestionCount + "");
            // A null or zero quiz count shows a white "-". Otherwise the rate is scaled to a
            // rounded percent and colored: 0.756 becomes 76, which is yellow because it is at
            // least 60 but below 80. A rate of 80 and up is green, and below 60 is red.
            if (item.quizCount == null || item.quizCount == 0) {
                quizTv.setTextColor(ContextCompat.getColor(activity, R.color.white));
                quizTv.setText("-");
            } else {
                long quizCorrectRate = Math.round(item.quizCorrectRate * 100.0);
                if (quizCorrectRate >= 80) {
                    quizTv.setTextColor(ContextCompat.getColor(activity, R.color.green_a));
                } else if (quizCorrectRate >= 60) {
                    quizTv.setTextColor(ContextCompat.getColor(activity, R.color.yellow_f));
                } else {
                    quizTv.setTextColor(ContextCompat.getColor(activity, R.color.red_c));
                }
                quizTv.setText(quizCorrectRate + "%");
            }

            // Battle rates follow the same null/zero rule and color thresholds as quizzes.
            if (item.battleCount == null || item.battleCount == 0) {
                battleTv.setTextColor(ContextCompat.getColor(activity, R.color.white));
                battleTv.setText("-");
            } else {
                long battleCorrectRate = Math.round(item.battleCorrectRate * 100.0);
                if (battleCorrectRate >= 80) {
                    battleTv.setTextColor(ContextCompat.getColor(activity, R.color.green_a));
                } else if (battleCorrectRate >= 60) {
                    battleTv.setTextColor(ContextCompat.getColor(activity, R.color.yellow_f));
                } else {
                    battleTv.setTextColor(ContextCompat.getColor(activity, R.color.red_c));
                }
                battleTv.setText(battleCorrectRate + "%");
            }


            // Every row uses the same axis bounds as the tick labels, so the bars line up across
            // rows. Students without periods get an empty list rather than null.
            durationLsv.setStartTime(windowStart);
            durationLsv.setEndTime(windowEnd);
            if (item.activeTime != null && !StorageUtils.isListEmpty(item.activeTime.periods)) {
                durationLsv.setPeriodList(item.activeTime.periods);
            } else {
                durationLsv.setPeriodList(new ArrayList<Period>());
            }
        }
    }
}
