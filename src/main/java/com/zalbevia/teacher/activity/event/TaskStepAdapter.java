/*
 * Binds task rows of the event detail list. Each row shows the day index of the task's step, the
 * formatted release and deadline times, the title and a status badge, and it gets a click listener
 * that carries the task and its step. The status picks the colors: 3 is waiting to be published
 * (gray), 4 is in progress (green) and 5 is closed (blue).
 */
package com.zalbevia.teacher.activity.event;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Step;
import com.zalbevia.teacher.response.vo.Task;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.view.RoundTextView;

import java.util.List;

class TaskStepAdapter extends BaseQuickAdapter<Task, BaseViewHolder> {
    final EventDetailActivity activity;

    TaskStepAdapter(EventDetailActivity activity, int layoutResId, List data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Task item) {
        // The step is looked up on the activity by stepId, and its idx becomes the row label; for
        // example, idx 3 gives "Day 3".
        Step step = activity.findStep(item.stepId);
        helper.setText(R.id.step_day_tv, "Day " + step.idx);
        helper.setText(R.id.step_release_time_tv, "发布时间：" + CommonUtils.formatMonthDayHourMinute(item.startTime));
        helper.setText(R.id.step_end_time_tv, "截止时间：" + CommonUtils.formatMonthDayHourMinute(item.endTime));
        // Concatenating with an empty string turns a null title into the text "null" rather than
        // throwing.
        helper.setText(R.id.step_title_tv, "" + item.title);
        RoundTextView roundTextView = (RoundTextView) helper.getView(R.id.step_status_tv);
        // Only statuses 3, 4 and 5 restyle the row. Any other value keeps the badge text and
        // colors left on the recycled holder by the item bound to it before.
        switch (item.status) {
            case 3: // 待开启
                roundTextView.setText("等待发布");
                roundTextView.setSolidColor(ContextCompat.getColor(activity.mActivity, R.color.gray_b));
                // The status dot is filled with the same color resource as the badge.
                helper.setImageResource(R.id.step_status_riv, R.color.gray_b);
                // Pending rows use black_a for all four texts. Statuses 4 and 5 use black_d for
                // the day and title and black_b for both times.
                helper.setTextColor(R.id.step_day_tv, ContextCompat.getColor(activity.mActivity, R.color.black_a));
                helper.setTextColor(R.id.step_title_tv, ContextCompat.getColor(activity.mActivity, R.color.black_a));
                helper.setTextColor(R.id.step_release_time_tv, ContextCompat.getColor(activity.mActivity, R.color.black_a));
                helper.setTextColor(R.id.step_end_time_tv, ContextCompat.getColor(activity.mActivity, R.color.black_a));
                break;
            case 4:
                roundTextView.setText("进行中");
                roundTextView.setSolidColor(ContextCompat.getColor(activity.mActivity, R.color.green_d));
                helper.setImageResource(R.id.step_status_riv, R.color.green_d);
                helper.setTextColor(R.id.step_day_tv, ContextCompat.getColor(activity.mActivity, R.color.black_d));
                helper.setTextColor(R.id.step_title_tv, ContextCompat.getColor(activity.mActivity, R.color.black_d));
                helper.setTextColor(R.id.step_release_time_tv, ContextCompat.getColor(activity.mActivity, R.color.black_b));
                helper.setTextColor(R.id.step_end_time_tv, ContextCompat.getColor(activity.mActivity, R.color.black_b));
                break;
            case 5:
                roundTextView.setText("已截止");
                roundTextView.setSolidColor(ContextCompat.getColor(activity.mActivity, R.color.blue_c));
                helper.setImageResource(R.id.step_status_riv, R.color.blue_c);
                helper.setTextColor(R.id.step_day_tv, ContextCompat.getColor(activity.mActivity, R.color.black_d));
                helper.setTextColor(R.id.step_title_tv, ContextCompat.getColor(activity.mActivity, R.color.black_d));
                helper.setTextColor(R.id.step_release_time_tv, ContextCompat.getColor(activity.mActivity, R.color.black_b));
                helper.setTextColor(R.id.step_end_time_tv, ContextCompat.getColor(activity.mActivity, R.color.black_b));
                break;
        }
        // A new listener is attached on every bind, so a click always refers to the task and step
        // bound to this row.
        helper.itemView.setOnClickListener(new TaskStepClickListener(this, item, step));
    }
}
