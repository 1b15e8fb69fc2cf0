/*
 * Form for creating or editing an announcement: title, body, an optional scheduled time and target
 * classes. onCreate picks the mode from the parsed extra, then initViews builds the views and the
 * date picker. In create mode the class list is fetched first, and ClassListLoadCallback calls
 * bindViews once classes is set. In edit mode bindViews runs at once with the passed announcement.
 * Listener classes in this package read and write this activity's fields directly, such as
 * scheduledMillis, scheduleTimeView and classAdapter.
 */
package com.zalbevia.teacher.activity.announcement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.response.vo.Announcement;
import com.zalbevia.teacher.response.vo.Clazz;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode 0 creates an announcement (no extra); mode 1 edits the one passed in. The override onDateSet
 * below stores the chosen time.
 */
public class AnnouncementEditActivity extends BaseActivity implements com.jzxiang.pickerview.listener.OnDateSetListener {
    EditText titleEdit;
    EditText contentEdit;
    TextView scheduleTipView;
    TextView noScheduleView;
    TextView scheduleTimeView;
    View clearTimeView;
    TextView classTipView;
    TextView noClassView;
    View allClassContainer;
    ImageView allClassImage;
    TextView allClassText;
    ListView classListView;
    TextView confirmButton;
    View loadingView;
    com.jzxiang.pickerview.TimePickerDialog datePicker;
    /**
     * Holds the class rows; initViews creates it empty and bindViews fills it.
     */
    ClassSelectAdapter classAdapter;

    int mode;
    Announcement announcement;
    List<Clazz> classes;
    /**
     * The chosen schedule in epoch milliseconds. It is 0 until the picker reports a date, and
     * ClearScheduleListener sets it back to 0.
     */
    long scheduledMillis;

    public static void start(Context context) {
        Intent intent = new Intent(context, AnnouncementEditActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, Announcement announcement) {
        Intent intent = new Intent(context, AnnouncementEditActivity.class);
        intent.putExtra("INTENT_ANNOUNCEMENT", StorageUtils.toJson(announcement));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_updateorcreate);
        // The mode depends only on whether this parse yields null. start(Context) adds no extra.
        announcement = StorageUtils.fromJson(getIntent().getStringExtra("INTENT_ANNOUNCEMENT"), Announcement.class);
        // mode 0: create, mode 1: edit
        if (announcement == null) {
            mode = 0;
        } else {
            mode = 1;
        }
        // initViews must run after mode is set, because it picks the title from mode.
        initViews();
        // Create mode waits for the class list before calling bindViews, because bindViews adds
        // classes to the adapter.
        if (mode == 0) {
            loadClasses();
        } else {
            bindViews();
        }
    }

