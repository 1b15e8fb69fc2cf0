/*
 * Shows the task list of one event, whose id arrives in the launch Intent, in a pull-to-refresh
 * list, and shows a full-screen rules dialog from the title bar's right button. onCreate creates
 * the empty task list before building the views, because the adapter is bound to that same list
 * object. autoRefresh then fires the refresh listener, and loadEvent sends the detail request for
 * eventId to EventDetailCallback. The response field is shared state read by showRuleDialog and
 * findStep. showRuleDialog returns early while no response with an event is stored; findStep does
 * not check.
 */
package com.zalbevia.teacher.activity.event;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.response.EventDetailResponse;
import com.zalbevia.teacher.response.vo.Event;
import com.zalbevia.teacher.response.vo.FormDailyStepConfig;
import com.zalbevia.teacher.response.vo.Step;
import com.zalbevia.teacher.response.vo.Task;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.view.smartRefreshLayout.RefreshStyler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EventDetailActivity extends BaseActivity {

    /**
     * Set once in initData from the Intent; becomes 0 when the extra is absent.
     */
    private long eventId;
    List<Task> tasks;
    RecyclerView stepRecyclerView;
    BaseQuickAdapter<Task, BaseViewHolder> stepAdapter;
    SmartRefreshLayout refreshLayout;
    EventDetailResponse response;
    RelativeLayout emptyLayout;

    /**
     * The extra key must match the one initData reads, or eventId falls back to 0.
     */
    public static void start(Context context, long eventId) {
        Intent intent = new Intent(context, EventDetailActivity.class);
        intent.putExtra("INTENT_EVENT_ID", eventId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        // initView hands the tasks list to the adapter, so initData must create it first or the
        // adapter would receive null.
        initData();
        initView();
    }

    private void initData() {
        eventId = getIntent().getLongExtra("INTENT_EVENT_ID", 0);
        tasks = new ArrayList<>();
    }

    private void initView() {
        setTitle("活动任务列表");
        addBackBtn();
        initRightButton();
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.step_list_srl);
        stepRecyclerView = (RecyclerView) findViewById(R.id.step_list_rv);
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_rl);

        stepRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        RefreshStyler.setup(refreshLayout, mActivity);
        // The adapter holds this activity's tasks list itself, so code that changes tasks changes
        // what the list shows once the adapter is notified.
        stepRecyclerView.setAdapter(stepAdapter = new TaskStepAdapter(this, R.layout.item_event_step, tasks));
        stepRecyclerView.addItemDecoration(new SpacingItemDecoration(this));
        // Only pull-to-refresh is enabled; the whole task list comes from one detail response, so
        // there is no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new EventRefreshListener(this));
        emptyLayout.setOnClickListener(new DismissOnClickListener(this));
        // Starts the first load at once, through the listener registered above, without the user
        // pulling.
        refreshLayout.autoRefresh();

    }

    private void initRightButton() {
        TextView rightTv = getRightTextView();
        rightTv.setText("活动规则");
        rightTv.setOnClickListener(new EventDetailClickListener(this));
    }

    /**
     * Package-visible so the title-bar click listener can call it; it does nothing until a
     * response carrying an event has been stored.
     */
    final void showRuleDialog() {
        if (response == null || response.event == null) {
            return;
        }
        Event event = response.event;
        View view = getLayoutInflater().inflate(R.layout.dialog_event_rule, null);
        Dialog dialog = new Dialog(this, R.style.dialog);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.dialog);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // 获取对应窗口的属性，从而改变大小
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // -1 is MATCH_PARENT, so together with the zero decor padding the dialog fills the window
        // in both directions.
        lp.width = -1;
        lp.height = -1;
        dialogWindow.setAttributes(lp);
        dialog.setContentView(view);
        dialog.show();
        // Applied after show, so the dialog can be closed only by the button wired at the end.
        dialog.setCanceledOnTouchOutside(false);

        TextView eventTitleTv = (TextView) view.findViewById(R.id.event_title_tv);
        TextView timeTv = (TextView) view.findViewById(R.id.event_time_tv);
        TextView releaseTv = (TextView) view.findViewById(R.id.task_release_time_tv);
        TextView endTv = (TextView) view.findViewById(R.id.task_end_time_tv);
        TextView ruleTv = (TextView) view.findViewById(R.id.event_rule_tv);
        TextView descripTv = (TextView) view.findViewById(R.id.event_description_tv);
        final TextView knowTv = (TextView) view.findViewById(R.id.i_know_tv);

        eventTitleTv.setText(event.title);
        // The start date is formatted directly, but the end goes through formatDate, so an end
        // exactly at midnight shows the day before.
        timeTv.setText(CommonUtils.formatDotDate(event.startTime) + "——" + formatDate(event.endTime));
        // Only response and event are checked at the top, so this line assumes formConfig and its
        // formDailyStepConfig are present.
        FormDailyStepConfig config = event.formConfig.formDailyStepConfig;
        // Both offsets are durations, not timestamps, and are printed as hours and minutes by
        // formatDuration.
        releaseTv.setText(formatDuration(config.stepStartTimeOffsetMillis));
        endTv.setText(formatDuration(config.stepEndTimeOffsetMillis));
        ruleTv.setText(event.ruleTypeStr);
        descripTv.setText(event.introduction);

        knowTv.setOnClickListener(new DialogDismissListener(this,dialog));

    }

    // Formats a millisecond offset as "HH:MM"
    private String formatDuration(long time) {
        // Whole seconds. For 30,600,000 ms this gives 30600 s, hour 8
        // and min 30, which prints as "08:30". Hours do not wrap at 24, so a 25-hour offset prints
        // "25:00".
        long totalSeconds = time / 1000;
        int hour = (int) (totalSeconds / 3600);
        int min = (int) ((totalSeconds - hour * 60 * 60) / 60);
        int second = (int) (totalSeconds - hour * 60 * 60 - min * 60);
        String text = "";
        text = text + (hour < 10 ? ("0" + hour + ":") : (hour + ":"));
        text = text + (min < 10 ? ("0" + min + ":") : (min + ":"));
        // Each field was appended with a trailing colon, so this cut turns "08:30:" into "08:30".
        text = text.substring(0, text.length() - 1);

        return text;
    }

    /**
     * Linear search of the stored event's steps by id; when nothing matches it returns a fresh
     * empty Step, so callers never get null, but response and its event must already be set.
     */
    final Step findStep(long templateId) {
        List<Step> steps = response.event.steps;
        for (int i = 0; i < steps.size(); i++) {
            Step step = steps.get(i);
            if (step.id == templateId)
                return step;
        }
        return new Step();
    }

    public void loadEvent() {
        // The result is handled by EventDetailCallback, which is given this activity.
        networkManager.loadEventDetail(eventId, new EventDetailCallback(this));
    }

    // An end time exactly at midnight is shown as the previous day
    private String formatDate(long time) {
        // Calendar.getInstance uses the device's default time zone, so the midnight test is in
        // local time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int sec = calendar.get(Calendar.SECOND);
        int mills = calendar.get(Calendar.MILLISECOND);
        if (hour == 0 && min == 0 && sec == 0 && mills == 0) {
            // Only an exact 00:00:00.000 moves back one day; one millisecond later keeps the same
            // date.
            calendar.add(Calendar.DAY_OF_YEAR, -1);
        }
        return CommonUtils.formatDotDate(calendar.getTimeInMillis());
    }

}
