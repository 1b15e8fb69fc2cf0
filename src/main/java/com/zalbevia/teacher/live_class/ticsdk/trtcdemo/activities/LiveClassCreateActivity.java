/*
 * Screen where a teacher fills in a new live class: cover image, title, start time, duration,
 * recording toggle and a set of students. Each input path (picker callbacks, event-bus events, the
 * media picker result and the title watcher) writes its own field and then calls
 * updateConfirmState, which marks the confirm button selected only when every required value is
 * present. The cover is either a local file at coverPath or a remote coverUrl, and refreshCover
 * prefers the file when both exist. uploadCover sends the local file through liveManager with a
 * CoverUploadCallback, and createClass sends the finished class to networkManager with a
 * CreateClassCallback.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.AliyunManager;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.Student;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.util.MediaPicker;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.util.ViewUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements both picker listener interfaces itself, so the duration picker reports to
 * onOptionsSelect and the date dialog reports to onDateSet.
 */
public class LiveClassCreateActivity extends BaseActivity
        implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener, com.jzxiang.pickerview.listener.OnDateSetListener {

    ImageView coverImageView;
    ImageView coverDeleteView;
    private TextView liveTitleView;
    private EditText titleEditText;
    private TextView startTimeView;
    private TextView durationView;

    private TextView studentTipView;
    private TagFlowLayout studentFlowLayout;

    private RelativeLayout studentContainer;
    private View chooseStudentView;

    TextView confirmButton;

    /**
     * Created on first use and kept; each call to showDurationPicker builds a fresh picker view
     * from it.
     */
    private com.bigkoo.pickerview.OptionsPickerView.Builder timePicker;

    /**
     * hourOptions.get(i) is the hour on the first wheel, and minuteOptions.get(i) holds the
     * minutes allowed with that hour; initData fills both.
     */
    private List<Integer> hourOptions;
    private List<List<Integer>> minuteOptions;

    /**
     * Null until the user picks a value; updateConfirmState treats null as missing, and
     * createClass unboxes both values.
     */
    private Long startTime;
    private Integer durationMillis;
    
    /**
     * Replaced as a whole by each StudentListEvent; it starts as an empty list so that
     * refreshStudents and createClass can read it before any event arrives.
     */
    List<Student> selectedStudents;

    /**
     * coverUrl is a remote cover delivered by DismissEvent; coverPath is the fixed local temp file
     * that the media picker result and the cover checks look at.
     */
    String coverUrl;
    String coverPath;

    private com.jzxiang.pickerview.TimePickerDialog.Builder dateDialogBuilder;
    private AliyunManager liveManager;
    List<String> labels;
    ScrollView scrollView;
    ImageView recordSettingView;

    public static void start(Context context) {

        Intent intent = new Intent(context, LiveClassCreateActivity.class);
        context.startActivity(intent);
    }

    @Subscribe
    public void onEventMainThread(EventMessages.DismissEvent event) {
        // Only a non-null payload is taken, cast to String as the new remote cover; a null payload
        // leaves the cover as it was.
        if (event.getData() != null) {
            coverUrl = (String) event.getData();
            refreshCover();
        }
    }

    @Subscribe
    public void onEventMainThread(EventMessages.StudentListEvent event) {
        // The list from the event replaces the selection, and refreshStudents then redraws the
        // tags and re-checks the confirm button.
        selectedStudents = event.students;
        refreshStudents();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_class_create);

        // initData must run first because it creates selectedStudents and liveManager, and
        // initViews ends with refreshStudents, which reads that list and all the views.
        initData();
        initViews();
        loadSettings();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the picker reports that it handled the result for coverPath, the preview and the
        // confirm state are re-evaluated.
        if (MediaPicker.handleActivityResult(this, coverPath, requestCode, resultCode, data)) {
            refreshCover();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // options2 indexes the minute list of the chosen hour, so the same index can mean
        // different minutes under different hours.
        int hour = hourOptions.get(options1);
        int minute = minuteOptions.get(options1).get(options2);
        // A zero part is left out of the label, so 2 hours 0 minutes shows as 2小时 and 0 hours 45
        // minutes shows as 45分钟.
        String hourPart = hour > 0 ? (hour + "小时") : "";
        String minutePart = minute > 0 ? (minute + "分钟") : "";
        // Example: options1 = 1 and options2 = 30 give hour 1 and minute 30, so (60 + 30) * 60 *
        // 1000 = 5,400,000 ms; options1 = 0 and options2 = 0 give minute 1, because the hour-0
        // list starts at 1.
        durationMillis = (hour * 60 + minute) * 60 * 1000;
        durationView.setText(hourPart + minutePart);
        updateConfirmState();
    }

    @Override
    public void onDateSet(com.jzxiang.pickerview.TimePickerDialog timePickerView, long millis) {
        startTime = millis;
        startTimeView.setText(CommonUtils.formatDateWithPattern(startTime, "yyyy年MM月dd日 HH:mm"));
        updateConfirmState();
    }

    private void initData() {
        hourOptions = new ArrayList<>();
        selectedStudents = new ArrayList<>();
        hourOptions.add(0);
        hourOptions.add(1);
        hourOptions.add(2);
        minuteOptions = new ArrayList<>();
        // Hour 0 gets minutes 1..59 so the length is never zero, hour 1 gets 0..59, and the last
        // hour gets only 0; durations therefore run from 1 minute up to exactly 2 hours.
        for (int i = 0; i < hourOptions.size(); i++) {
            int max = (i == hourOptions.size() - 1) ? 1 : 60;
            int min = (i == 0) ? 1 : 0;
            List<Integer> minuteList = new ArrayList<>();
            for (int j = min; j < max; j++) {
                minuteList.add(j);
            }
            minuteOptions.add(minuteList);
        }

        // The temp cover is deleted at start because refreshCover and updateConfirmState treat any
        // existing file at coverPath as a chosen cover, so a file left from an earlier session
        // would count.
        coverPath = GlobalSettings.getLiveUploadDir() + "live_cover_temp.jpg";
        FileUtils.delete(coverPath);

        liveManager = AliyunManager.getInstance(mActivity, networkManager);
    }

    private void initViews() {
        setTitle("创建直播课");
        addBackBtn();

        coverImageView = (ImageView) findViewById(R.id.live_cover_image_iv);
        coverDeleteView = (ImageView) findViewById(R.id.live_cover_delete_iv);
        liveTitleView = (TextView) findViewById(R.id.live_title_tv);
        titleEditText = (EditText) findViewById(R.id.live_title_et);
        startTimeView = (TextView) findViewById(R.id.live_start_time_tv);
        durationView = (TextView) findViewById(R.id.live_class_duration_tv);
        studentTipView = (TextView) findViewById(R.id.choose_student_tip_tv);
        studentFlowLayout = (TagFlowLayout) findViewById(R.id.choose_student_container_tfl);
        studentContainer = (RelativeLayout) findViewById(R.id.choose_student_container_rl);
        chooseStudentView = findViewById(R.id.choose_student_click_view);
        confirmButton = (TextView) findViewById(R.id.confirm_create_tv);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        recordSettingView = (ImageView) findViewById(R.id.record_setting_iv);

        coverImageView.setOnClickListener(new CoverClickListener(this));
        coverDeleteView.setOnClickListener(new ClearCoverClickListener(this));
        startTimeView.setOnClickListener(new CreateActionClickListener(this));
        studentTipView.setOnClickListener(new SelectStudentClickListener(this));
        chooseStudentView.setOnClickListener(new SelectStudentClickListener(this));
        durationView.setOnClickListener(new NextClickListener(this));
        titleEditText.addTextChangedListener(new TitleTextWatcher(this));
        confirmButton.setOnClickListener(new SubmitClickListener(this));
        titleEditText.setOnEditorActionListener(new EditorActionListener(this));
        recordSettingView.setOnClickListener(new RecordSettingToggleClickListener(this));

        // Draws the student area and the confirm state for the initial empty selection.
        refreshStudents();
    }



    /**
     * Shows a loading overlay, then rebuilds the manager when its config or client is missing,
     * then asks it for an upload token for coverPath; the result goes to CoverUploadCallback.
     */
    final void uploadCover() {
        showLoading("", STYLE_TRANSPARENT);
        if (liveManager.config == null || liveManager.ossClient == null)
            liveManager = new AliyunManager(mActivity, networkManager);
        liveManager.fetchUploadToken(coverPath, new CoverUploadCallback(this));

    }

    /**
     * Requests the classroom defaults behind a loading overlay; DefaultInfoCallback handles the
     * reply.
     */
    final void loadSettings() {
        showLoading(null);
        networkManager.loadClassroomDefaultInfo(new DefaultInfoCallback(this));
    }

    /**
     * Precondition: startTime and durationMillis are set, since both are unboxed here. Example: a
     * start of 1,000,000 and a duration of 5,400,000 give an endTime of 6,400,000.
     */
    void createClass(String coverUrl) {
        String title = titleEditText.getText().toString().trim();
        long endTime = startTime + durationMillis;
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < selectedStudents.size(); i++) {
            ids.add(selectedStudents.get(i).id);
        }
        // Passes the field this.coverUrl and the coverUrl argument as separate values, then the
        // student ids in selection order and the selected state of the record toggle.
        networkManager.createClassroom(title, this.coverUrl, coverUrl, startTime, endTime, ids, recordSettingView.isSelected(), new CreateClassCallback(this));
    }

    private void refreshStudents() {
        // A non-empty selection hides the tip, shows the tag container and rebuilds the adapter;
        // an empty one shows the tip again.
        if (!StorageUtils.isListEmpty(selectedStudents)) {
            studentTipView.setVisibility(View.GONE);
            studentContainer.setVisibility(View.VISIBLE);
            studentFlowLayout.setAdapter(new StudentTagAdapter(selectedStudents));
        } else {
            studentTipView.setVisibility(View.VISIBLE);
            studentContainer.setVisibility(View.GONE);
        }

        updateConfirmState();

    }

    final void showDatePicker() {
        if (dateDialogBuilder == null) {
            // Built once, so its upper bound is fixed about ten years after the first opening; 10
            // * 365 * 24 * 3600 = 315,360,000 still fits in an int before the 1000L widens the
            // product to milliseconds.
            dateDialogBuilder = new com.jzxiang.pickerview.TimePickerDialog.Builder()
                    .setCallBack(this)
                    .setCancelStringId("取消")
                    .setSureStringId("确定")
                    .setTitleStringId("")
                    .setYearText("年")
                    .setMonthText("月")
                    .setDayText("日")
                    .setHourText("时")
                    .setMinuteText("分")
                    .setCyclic(false)
                    .setMaxMillseconds(System.currentTimeMillis() + 10 * 365 * 24 * 3600 * 1000L)
                    .setThemeColor(getResources().getColor(R.color.blue_c))
                    .setType(com.jzxiang.pickerview.data.Type.ALL)
                    .setWheelItemTextSelectorColor(getResources().getColor(R.color.blue_c))
                    .setWheelItemTextSize(12);

        }

        // The minimum and the start position are reset on every opening, so no time earlier than
        // the moment the dialog opens can be chosen.
        dateDialogBuilder.setMinMillseconds(System.currentTimeMillis());
        dateDialogBuilder.setCurrentMillseconds(System.currentTimeMillis());
        dateDialogBuilder.build().show(getSupportFragmentManager(), "timeBuilder");
    }

    final void showDurationPicker() {
        // setSelectOptions(0, 24, 0) opens on hour 0 at index 24 of its minute list, which is 25
        // minutes because that list starts at 1.
        if (timePicker == null) {
            // d(int), a/b/c(int) and b(boolean) keep their shrunk names: which real setters they are is not known.
            timePicker = new com.bigkoo.pickerview.OptionsPickerView.Builder(mActivity, this).setSubmitText("确定").setCancelText("取消").setSubCalSize(14)
                    .d(getResources().getColor(R.color.blue_c)).a(Color.WHITE).b(Color.WHITE).c(Color.WHITE).setContentTextSize(16)
                    .setLabels("时", "分", "秒").b(false).setCyclic(false, false, false).setSelectOptions(0, 24, 0).setOutSideCancelable(false);
        }
        // A new picker view is built on each call and given the hour and minute lists from
        // initData.
        com.bigkoo.pickerview.OptionsPickerView timePickerView = timePicker.build();
        timePickerView.setPicker(hourOptions, minuteOptions);
        timePickerView.show();
    }

    /**
     * Shows one bold name label per student; the margin params carry no margins, so the top and
     * right padding is what spaces the tags apart.
     */
    public class StudentTagAdapter extends TagAdapter<Student> {
        public StudentTagAdapter(List<Student> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, Student goal) {
            TextView textView = new TextView(mActivity);
            textView.setText(goal.name);
            textView.setTextColor(ContextCompat.getColor(mActivity, R.color.black_d));
            textView.setTextSize(14);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setIncludeFontPadding(false);

            ViewGroup.MarginLayoutParams paramsAlt = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            textView.setLayoutParams(paramsAlt);
            textView.setPadding(0, ViewUtils.dipToPx(mActivity, 14), ViewUtils.dipToPx(mActivity, 20), 0);
            return textView;
        }
    }

    private void refreshCover() {
        // With neither a temp file nor a remote URL, the placeholder image shows and the delete
        // button hides; otherwise the local file is loaded in preference to coverUrl.
        if (!FileUtils.isFileExists(coverPath) && StringUtils.isEmpty(coverUrl)) {
            coverImageView.setImageResource(R.drawable.btn_chosethecover);
            coverDeleteView.setVisibility(View.GONE);
        } else {
            if (FileUtils.isFileExists(coverPath)) {
                ImageManager.getCachedInstance().loadImageNoListener(mActivity, coverPath, coverImageView);
            } else {
                ImageManager.getCachedInstance().loadImageNoListener(mActivity, coverUrl, coverImageView);
            }
            coverDeleteView.setVisibility(View.VISIBLE);
        }

        updateConfirmState();
    }

    final void updateConfirmState() {

        // Checks, in order, the cover, the trimmed title, the start time, the duration and the
        // students; the first missing value leaves the button unselected, and the button is
        // selected only when all of them pass.
        if (!FileUtils.isFileExists(coverPath) && StringUtils.isEmpty(coverUrl))
            confirmButton.setSelected(false);
        else if (StringUtils.isEmpty(titleEditText.getText().toString().trim()))
            confirmButton.setSelected(false);
        else if (startTime == null)
            confirmButton.setSelected(false);
        else if (durationMillis == null)
            confirmButton.setSelected(false);
        else if (StorageUtils.isListEmpty(selectedStudents))
            confirmButton.setSelected(false);
        else
            confirmButton.setSelected(true);

    }


}
