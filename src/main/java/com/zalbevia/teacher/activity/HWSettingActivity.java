/*
 * Edits a copy of the publish form's HwConfig, which arrives as JSON and is parsed back in
 * onCreate. Each setup method loads one part of the config into its widgets and then attaches
 * listener classes that hold this activity and the shared hwConfig field. onBackPressed posts that
 * config in a TabEvent through EventBusManager before the screen closes, which is how the edits
 * return to the publish form.
 */
package com.zalbevia.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.willy.ratingbar.BaseRatingBar;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.publishhw.MixPublishActivity;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.response.vo.HwConfig;
import com.zalbevia.util.StorageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Homework settings of the publish form: timed publishing and its weekly repeat, how often the
 * native text is played, auto play, full score, translation and showing others' work. The edited
 * copy of the form's HwConfig goes back in a TabEvent when the screen is left.
 */
public class HWSettingActivity extends BaseActivity {

    /**
     * The config travels as JSON, so this screen edits a copy until it hands it back.
     */
    public static void start(MixPublishActivity activity, HwConfig hwConfig, byte hwType, int activityType) {
        Intent intent = new Intent(activity, HWSettingActivity.class);
        // The config is written with StorageUtils.toJson under the key INTENT_HW_CONFIG, the same
        // key that onCreate reads with fromJson.
        intent.putExtra("INTENT_HW_CONFIG", StorageUtils.toJson(hwConfig));
        activity.startActivity(intent);
    }

