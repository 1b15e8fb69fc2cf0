/*
 * Shows one class homework to a teacher: a header with its time span, title, description,
 * statistics and audio clips, above a pull-to-refresh list of student submissions, with a bottom
 * bar and a popup menu. The homework arrives as JSON in the launching intent and is parsed in
 * initManagers. Every later step reads that parsed object, so onCreate parses it before building
 * views and only then starts the network load. Loads go through networkManager.loadClassHwInfo
 * keyed by homework.id, with one callback for the first load and another for event-triggered
 * reloads. Layout choices depend on the bytes from resolveHomeworkType and resolveHomeworkMode,
 * and refreshStats rebuilds the statistics and audio grid from the current homework.
 */
package com.zalbevia.teacher.activity.hw;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.adapter2.AudioListAdapter;
import com.zalbevia.teacher.adapter2.HomeworkListAdapter;
import com.zalbevia.teacher.event.EventMessages.IntegerEvent;
import com.zalbevia.teacher.event.EventMessages.TaskEvent;
import com.zalbevia.teacher.manager.AnimationManager;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.manager.PushManager;
import com.zalbevia.teacher.receiver.vo.BasePushResponse;
import com.zalbevia.teacher.response.ClassHwInfoResponse;
import com.zalbevia.teacher.response.vo.ClassHomework;
import com.zalbevia.teacher.response.vo.MediaData;
import com.zalbevia.teacher.response.vo.StudentHomework;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.view.pulllistview.PullListView;
import com.zalbevia.view.pulllistview.PullListViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;

/**
 * 作业封面
 */
public class HwCoverActivity extends BaseActivity {


    /**
     * Serializes the homework to a JSON string under the "INTENT_CLASS_HOMEWORK" extra.
     * initManagers reads the same key back, so the two keys must stay identical.
     */
    public static void start(Activity from, ClassHomework hw) {
        Intent intent = new Intent(from, HwCoverActivity.class);
        intent.putExtra("INTENT_CLASS_HOMEWORK", StorageUtils.toJson(hw));
        from.startActivity(intent);
    }

    /**
     * Replaced in initListView by the view that PullListViewHelper.setup returns, so later code
     * uses this field rather than looking the view up by id again.
     */
    PullListView pullListView;

    ClassHwInfoResponse hwInfo;


    List<StudentHomework> studentHomeworks;
    /**
     * Parsed from the intent extra in initManagers. initHeader, initSubmitBar, refreshStats and
     * both title helpers read it, so nothing may use it before that parse.
     */
    ClassHomework homework;

    HomeworkListAdapter studentAdapter;

    private View headerView;
    private TextView finishRatioView;
    private GridView audioGridView;
    private AudioListAdapter audioAdapter;
    private TextView averageView;
    private View submitContainer;
    private View scheduleContainer;
    private TextView pushBtn;
    private TextView correctBtn;
    private View listContainer;
    private View statBtn;
    private View separateLine;

    final View.OnClickListener clickListener = new HwCoverHintClick(this);


    /**
     * Reloads for any IntegerEvent, whatever its value. Without a threadMode argument, EventBus
     * calls this method on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(IntegerEvent e) {
        reloadHomework();
    }

    /**
     * Any TaskEvent stops every animation run through the animation manager.
     */
    @Subscribe
    public void onEventMainThread(TaskEvent e) {
        this.animManager.stopAll();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hwcover);

        // initManagers must run first because it parses the homework that initViews reads for the
        // title and header. The load starts only after all views are built.
        initManagers();
        initViews();
        loadHomework();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops audio playback whenever the screen leaves the foreground, so audio started here
        // does not keep playing in the background.
        this.mediaManager.stopPlayback();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initManagers() {
        this.mediaManager = AudioPlayerManager.getInstance(this);
        this.homeworkManager = HomeworkManager.getInstance(this);
        this.animManager = AnimationManager.getInstance();

        this.homework = StorageUtils.fromJson(getIntent().getStringExtra("INTENT_CLASS_HOMEWORK"), ClassHomework.class);

    }