    /**
     * Only finds views and builds the adapter and picker; text and listeners that depend on mode
     * or data are set in bindViews. The picker's range is fixed here. It starts at the moment
     * initViews runs and spans 315360000000 ms, which is 3650 days of 86,400,000 ms.
     */
    private void initViews() {
        addBackBtn();
        if (mode == 0) {
            setTitle("发布公告");
        } else {
            setTitle("编辑公告");
        }

        titleEdit = (EditText) findViewById(R.id.notice_update_title);
        contentEdit = (EditText) findViewById(R.id.notice_update_content);
        scheduleTipView = (TextView) findViewById(R.id.notice_update_schedule_tip);
        noScheduleView = (TextView) findViewById(R.id.notice_update_no_schedule);
        scheduleTimeView = (TextView) findViewById(R.id.notice_update_schedule_time);
        clearTimeView = findViewById(R.id.notice_update_time_clear);
        classTipView = (TextView) findViewById(R.id.notice_update_class_tip);
        noClassView = (TextView) findViewById(R.id.notice_update_no_class);
        allClassContainer = findViewById(R.id.notice_update_allclass_container);
        allClassImage = (ImageView) findViewById(R.id.notice_update_allclass_img);
        allClassText = (TextView) findViewById(R.id.notice_update_allclass_text);
        classListView = (ListView) findViewById(R.id.notice_update_classlist);
        classAdapter = new ClassSelectAdapter(this, R.layout.item_mixpublish, new ArrayList<Clazz>());
        classListView.setAdapter(classAdapter);
        confirmButton = (TextView) findViewById(R.id.notice_update_confirm_btn);
        loadingView = findViewById(R.id.loadingview);

        // selectable range: now up to ten years ahead
        datePicker = new com.jzxiang.pickerview.TimePickerDialog.Builder().setCallBack(this)
                .setCancelStringId("取消").setSureStringId("确定").setTitleStringId("")
                .setYearText("年").setMonthText("月").setDayText("日").setHourText("时").setMinuteText("分").setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis()).setMaxMillseconds(315360000000L + System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.blue_c)).setType(com.jzxiang.pickerview.data.Type.ALL)
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.blue_c)).setWheelItemTextSize(12)
                .build();
    }

    /**
     * ClassListLoadCallback hides the loading view in both outcomes. On success it binds the form;
     * on failure it shows a hint whose tap calls this method again.
     */
    final void loadClasses() {
        showLoadingView(loadingView);
        networkManager.loadAnnouncementCreateClassList(new ClassListLoadCallback(this));
    }

    /**
     * Adds rows with addAll and attaches listeners, so a second call would add the rows again.
     */
    final void bindViews() {
        if (mode == 0) {
            interceptEditEnter(titleEdit);
            interceptEditEnter(contentEdit);
            scheduleTipView.setText("预约发布时间");
            noScheduleView.setVisibility(View.GONE);
            scheduleTimeView.setOnClickListener(new SchedulePickerClickListener(this));
            clearTimeView.setOnClickListener(new ClearScheduleListener(this));
            classTipView.setText("选择班级");
            noClassView.setVisibility(View.GONE);

            allClassContainer.setVisibility(View.VISIBLE);
            allClassContainer.setOnClickListener(new AllClassToggleListener(this));
            allClassImage.setImageResource(R.drawable.btn_none);
            allClassText.setTextColor(ContextCompat.getColor(this, R.color.black_a));
            classAdapter.addAll(classes);
            // Only create mode registers a SelectionListener. In edit mode it stays null, and
            // setAllChecked then skips the callbacks.
            classAdapter.setListener(new CheckStateListener(this));
            confirmButton.setText("发布");
            confirmButton.setOnClickListener(new PublishClickListener(this));
        } else {
            interceptEditEnter(titleEdit);
            titleEdit.setText(announcement.title);
            interceptEditEnter(contentEdit);
            contentEdit.setText(announcement.message);

            if (announcement.status == 20) {
                scheduleTipView.setText("预约发布时间");
            } else {
                scheduleTipView.setText("发布时间");
            }
            // In edit mode the time is shown muted and not bold. No picker or clear listener is
            // attached, unlike create mode.
            noScheduleView.setVisibility(View.VISIBLE);
            scheduleTimeView.setTextColor(ContextCompat.getColor(this, R.color.gray_b));
            scheduleTimeView.setTextSize(14);
            scheduleTimeView.getPaint().setFakeBoldText(false);
            // Only statuses 1 and 20 set a time. For any other status the view keeps its layout
            // text.
            if (announcement.status == 1) {
                //已执行
                scheduleTimeView.setText(CommonUtils.formatDateTimeCn(announcement.updateTime));
            } else if (announcement.status == 20) {
                //待执行
                scheduleTimeView.setText(CommonUtils.formatDateTimeCn(announcement.scheduledTime));
            }

            classTipView.setText("选择班级");
            noClassView.setVisibility(View.VISIBLE);

            // Select-all is hidden, and the rows come from the announcement's own class list
            // rather than a new fetch.
            allClassContainer.setVisibility(View.GONE);
            classAdapter.addAll(announcement.classes);
            confirmButton.setText("保存");
            confirmButton.setOnClickListener(new SaveClickListener(this));
        }
    }

    /**
     * Picker callback: stores the millis for the publish step, shows them formatted in the filled
     * text color, and reveals the clear control that undoes this.
     */
    @Override
    public void onDateSet(com.jzxiang.pickerview.TimePickerDialog timePickerView, long millis) {
        scheduledMillis = millis;
        scheduleTimeView.setText(CommonUtils.formatDateTimeCn(millis));
        scheduleTimeView.setTextColor(ContextCompat.getColor(this, R.color.black_d));
        clearTimeView.setVisibility(View.VISIBLE);
    }

    /**
     * The checked state lives on each Clazz item. allChecked only records the value from the last
     * setAllChecked call.
     */
    class ClassSelectAdapter extends ArrayAdapter<Clazz> {
        SelectionListener listener;
        boolean allChecked = false;

        public ClassSelectAdapter(Context context, int resource, List<Clazz> objects) {
            super(context, resource, objects);
        }

        /**
         * One listener serves every row. It receives this adapter and the activity, and finds the
         * tapped class through the view tag set in getView.
         */
        View.OnClickListener checkClickListener = new ClazzItemClickListener(this, AnnouncementEditActivity.this);

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ClassSelectHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mixpublish, null);
                holder = new ClassSelectHolder();
                convertView.setTag(holder);
                holder.nameView = (TextView) convertView.findViewById(R.id.im_select);
                holder.nameView.setOnClickListener(checkClickListener);
            } else {
                holder = (ClassSelectHolder) convertView.getTag();
            }
            Clazz clazz = getItem(position);
            // The label is grade text, class text and student count. For example, grade.info "G1",
            // info "C2" and studentCount 30 give "G1C2 (30人)".
            if (clazz.grade != null) {
                holder.nameView.setText(clazz.grade.info + clazz.info + " (" + clazz.studentCount + "人)");
            } else {
                holder.nameView.setText(clazz.info + " (" + clazz.studentCount + "人)");
            }
            // The tag is reset on every bind because a recycled row may still carry the class of
            // an earlier position.
            holder.nameView.setTag(clazz);
            // A checked row is drawn selected with white text and an unchecked row unselected with
            // dark text, so each redraw follows isChecked.
            if (clazz.isChecked) {
                holder.nameView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                holder.nameView.setSelected(true);
            } else {
                holder.nameView.setTextColor(ContextCompat.getColor(getContext(), R.color.black_c));
                holder.nameView.setSelected(false);
            }

            return convertView;
        }

        public void setListener(SelectionListener listener) {
            this.listener = listener;
        }

        /**
         * Sets isChecked on every row, tells the listener which way it went, then notifies so the
         * visible rows redraw. On an empty adapter only the flag and the listener callback take
         * effect.
         */
        public void setAllChecked(boolean allChecked) {
            this.allChecked = allChecked;
            for (int i = 0; i < getCount(); i++) {
                getItem(i).isChecked = allChecked;
            }
            if (listener != null) {
                if (allChecked) {
                    listener.onAllSelected();
                } else {
                    listener.onNoneSelected();
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Collects ids in adapter order and returns an empty list when nothing is checked.
         */
        public List<Integer> getCheckedIds() {
            List<Integer> checkedIds = new ArrayList<>();
            for (int i = 0; i < getCount(); i++) {
                if (getItem(i).isChecked) {
                    checkedIds.add(getItem(i).id);
                }
            }
            return checkedIds;
        }

        class ClassSelectHolder {
            TextView nameView;
        }
    }

    /**
     * Fired by setAllChecked once every row has changed.
     */
    interface SelectionListener {
        void onAllSelected();

        void onNoneSelected();
    }
}