    /**
     * The working copy that the listener classes change; onBackPressed sends this object as it
     * stands at that moment.
     */
    HwConfig hwConfig;
    View dateClearButton;
    TextView listenCountText;
    List<String> playCountOptions;
    com.bigkoo.pickerview.OptionsPickerView countPicker;
    com.jzxiang.pickerview.TimePickerDialog datePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hwsetting);
        addBackBtn();
        setTitle("作业设置");

        // If fromJson returns null, a default HwConfig takes its place so every setup method below
        // can read its fields.
        hwConfig = StorageUtils.fromJson(getIntent().getStringExtra("INTENT_HW_CONFIG"), HwConfig.class);
        if (hwConfig == null) {
            hwConfig = new HwConfig();
        }
        setupPublishTime();
        setupPlayCount();
        setupPlay();
        setupScore();
        setupTranslate();
        setupShowOther();
    }

    /**
     * Back hands the edited config to the publish form first.
     */
    @Override
    public void onBackPressed() {
        // The event is posted before super.onBackPressed finishes the screen, so the config goes
        // out while this activity is still alive.
        EventMessages.TabEvent event = new EventMessages.TabEvent();
        event.setData(hwConfig);
        EventBusManager.getInstance().post(event);
        super.onBackPressed();
    }

    private void setupPublishTime() {
        TextView timeView = (TextView) findViewById(R.id.hwsetting_publish_time);
        CheckBox repeatBox = (CheckBox) findViewById(R.id.hwsetting_repeat_check);
        TextView repeatLabel = (TextView) findViewById(R.id.hwsetting_repeat_label);
        dateClearButton = findViewById(R.id.hwsetting_publish_time_clear);

        // Weekly repeat needs a publish time, so it is offered only once one is set.
        if (hwConfig.publishTime > 0) {
            timeView.setText(formatTime(hwConfig.publishTime));
            dateClearButton.setVisibility(View.VISIBLE);
            repeatBox.setEnabled(true);
            repeatBox.setChecked(hwConfig.repeatPublish);
            repeatLabel.setTextColor(ContextCompat.getColor(this, R.color.black_d));
        } else {
            timeView.setText("");
            dateClearButton.setVisibility(View.GONE);
            // The box is unchecked before it is disabled, and before its listener is attached
            // below, so this reset does not reach RepeatPublishListener.
            repeatBox.setChecked(false);
            repeatBox.setEnabled(false);
            repeatLabel.setTextColor(ContextCompat.getColor(this, R.color.black_b));
        }
        // Listeners are attached only after the initial state is set, so loading the saved values
        // does not count as an edit.
        repeatBox.setOnCheckedChangeListener(new RepeatPublishListener(this));
        // The clear button gets the time text, the repeat box and its label, the same views the
        // branches above set.
        dateClearButton.setOnClickListener(new ClearRepeatPublishListener(this, timeView, repeatBox, repeatLabel));

        // Any time from now on can be picked.
        datePicker = new com.jzxiang.pickerview.TimePickerDialog.Builder().setCallBack(new PublishTimePickListener(this, repeatBox, repeatLabel, timeView))
                .setCancelStringId("取消").setSureStringId("确定").setTitleStringId("")
                .setYearText("年").setMonthText("月").setDayText("日").setHourText("时").setMinuteText("分").setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis()).setMaxMillseconds(315360000000L + System.currentTimeMillis())
                .setCurrentMillseconds(hwConfig.publishTime > 0 ? hwConfig.publishTime : System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.blue_c)).setType(com.jzxiang.pickerview.data.Type.ALL)
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.blue_c)).setWheelItemTextSize(12)
                .build();
        // The dialog is built once, with the time current at setup, and taps on the container are
        // handled by ShowFilterListener.
        findViewById(R.id.hwsetting_publish_time_container).setOnClickListener(new ShowFilterListener(this));
    }

    /**
     * Option i is played i + 1 times.
     */
    private void setupPlayCount() {
        playCountOptions = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            playCountOptions.add(i + "遍");
        }
        // Clamps the stored count to an option index from 0 to 4. Count 3 gives index 2 (3遍), 0 or
        // less gives min(0,5)-1 = -1, raised to 0, and 9 gives min(9,5)-1 = 4.
        int selected = Math.max(0, Math.min(hwConfig.nativePlayCount, playCountOptions.size()) - 1);
        listenCountText = (TextView) findViewById(R.id.hwsetting_listen_count);
        listenCountText.setText(playCountOptions.get(selected));
        // Only one option list is set, so the picker opens on that index and the other two indices
        // are 0.
        countPicker = new com.bigkoo.pickerview.OptionsPickerView.Builder(this, new PlayCountPickerListener(this))
                .setSubmitText("确定").setCancelText("取消").setSelectOptions(selected, 0, 0).setOutSideCancelable(true).build();
        countPicker.setPicker(playCountOptions);
        findViewById(R.id.hwsetting_listen_count_container).setOnClickListener(new ShowPickerListener(this));
    }

    /**
     * The play box turns playing on or off; while on, the mode box picks auto (checked) or manual
     * play.
     */
    private void setupPlay() {
        CheckBox playBox = (CheckBox) findViewById(R.id.hwsetting_play_check);
        CheckBox playModeBox = (CheckBox) findViewById(R.id.hwsetting_playmode_check);
        TextView playModeLabel = (TextView) findViewById(R.id.hwsetting_playmode_label);
        // Any value other than PLAY_DISABLED counts as playing, and the mode box is checked only
        // for PLAY_AUTO.
        boolean playing = hwConfig.play != HwConfig.PLAY_DISABLED;
        playBox.setChecked(playing);
        playModeBox.setChecked(hwConfig.play == HwConfig.PLAY_AUTO);
        // While playing is off, the mode box is disabled and its label grey (black_b); while it is
        // on, the label is dark (black_d).
        playModeBox.setEnabled(playing);
        playModeLabel.setTextColor(ContextCompat.getColor(this, playing ? R.color.black_d : R.color.black_b));
        playModeBox.setOnCheckedChangeListener(new PlayModeListener(this));
        playBox.setOnCheckedChangeListener(new TextColorCheckListener(this, playModeLabel, playModeBox));
    }

    /**
     * Each star is 20 points.
     */
    private void setupScore() {
        BaseRatingBar scoreBar = (BaseRatingBar) findViewById(R.id.hwsetting_score_rating);
        // A null full score leaves the bar at the rating its layout gives it.
        if (hwConfig.nativeFullScore != null) {
            // Stars are score / 20; for example, a full score of 100 shows 5 stars and 70 shows
            // 3.5.
            scoreBar.setRating(hwConfig.nativeFullScore / 20f);
        }
        scoreBar.setOnRatingChangeListener(new ScoreRatingListener(this));
    }

    /**
     * The translate box turns translation on or off; while on, the mode box shows it from the
     * start (checked) or on demand.
     */
    private void setupTranslate() {
        CheckBox translateBox = (CheckBox) findViewById(R.id.hwsetting_translate_check);
        CheckBox translateModeBox = (CheckBox) findViewById(R.id.hwsetting_translatemode_check);
        TextView translateModeLabel = (TextView) findViewById(R.id.hwsetting_translatemode_label);
        // Any value other than TRANS_NEVER means translation is on, and the mode box is checked
        // only for TRANS_SHOW.
        boolean translating = hwConfig.translate != HwConfig.TRANS_NEVER;
        translateBox.setChecked(translating);
        translateModeBox.setChecked(hwConfig.translate == HwConfig.TRANS_SHOW);
        translateModeBox.setEnabled(translating);
        translateModeLabel.setTextColor(ContextCompat.getColor(this, translating ? R.color.black_d : R.color.black_b));
        translateModeBox.setOnCheckedChangeListener(new TranslateSwitchListener(this));
        translateBox.setOnCheckedChangeListener(new TranslateToggleListener(this, translateModeBox, translateModeLabel));
    }

    private void setupShowOther() {
        CheckBox showOtherBox = (CheckBox) findViewById(R.id.hwsetting_showother_check);
        // Checked only for SHOWOTHER_SHOW; any other value shows the box unchecked.
        showOtherBox.setChecked(hwConfig.showOther == HwConfig.SHOWOTHER_SHOW);
        showOtherBox.setOnCheckedChangeListener(new ShowOtherSwitchListener(this));
    }

    /**
     * For example 2019-09-01 08:30.
     */
    final String formatTime(long millis) {
        // A new formatter is made on each call and uses the device's default time zone and locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }
}