    private void initViews() {
        initTitleBar();
        initHeader();
        initListView();
        initAdapter();
        initSubmitBar();
    }

    private void initTitleBar() {
        addBackBtn();

        TextView titleTextView = getTitleTextView();
        // The title text and its left icon both come from the type/mode pair. In both helpers,
        // mode 1 overrides the type.
        titleTextView.setText(getHomeworkTypeName());
        titleTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, getHomeworkIcon()), null, null, null);
        titleTextView.setCompoundDrawablePadding(ViewUtils.dipToPx(this, 6));
        ImageButton rightBtn = getRightBtn();
        rightBtn.setImageResource(R.drawable.btn_more);
        rightBtn.setOnClickListener(new HwCoverClickListener(this));
    }


    private void initHeader() {

        // Inflated with no parent because initAdapter later attaches it as a list header.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_hwcover, null);

        TextView timeTextView = (TextView) headerView.findViewById(R.id.header_hwcover_time);
        TextView titleTextView = (TextView) headerView.findViewById(R.id.header_hwcover_title);
        TextView descTextView = (TextView) headerView.findViewById(R.id.header_hwcover_info);
        audioGridView = (GridView) headerView.findViewById(R.id.header_hwcover_audio_gridview);
        TextView detailBtn = (TextView) headerView.findViewById(R.id.header_hwcover_detail_btn);

        listContainer = headerView.findViewById(R.id.header_hwcover_list_container);
        finishRatioView = (TextView) headerView.findViewById(R.id.header_hwcover_finish_ratio);
        averageView = (TextView) headerView.findViewById(R.id.header_hwcover_average);

        statBtn = headerView.findViewById(R.id.header_hwcover_stat_btn);
        statTv = (TextView) headerView.findViewById(R.id.header_hwcover_stat_tv);

        scheduleContainer = headerView.findViewById(R.id.header_hwcover_schedule_container);

        // With a deadline, the line reads the publish time, " 至 ", then the deadline; without one,
        // only the publish time shows. deadlineTime is compared with null, so it is a boxed value
        // that is unboxed when passed to formatDate.
        if (homework.deadlineTime != null) {
            timeTextView.setText(formatDate(homework.publishTime) + " 至 " + formatDate(homework.deadlineTime));
        } else {
            timeTextView.setText(formatDate(homework.publishTime));
        }
        titleTextView.setText(homework.title);

        byte htype = homework.resolveHomeworkType();
        byte mode = homework.resolveHomeworkMode();
        // For type 14 with mode 9, both the description and the detail button are hidden.
        // Otherwise the description shows only when the nested homework and its hwDesc are both
        // present.
        if (htype == 14 && mode == 9) {
            descTextView.setVisibility(View.GONE);
            detailBtn.setVisibility(View.GONE);
        } else {
            if (homework.homework != null && homework.homework.hwDesc != null) {
                descTextView.setText(homework.homework.hwDesc);
            } else {
                descTextView.setVisibility(View.GONE);
            }
            // Only types 13 and 19 relabel the detail button; every other type keeps the layout's
            // text.
            if (htype == 13 || htype == 19) {
                detailBtn.setText("查看微课内容 >");
            }
        }

        statBtn.setOnClickListener(new HomeworkActionClickListener(this));
        detailBtn.setOnClickListener(new ContentClickListener(this));
    }

    private void initListView() {
        this.pullListView = (PullListView) findViewById(R.id.pulllistview);
        // setup returns the view to use, and that view replaces the one found by id.
        this.pullListView = PullListViewHelper.setup(this, pullListView);

        this.pullListView.setRefreshListener(new CoverPullRefreshListener(this));
        // Only pull-to-refresh is used; loading further pages is switched off.
        this.pullListView.setMoreEnable(false);

        this.pullListView.setOnItemClickListener(new StudentHomeworkItemClickListener(this));

    }

    private void initAdapter() {
        // The adapter starts with an empty list; rows are supplied later.
        studentAdapter = new HomeworkListAdapter(this, R.layout.item_studenthwlist, new ArrayList<>());
        headerView.setVisibility(View.VISIBLE);
        // Passing false for isSelectable keeps the header out of selection and item clicks, so
        // StudentHomeworkItemClickListener only handles student rows. The header is added before
        // setAdapter, which older ListView versions require.
        pullListView.addHeaderView(headerView, null, false);
        pullListView.setAdapter(studentAdapter);
    }

    private void initSubmitBar() {

        submitContainer = findViewById(R.id.hwcover_submit_container);
        pushBtn = (TextView) findViewById(R.id.hwcover_push_btn);
        separateLine = findViewById(R.id.hwcover_separate_line);
        correctBtn = (TextView) findViewById(R.id.hwcover_correct_btn);


        byte htype = homework.resolveHomeworkType();
        byte mode = homework.resolveHomeworkMode();

        // Mode 1 drops the correct button and its separator, leaving only the push button.
        if (mode == 1) {
            correctBtn.setVisibility(View.GONE);
            separateLine.setVisibility(View.GONE);
        }
        // For types 17, 18, 14 and 15 the correct button is relabelled, but its click handler
        // stays BatchApproveClickListener for every type.
        if (htype == 17 || htype == 18
                || htype == 14 || htype ==
                15) {
            correctBtn.setText("一键批阅");
        }
        pushBtn.setOnClickListener(new UrgeClickListener(this));
        correctBtn.setOnClickListener(new BatchApproveClickListener(this));
    }


    /**
     * The first load shows the loading view and uses HwInfoCallback. reloadHomework instead hides
     * the hint view and uses HwCoverLoadCallback, without a loading view. Both fetch by
     * homework.id.
     */
    final void loadHomework() {
        showLoading(null);
        networkManager.loadClassHwInfo(this.homework.id, new HwInfoCallback(this));
    }

    final void reloadHomework() {
        hideHintView();
        networkManager.loadClassHwInfo(this.homework.id, new HwCoverLoadCallback(this));
    }

    final void refreshStats() {

        // Status 20 shows only the schedule container. Any other status shows the list area and
        // submit bar and fills in the statistics. The question count and audio grid below are set
        // for every status.
        if (homework.status != 20) {
            listContainer.setVisibility(View.VISIBLE);
            scheduleContainer.setVisibility(View.GONE);
            submitContainer.setVisibility(View.VISIBLE);
            {
                int submitCount = 0;
                int totalCount = 0;

                // Submitted is finished plus judged, and the total adds unfinished and given-up.
                // For example, finished 5, judged 3, unfinished 2 and given up 1 give submitCount
                // 8 and totalCount 11, shown as "8/11".
                submitCount = homework.finishedCount;
                submitCount += homework.judgedCount;
                totalCount = submitCount + homework.unfinishedCount;
                totalCount += homework.giveupCount;

                // Each branch sets both tip labels and both values. The tip labels are looked up
                // through the activity's view tree rather than through headerView, so they are
                // found only once the header is attached to pullListView.
                if (homework.resolveHomeworkType() == 14) {
                    if (homework.resolveHomeworkMode() == 9) {
                        statBtn.setVisibility(View.GONE);
                    } else {
                        statBtn.setVisibility(View.VISIBLE);
                    }
                    ((TextView) findViewById(R.id.header_hwcover_finish_ratio_tip)).setText("提交人数：");
                    ((TextView) findViewById(R.id.header_hwcover_average_tip)).setText("平均正确率：");

                    finishRatioView.setText(submitCount + "/" + totalCount);
                    // The rate is multiplied by 100 and cast to int, which truncates: 0.857 gives
                    // 85.7, then 85, shown as "85%". Type 17 handles wordMasterRate and type 18
                    // handles practiceCorrectRate the same way.
                    averageView.setText(((int) (homework.practiceCorrectRate * 100.0)) + "%");
                } else if (homework.resolveHomeworkType() == 15) {
                    statBtn.setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.header_hwcover_finish_ratio_tip)).setText("提交人数：");
                    finishRatioView.setText(submitCount + "/" + totalCount);

                    ((TextView) findViewById(R.id.header_hwcover_average_tip)).setText("平均学\n习时长：");
                    averageView.setText(CommonUtils.formatMinutesCn(homework.avgPracticeLength));

                } else if (homework.resolveHomeworkType() == 17) {
                    statBtn.setVisibility(View.VISIBLE);
                    // Only this branch sets statTv's text; the other branches leave it untouched.
                    statTv.setText("词汇掌握情况");
                    ((TextView) findViewById(R.id.header_hwcover_finish_ratio_tip)).setText("提交人数：");
                    finishRatioView.setText(submitCount + "/" + totalCount);
                    ((TextView) findViewById(R.id.header_hwcover_average_tip)).setText("单词平均\n掌握率：");
                    averageView.setText(((int) (homework.wordMasterRate * 100.0)) + "%");

                } else if (homework.resolveHomeworkType() == 18) {
                    statBtn.setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.header_hwcover_finish_ratio_tip)).setText("提交人数：");
                    finishRatioView.setText(submitCount + "/" + totalCount);
                    ((TextView) findViewById(R.id.header_hwcover_average_tip)).setText("平均正确率：");
                    averageView.setText(((int) (homework.practiceCorrectRate * 100.0)) + "%");

                } else {
                    // Any other type hides statBtn and shows avgScore as-is through string
                    // concatenation.
                    statBtn.setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.header_hwcover_finish_ratio_tip)).setText("完成率：");
                    ((TextView) findViewById(R.id.header_hwcover_average_tip)).setText("平均分：");
                    finishRatioView.setText(submitCount + "/" + totalCount);
                    averageView.setText("" + homework.avgScore);
                }
            }
        } else {
            listContainer.setVisibility(View.GONE);
            scheduleContainer.setVisibility(View.VISIBLE);
            submitContainer.setVisibility(View.GONE);
        }

        TextView questionCountView = (TextView) findViewById(R.id.header_hwcover_questionCount);
        // The question count shows only when the nested homework and questionBankQuestionCount are
        // both non-null; for example, 12 gives "共12题".
        if (homework.homework != null && homework.homework.questionBankQuestionCount != null) {
            questionCountView.setVisibility(View.VISIBLE);
            questionCountView.setText("共" + homework.homework.questionBankQuestionCount + "题");
        } else {
            questionCountView.setVisibility(View.GONE);
        }

        // The grid is shown when the list has at least one entry. Entries with an empty mediaUrl
        // are skipped, and the rest are mapped to a local path by homeworkManager. If every URL is
        // empty, audios ends up empty but the grid stays visible with one column.
        if (homework.homework != null && homework.homework.audioDescDataList != null && homework.homework.audioDescDataList.size() > 0) {
            List<String> audios = new ArrayList<>();
            audioGridView.setVisibility(View.VISIBLE);

            for (MediaData mediaData : homework.homework.audioDescDataList) {
                if (StringUtils.isNotEmpty(mediaData.mediaUrl)) {
                    audios.add(homeworkManager.toLocalPath(mediaData.mediaUrl));
                }
            }
            // A new adapter is built on every refreshStats call.
            audioAdapter = new AudioListAdapter(this, R.layout.item_hwcover_audio, audios);

            // Column count follows the clip count. Three or more clips use 3 columns. Exactly two
            // use 2 columns in a grid narrowed to 144dp with 10dp vertical spacing. One or zero
            // use a single column.
            if (audios.size() >= 3) {
                audioGridView.setNumColumns(3);
            } else if (audios.size() == 2) {
                // The cast requires the grid's parent to be a LinearLayout; any other parent
                // throws ClassCastException here.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) audioGridView.getLayoutParams();
                layoutParams.width = ViewUtils.dipToPx(this, 144);
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                audioGridView.setLayoutParams(layoutParams);
                audioGridView.setVerticalSpacing(ViewUtils.dipToPx(this, 10));
                audioGridView.setNumColumns(2);
            } else {
                audioGridView.setNumColumns(1);
            }

            audioGridView.setAdapter(audioAdapter);
        } else {
            audioGridView.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the most recent popup; each showPopupMenu call builds a new one and overwrites this
     * field.
     */
    PopupWindow popupWindow;
    private TextView statTv;

    void showPopupMenu(View view) {
        LayoutInflater inflater = getLayoutInflater();

        // Inflate the custom layout/view
        View customView = inflater.inflate(R.layout.popupwindow_handlehw, null);

        TextView firstBtn = (TextView) customView.findViewById(R.id.popup_first);
        TextView secondBtn = (TextView) customView.findViewById(R.id.popup_second);
        // The labels are set in code rather than in the layout. The first button goes to
        // HwCoverDeleteClick and the second to ClassStudentsClickListener.
        firstBtn.setText("删除练习");
        secondBtn.setText("补发练习");
        firstBtn.setOnClickListener(new HwCoverDeleteClick(this));
        secondBtn.setOnClickListener(new ClassStudentsClickListener(this));
        // Initialize a new instance of popup window
        popupWindow = new PopupWindow(
                customView,
                ViewUtils.dipToPx(getApplicationContext(), 135),
                ViewUtils.dipToPx(getApplicationContext(), 169),
                true
        );

        // The popup is built 135dp wide and 169dp high with focusable set to true, so it takes
        // focus and key events while shown.
        popupWindow.setTouchable(true);

        popupWindow.setOutsideTouchable(true);

        // A BitmapDrawable with a null bitmap gives the popup an empty background. On older
        // Android versions, PopupWindow needs some background before outside touches dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Shown directly below the anchor view with no horizontal or vertical offset.
        popupWindow.showAsDropDown(view, 0, ViewUtils.dipToPx(getApplicationContext(), 0));
    }

    private String formatDate(long time) {
        // A fresh formatter is made per call, so no formatter state is shared. It uses the default
        // locale and time zone, with month and day unpadded and a 24-hour time.
        final SimpleDateFormat sdf = new SimpleDateFormat("M月d日，HH:mm");
        return sdf.format(new Date(time));
    }


    private int getHomeworkIcon() {

        Byte type = homework.resolveHomeworkType();
        byte mode = homework.resolveHomeworkMode();

        // Mode 1 returns its icon before the type is checked, the same precedence
        // getHomeworkTypeName uses.
        if (mode == 1) {
            return R.drawable.ic_trainear;
        }

        // Types are tested in turn, and any type that matches no branch falls through to
        // ic_unknow.
        if (type.byteValue() == 1 || type.byteValue() == 10 || type.byteValue() == 9)
            return R.drawable.ic_gendu;
        else if (type.byteValue() == 4)
            return R.drawable.ic_peiyin;
        else if (type.byteValue() == 3 || type.byteValue() == 5)
            return R.drawable.ic_video_record;
        else if (type.byteValue() == 6)
            return R.drawable.ic_clickread;
        else if (type.byteValue() == 11)
            return R.drawable.ic_choice;
        else if (type.byteValue() == 13 || type.byteValue() == 19)
            return R.drawable.ic_miniclass;
        else if (type.byteValue() == 14) {
            // Type 14 picks its icon by mode: 9 and 8 have their own icons, and any other mode
            // gets the default icon for that type.
            if (mode == 9) {
                return R.drawable.ic_personality_2;
            } else if (mode == 8) {
                return R.drawable.ic_interactivevideo;
            }
            return R.drawable.ic_practiceafterschool;
        } else if (type.byteValue() == 15) {
            return R.drawable.ic_preview;
        } else if (type.byteValue() == 16) {
            return R.drawable.icon_culling_b;
        } else if (type.byteValue() == 17 || type.byteValue() == 18) {
            return R.drawable.ic_ket;
        } else {
            return R.drawable.ic_unknow;
        }
    }

    private String getHomeworkTypeName() {
        Byte type = homework.resolveHomeworkType();
        byte mode = homework.resolveHomeworkMode();

        if (mode == 1) {
            return "磨耳朵";
        }

        // A null type gives an empty title. This is checked after the mode, so a mode-1 homework
        // is still named even without a type.
        if (type == null)
            return "";
        if (type.equals((byte) 4))
            return "视频配音";
        else if (type.equals((byte) 3) || type.equals((byte) 5))
            return "录制短片";
        else if (type.equals((byte) 1) || type.equals((byte) 10) || type.equals((byte) 9))
            return "听读练习";
        else if (type.equals((byte) 6))
            return "点读练习";
        else if (type.equals((byte) 11))
            return "习题练习";
        else if (type.equals((byte) 13) || type.equals((byte) 19))
            return "微课";
        else if (type.equals((byte) 14)) {
            if (mode == 9) {
                return "AI助教";
            } else if (mode == 8) {
                return "互动视频";
            } else
                return "课后练习";
        } else if (type.equals((byte) 15))
            return "课前预习";
        else if (type.equals((byte) 16))
            return "精选习题";
        else if (type.equals((byte) 17) || type.equals((byte) 18))
            return "KET分类词汇";
        else
            return "未知类型";
    }


    /**
     * Keeps entries with status 2 and a non-null suggestScore, and returns copies made by
     * copyHomework, so editing the result's own fields leaves target's entries unchanged. Empty
     * input gives an empty list.
     */
    List<StudentHomework> getSuggestedHomeworks(List<StudentHomework> target) {
        List<StudentHomework> result = new ArrayList<StudentHomework>();
        for (StudentHomework hw : target) {
            if (hw.status == 2 && hw.suggestScore != null) {
                result.add(copyHomework(hw));
            }
        }
        return result;
    }

    /**
     * Collects, in list order, the ids of status-2 entries the teacher has not viewed. Duplicate
     * entries in target give duplicate ids.
     */
    final List<Long> getUnviewedHomeworkIds(List<StudentHomework> target) {
        List<Long> result = new ArrayList<Long>();
        for (StudentHomework hw : target) {
            if (hw.status == 2 && !hw.isTeacherViewed) {
                result.add(hw.id);
            }
        }
        return result;
    }

    private StudentHomework copyHomework(StudentHomework hw) {
        // Copies only student, id, type, title, suggestScore and the two ifly thresholds; every
        // other field keeps StudentHomework's default. Object fields such as student are shared
        // between the original and the copy, not duplicated.
        StudentHomework result = new StudentHomework();
        result.student = hw.student;
        result.id = hw.id;
        result.type = hw.type;
        result.title = hw.title;
        result.suggestScore = hw.suggestScore;
        result.iflyExcellentThreshold = hw.iflyExcellentThreshold;
        result.iflyGoodThreshold = hw.iflyGoodThreshold;
        return result;
    }

    /**
     * 刷新界面
     */
    @Override
    public void refreshView() {
        // After the base refresh, restarts the list's pull-to-refresh.
        super.refreshView();

        this.pullListView.startRefresh();
    }

    /**
     * 处理推送通知
     */
    @Override
    protected void handlePushNotification(BasePushResponse push) {
        // Push types 1 and 2 are handled identically: the list refresh restarts and PushManager
        // clears notifications with a null argument. Every other type goes to the base handler.
        if (push.type == 1) {
            this.pullListView.startRefresh();
            PushManager.clearNotification(this, null);
        } else if (push.type == 2) {
            this.pullListView.startRefresh();
            PushManager.clearNotification(this, null);
        } else {
            super.handlePushNotification(push);
        }
    }
}
