/*
 * Binds each StudentHomework to a row of the item_hwcoverlist layout, inflating a row only when no
 * recycled view is given and keeping its child views in a ViewHolder stored as the row's tag. What
 * the row shows depends on the item's status: status 1 offers a remind badge, statuses 2 and 3
 * show the finish time plus either practice statistics or a coloured score, and status 4 shows a
 * given-up state. Score colours come from two thresholds on a 0–5 scale, read first from
 * HomeworkManager's current homework, then from the item, then from fixed defaults. A tap on the
 * remind badge goes through RemindClickListener to this adapter's AccountApiClient, and
 * RemindCallback handles the reply.
 */
package com.zalbevia.teacher.adapter2;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.util.CommonUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.manager.AccountApiClient;
import com.zalbevia.teacher.response.vo.StudentHomework;
import com.zalbevia.view.RoundTextView;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Rows are rebuilt from the item on every getView call, so each branch below must set every view
 * it relies on, because a recycled row still carries whatever the previous item left there.
 */
public class HomeworkListAdapter extends ArrayAdapter<StudentHomework> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared with RemindClickListener and RemindCallback, which read it through the adapter to
     * send reminders and to show error toasts.
     */
    AccountApiClient cache;

    public HomeworkListAdapter(Context context, int resource, List<StudentHomework> studentHomeworks) {
        super(context, resource, studentHomeworks);
        this.context = context;
        // Created once so that getView does not look up an inflater for every row.
        inflater = LayoutInflater.from(context);
        this.cache = new AccountApiClient(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // On the recycled path this fresh holder is replaced by the one stored in the row's tag.
        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hwcoverlist, null);
            viewHolder.portrait = (ImageView) convertView.findViewById(R.id.item_portrait_img);
            viewHolder.name = (TextView) convertView.findViewById(R.id.item_name);
            viewHolder.time = (TextView) convertView.findViewById(R.id.item_time);
            viewHolder.expireFinish = (TextView) convertView.findViewById(R.id.item_expire_finish);
            viewHolder.tip = (TextView) convertView.findViewById(R.id.item_tip);
            viewHolder.mark = (TextView) convertView.findViewById(R.id.item_mark);
            viewHolder.costTime = (TextView) convertView.findViewById(R.id.item_cost_time);
            viewHolder.status = (RoundTextView) convertView.findViewById(R.id.item_status);
            // The tag is the only link from a recycled row back to its views, so the else branch
            // depends on it being set here.
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        // The cost-time view is hidden for every item and never filled in below.
        viewHolder.costTime.setVisibility(View.GONE);
        StudentHomework studentHomework = getItem(position);
        // A non-empty portrait URL is loaded through ImageManager; otherwise a local picture is
        // chosen by sex.
        if (StringUtils.isNotEmpty(studentHomework.student.portraitUrl))
            ImageManager.getInstance(context).displayAvatar(studentHomework.student.portraitUrl, viewHolder.portrait);
        else {
            // A null sex and 0 both give the boy picture, and any other value gives the girl
            // picture.
            if (studentHomework.student.sex == null)
                viewHolder.portrait.setImageResource(R.drawable.img_boy);
            else if (studentHomework.student.sex == 0)
                viewHolder.portrait.setImageResource(R.drawable.img_boy);
            else
                viewHolder.portrait.setImageResource(R.drawable.img_girl);
        }
        // With an alias the name reads like "Name · Alias"; a null alias shows the bare name, but
        // an empty alias still adds the separator.
        if (studentHomework.student.alias != null)
            viewHolder.name.setText(studentHomework.student.name + " · " + studentHomework.student.alias);
        else
            viewHolder.name.setText(studentHomework.student.name);

        // Status values other than 1–4 match no case and leave the row's time, tip, mark and badge
        // as they were.
        switch (studentHomework.status) {
            case 1: {
                // A rejected item shows the sent-back-to-redo text instead of the not-submitted
                // text.
                if (studentHomework.isRejected)
                    viewHolder.tip.setText("发回重做");
                else
                    viewHolder.tip.setText("未提交练习");
                viewHolder.mark.setText("");
                viewHolder.time.setVisibility(View.GONE);
                viewHolder.expireFinish.setVisibility(View.GONE);
                // A null lastRemindTime means no reminder has been sent, so the badge becomes a
                // blue outlined remind button; otherwise it shows a grey, non-clickable
                // already-reminded badge.
                if (studentHomework.lastRemindTime == null) {
                    viewHolder.status.setText("督促");
                    viewHolder.status.setSolidColor(ContextCompat.getColor(context, R.color.full_trans));
                    viewHolder.status.setBorderColor(ContextCompat.getColor(context, R.color.blue_c));
                    viewHolder.status.setTextColor(ContextCompat.getColor(context, R.color.blue_c));
                    viewHolder.status.setClickable(true);
                    // Each bind attaches a new listener holding this row's current item, so a
                    // recycled row never reminds the previous student.
                    viewHolder.status.setOnClickListener(new RemindClickListener(this, studentHomework));
                } else {
                    viewHolder.status.setText("已督促");
                    viewHolder.status.setClickable(false);
                    viewHolder.status.setSolidColor(ContextCompat.getColor(context, R.color.full_trans));
                    viewHolder.status.setBorderColor(ContextCompat.getColor(context, R.color.gray_b));
                    viewHolder.status.setTextColor(ContextCompat.getColor(context, R.color.gray_b));
                }
                break;
            }
            // When a deadline exists and finishTime is later, a Chinese comma is appended to the
            // time and the late-finish label is shown next to it.
            case 2: {
                viewHolder.time.setVisibility(View.VISIBLE);
                if (studentHomework.deadlineTime != null){
                    if (studentHomework.finishTime > studentHomework.deadlineTime) {
                        viewHolder.time.setText(CommonUtils.formatMonthDayHourMinute(studentHomework.finishTime) + "，");
                        viewHolder.expireFinish.setVisibility(View.VISIBLE);
                    }else{
                        viewHolder.expireFinish.setVisibility(View.GONE);
                        viewHolder.time.setText(CommonUtils.formatMonthDayHourMinute(studentHomework.finishTime));
                    }
                }else {
                    viewHolder.expireFinish.setVisibility(View.GONE);
                    viewHolder.time.setText(CommonUtils.formatMonthDayHourMinute(studentHomework.finishTime));
                }
                // Types 14, 15, 17 and 18 show practice statistics with an empty mark; rates are
                // truncated to whole percents, so 0.857 gives 85%.
                if (studentHomework.type == 14) {
                    viewHolder.mark.setText("");
                    viewHolder.tip.setText("正确率：" + (int) (studentHomework.practiceCorrectRate * 100.0) + "%  用时：" + CommonUtils.formatMinutesCn(studentHomework.practiceLength));
                }
                else if (studentHomework.type == 15){
                    viewHolder.mark.setText("");
                    viewHolder.tip.setText("学习时长：" + CommonUtils.formatMinutesCn(studentHomework.practiceLength));
                } else if(studentHomework.type == 17){
                    viewHolder.mark.setText("");
                    viewHolder.tip.setText("掌握率：" + (int) (studentHomework.masterWordRate * 100.0) + "%  用时：" + CommonUtils.formatMinutesCn(studentHomework.practiceLength));
                }else if(studentHomework.type == 18){
                    viewHolder.mark.setText("");
                    viewHolder.tip.setText("正确率：" + (int) (studentHomework.practiceCorrectRate * 100.0) + "%  用时：" + CommonUtils.formatMinutesCn(studentHomework.practiceLength));
                }else {
                    // The system score is compared with thresholds scaled by 20: with the defaults
                    // 4.0 and 2.5, a score of 85 is at least 80 and turns green, 60 is at least 50
                    // and turns yellow, and 40 turns red.
                    if (studentHomework.suggestScore != null) {
                        viewHolder.tip.setText("系统评分");
                        viewHolder.mark.setText("" + studentHomework.suggestScore);
                        // Black is set first as a base colour, and one of the three branches below
                        // then overrides it.
                        viewHolder.mark.setTextColor(ContextCompat.getColor(context, R.color.black_d));
                        if (studentHomework.suggestScore >= (getExcellentThreshold(studentHomework) * 20.0d))
                            viewHolder.mark.setTextColor(ContextCompat.getColor(context, R.color.green_a));
                        else if (studentHomework.suggestScore >= (getGoodThreshold(studentHomework) * 20.0d))
                            viewHolder.mark.setTextColor(ContextCompat.getColor(context, R.color.yellow_c));
                        else
                            viewHolder.mark.setTextColor(ContextCompat.getColor(context, R.color.red_a));
                    } else {
                        viewHolder.tip.setText("暂无评分");
                        viewHolder.mark.setText("");
                    }
                }
                // For types with a score the badge always reads awaiting review in the active
                // style; the practice types switch to reviewed in grey once isTeacherViewed is
                // true.
                if (studentHomework.type != 14
                        && studentHomework.type != 15
                        && studentHomework.type != 17
                        &&  studentHomework.type != 18) {
                    viewHolder.status.setText("待批阅");
                    setStatusButton(viewHolder.status, true);
                } else {
                    viewHolder.status.setText(studentHomework.isTeacherViewed ? "已批阅" : "待批阅");
                    setStatusButton(viewHolder.status, !studentHomework.isTeacherViewed);
                }
                break;
            }
            // Unlike status 2, the badge for the practice types is set inside each type branch,
            // and for the other types it is fixed to reviewed.
            case 3: {
                viewHolder.time.setVisibility(View.VISIBLE);
                if (studentHomework.deadlineTime != null){
                    if (studentHomework.finishTime > studentHomework.deadlineTime) {
                        viewHolder.time.setText(CommonUtils.formatMonthDayHourMinute(studentHomework.finishTime) + "，");
                        viewHolder.expireFinish.setVisibility(View.VISIBLE);
                    }else{
                        viewHolder.expireFinish.setVisibility(View.GONE);
                        viewHolder.time.setText(CommonUtils.formatMonthDayHourMinute(studentHomework.finishTime));
                    }
                }else {
                    viewHolder.expireFinish.setVisibility(View.GONE);
                    viewHolder.time.setText(CommonUtils.formatMonthDayHourMinute(studentHomework.finishTime));
                }
                if (studentHomework.type == 14) {
                    viewHolder.mark.setText("");
                    viewHolder.tip.setText("正确率：" + (int) (studentHomework.practiceCorrectRate * 100.0) + "%  用时：" + CommonUtils.formatMinutesCn(studentHomework.practiceLength));
                    viewHolder.status.setText(studentHomework.isTeacherViewed ? "已批阅" : "待批阅");
                    setStatusButton(viewHolder.status, !studentHomework.isTeacherViewed);
                }
                else if (studentHomework.type == 15){
                    viewHolder.mark.setText("");
                    viewHolder.tip.setText("学习时长：" + CommonUtils.formatMinutesCn(studentHomework.practiceLength));
                    viewHolder.status.setText(studentHomework.isTeacherViewed ? "已批阅" : "待批阅");
                    setStatusButton(viewHolder.status, !studentHomework.isTeacherViewed);
                } else if(studentHomework.type == 17){
                    viewHolder.mark.setText("");
                    viewHolder.tip.setText("掌握率：" + (int) (studentHomework.masterWordRate * 100.0) + "%  用时：" + CommonUtils.formatMinutesCn(studentHomework.practiceLength));
                    viewHolder.status.setText(studentHomework.isTeacherViewed ? "已批阅" : "待批阅");
                    setStatusButton(viewHolder.status, !studentHomework.isTeacherViewed);
                }else if(studentHomework.type == 18){
                    viewHolder.mark.setText("");
                    viewHolder.tip.setText("正确率：" + (int) (studentHomework.practiceCorrectRate * 100.0) + "%  用时：" + CommonUtils.formatMinutesCn(studentHomework.practiceLength));
                    viewHolder.status.setText(studentHomework.isTeacherViewed ? "已批阅" : "待批阅");
                    setStatusButton(viewHolder.status, !studentHomework.isTeacherViewed);
                } else {
                    // The teacher's score is shown as the mark, and its colour depends on how
                    // large a share of fullScore it is.
                    viewHolder.tip.setText("老师评分");
                    viewHolder.mark.setText("" + studentHomework.score);
                    // Thresholds are divided by 5 to get a fraction of fullScore: with fullScore
                    // 100 and defaults 4.0 and 2.5, green starts at 80 and yellow at 50.
                    if (studentHomework.score >= studentHomework.fullScore * (getExcellentThreshold(studentHomework) / 5))
                        viewHolder.mark.setTextColor(ContextCompat.getColor(context, R.color.green_a));
                    else if (studentHomework.score >= (studentHomework.fullScore * (getGoodThreshold(studentHomework) / 5)))
                        viewHolder.mark.setTextColor(ContextCompat.getColor(context, R.color.yellow_c));
                    else
                        viewHolder.mark.setTextColor(ContextCompat.getColor(context, R.color.red_a));
                    viewHolder.status.setText("已批阅");
                    setStatusButton(viewHolder.status, false);
                }
                break;
            }
            // Given-up items hide both time views and show the given-up text in the tip and as a
            // grey, non-clickable badge.
            case 4: {
                viewHolder.time.setVisibility(View.GONE);
                viewHolder.expireFinish.setVisibility(View.GONE);
                viewHolder.tip.setText("已放弃");
                viewHolder.mark.setText("");
                viewHolder.status.setClickable(false);
                viewHolder.status.setText("已放弃");
                viewHolder.status.setSolidColor(ContextCompat.getColor(context, R.color.full_trans));
                viewHolder.status.setBorderColor(ContextCompat.getColor(context, R.color.gray_b));
                viewHolder.status.setTextColor(ContextCompat.getColor(context, R.color.gray_b));
                break;
            }
        }

        return convertView;
    }

    /**
     * Only changes how the badge looks. The blue style marks work still awaiting review and the
     * grey style marks work already reviewed, and in both the text is white with no visible
     * border.
     */
    private void setStatusButton(RoundTextView roundTextView, boolean enabled) {
        // The badge is made non-clickable here in every case, since only the remind badge for
        // status 1 reacts to taps.
        roundTextView.setClickable(false);
        if (enabled) {
            roundTextView.setSolidColor(ContextCompat.getColor(context, R.color.blue_c));
            roundTextView.setBorderColor(ContextCompat.getColor(context, R.color.full_trans));
            roundTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            roundTextView.setSolidColor(ContextCompat.getColor(context, R.color.gray_b));
            roundTextView.setBorderColor(ContextCompat.getColor(context, R.color.full_trans));
            roundTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    /**
     * The current homework's value comes first, then the item's own value, and then 4.0; the
     * result is on the same 0–5 scale that both score branches scale up.
     */
    private double getExcellentThreshold(StudentHomework studentHomework) {
        return HomeworkManager.getCurrent().getHomework() != null && HomeworkManager.getCurrent().getHomework().iflyExcellentThreshold != null ? HomeworkManager.getCurrent().getHomework().iflyExcellentThreshold : (studentHomework.iflyExcellentThreshold != null ? studentHomework.iflyExcellentThreshold : 4.0d);
    }

    /**
     * The fallback order is the same as for the excellent threshold, with 2.5 as the default, so a
     * score below this value is coloured red.
     */
    private double getGoodThreshold(StudentHomework studentHomework) {
        return HomeworkManager.getCurrent().getHomework() != null && HomeworkManager.getCurrent().getHomework().iflyGoodThreshold != null ? HomeworkManager.getCurrent().getHomework().iflyGoodThreshold : (studentHomework.iflyGoodThreshold != null ? studentHomework.iflyGoodThreshold : 2.5d);
    }

    /**
     * Holds the child views of one inflated row so that recycled rows skip the findViewById
     * lookups.
     */
    public final class ViewHolder {
        public ImageView portrait;
        public TextView name;
        public TextView time;
        public TextView expireFinish;
        public TextView tip;
        public TextView mark;
        public TextView costTime;
        public RoundTextView status;
    }

}
