/*
 * Backs a PinnedSectionListView with a flat list of HwListItem entries that the caller has already
 * ordered and marked. Each entry is either a month header, with viewType 1, or a homework row,
 * with viewType 0, and isPinnedSection pins only the headers. Both types inflate the same layout,
 * and getView switches between them by toggling three containers. A homework row can also show a
 * weekday heading, and it fills in the type icon and label, time, student, score and status. The
 * score prefers the teacher's score, then the system's suggestScore, and otherwise shows none; the
 * color thresholds come from the homework or fall back to defaults.
 */
package com.zalbevia.teacher.adapter4;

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
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.StudentHomework;
import com.zalbevia.view.PinnedSectionListView;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class PinnedHwListAdapter extends ArrayAdapter<PinnedHwListAdapter.HwListItem> implements PinnedSectionListView.PinnedSectionListAdapter {

    private LayoutInflater inflater;
    Context context;

    /**
     * The adapter does not compute month or week boundaries itself; it only renders the
     * isMonthStart and isWeekStart flags set on each item.
     */
    public PinnedHwListAdapter(Context context, int resourceId, List<HwListItem> homeworks) {
        super(context, resourceId, homeworks);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        HwListItem item = getItem(position);
        HwListHolder holder;

        if (convertView == null) {
            // Both view types use this one layout. Homework rows never set hwContainer back to
            // VISIBLE, so they depend on ListView recycling only views of the same item type,
            // which getViewTypeCount and getItemViewType make possible.
            convertView = inflater.inflate(R.layout.item_studenthw_list, null);
            holder = new HwListHolder();
            convertView.setTag(holder);

            holder.monthView = (TextView) convertView.findViewById(R.id.item_studenthwslist_month);
            holder.weekView = (TextView) convertView.findViewById(R.id.item_studenthwslist_week);
            holder.typeImg = (ImageView) convertView.findViewById(R.id.item_studenthwslist_type_img);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_studenthwslist_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_studenthwslist_time);
            holder.userImg = (ImageView) convertView.findViewById(R.id.item_studenthwslist_user_img);
            holder.userNameView = (TextView) convertView.findViewById(R.id.item_studenthwslist_user_name);
            holder.tipView = (TextView) convertView.findViewById(R.id.item_studenthwslist_tip);
            holder.scoreView = (TextView) convertView.findViewById(R.id.item_studenthwslist_score);
            holder.statusView = (TextView) convertView.findViewById(R.id.item_studenthwslist_status);

            holder.monthContainer = convertView.findViewById(R.id.item_studenthwslist_month_container);
            holder.dayContainer = convertView.findViewById(R.id.item_studenthwslist_day_container);
            holder.hwContainer = convertView.findViewById(R.id.item_studenthwslist_hw_container);
        } else {
            holder = (HwListHolder) convertView.getTag();
        }

        // A header item uses its homework only for the date; the month text is formatted from
        // updateTime, and the day and homework containers are hidden.
        if (item.isMonthStart) {
            holder.monthContainer.setVisibility(View.VISIBLE);
            holder.monthView.setText(CommonUtils.formatMonthCn(item.homework.updateTime));
            holder.dayContainer.setVisibility(View.GONE);
            holder.hwContainer.setVisibility(View.GONE);
        }else{
            holder.monthContainer.setVisibility(View.GONE);
            // The day container is shown or hidden on every bind, so a recycled row does not keep
            // a stale week heading.
            if (item.isWeekStart) {
                holder.dayContainer.setVisibility(View.VISIBLE);
                holder.weekView.setText(CommonUtils.formatWeekdayCn(item.homework.updateTime)+", "+CommonUtils.formatDayCn(item.homework.updateTime));
            } else {
                holder.dayContainer.setVisibility(View.GONE);
            }
            holder.typeImg.setImageResource(getTypeIcon(item.homework.type));
            // The label and title are joined with a full-width colon; a type with no label leaves
            // the text starting with "：".
            holder.titleView.setText(getTypeLabel(item.homework.type) + "：" + item.homework.title);
            holder.timeView.setText(CommonUtils.formatHourMinute(item.homework.updateTime));
            // item.homework.student is read without a null check, so every homework row needs a
            // student set.
            if (StringUtils.isNotEmpty(item.homework.student.portraitUrl)) {
                ImageManager.getInstance(convertView.getContext()).displayAvatar(item.homework.student.portraitUrl, holder.userImg);
            } else {
                holder.userImg.setImageResource(R.drawable.img_boy);
            }
            holder.userNameView.setText(item.homework.student.name);
            // A teacher score takes precedence over suggestScore, even when both are present.
            if (item.homework.score != null) {
                holder.tipView.setText("老师评分");
                setScoreColorFull(holder.scoreView, "老师评分 ", item.homework.score, item.homework);
            } else if (item.homework.suggestScore != null) {
                holder.tipView.setText("系统评分");
                setScoreColor(holder.scoreView, item.homework.suggestScore, item.homework);
            } else {
                holder.tipView.setText("暂无评分");
                holder.scoreView.setText("");
            }
            // Only status 3 hides the status label; every other value shows it.
            if (item.homework.status == 3) {
                holder.statusView.setVisibility(View.GONE);
            } else {
                holder.statusView.setVisibility(View.VISIBLE);
            }
        }


        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two viewType values HwListItem can produce, 0 and 1, so the ListView
        // keeps a separate recycle pool for each.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        HwListItem item = getItem(position);
        return item.viewType;
    }

    @Override
    public boolean isPinnedSection(int viewType) {
        return viewType == 1;
    }

    /**
     * Holds the child views found once at inflation; it is attached to the row as its tag.
     */
    public final class HwListHolder{

        public TextView monthView;
        public TextView weekView;
        public ImageView typeImg;
        public TextView titleView;
        public TextView timeView;
        public ImageView userImg;
        public TextView userNameView;
        public TextView tipView;
        public TextView scoreView;
        public TextView statusView;

        public View monthContainer;
        public View dayContainer;
        public View hwContainer;

    }


    /**
     * Same mapping as getTypeIcon in StudentHwAdapter. A null type and unlisted codes fall back
     * to ic_choice.
     */
    private int getTypeIcon(Byte type){
        int icon = R.drawable.ic_choice;
        if(type==null)
            return icon;
        if(type.byteValue()==1||type.byteValue()==10||type.byteValue()==9){
            icon = R.drawable.ic_gendu;
        }else if(type.byteValue()==4){
            icon = R.drawable.ic_peiyin;
        }else if(type.byteValue()==3||type.byteValue()==5){
            icon = R.drawable.ic_video_record;
        }else if(type.byteValue()==6){
            icon = R.drawable.ic_clickread;
        }else if(type.byteValue()==11){
            icon = R.drawable.ic_choice;
        }else if(type.byteValue()==16){
            icon = R.drawable.icon_culling_b;
        }
        return icon;
    }

    // thresholds are on a 5-point scale, system scores on a 100-point scale
    private void setScoreColor(TextView textView, int score,StudentHomework homework) {
        // The score is concatenated to a String because setText(int) would treat a bare int as a
        // resource id.
        textView.setText(""+score);
        // With the defaults the cut-offs are 4.0*20=80 and 2.5*20=50, so 85 is green, 60 is yellow
        // and 49 is red.
        if (score >= (homework.iflyExcellentThreshold != null ? homework.iflyExcellentThreshold : 4.0) * 20) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.green_a));
        } else if (score >= (homework.iflyGoodThreshold != null ? homework.iflyGoodThreshold : 2.5) * 20) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.yellow_c));
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.red_a));
        }
    }

    // thresholds are on a 5-point scale, scaled to the homework's full score
    private void setScoreColorFull(TextView textView,String preString, int score,StudentHomework homework) {
        String scoreText = score+"";
        textView.setText(scoreText);
        // With the defaults and a fullScore of 10, the cut-offs are 4.0/5*10=8.0 and 2.5/5*10=5.0,
        // so 8 is green, 5 is yellow and 4 is red.
        if (score >= (homework.iflyExcellentThreshold != null ? homework.iflyExcellentThreshold : 4.0)/5*homework.fullScore) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.green_a));
        } else if (score >= (homework.iflyGoodThreshold != null ? homework.iflyGoodThreshold : 2.5)/5*homework.fullScore) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.yellow_c));
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.red_a));
        }
    }

    /**
     * Uses the same code groups as getTypeIcon; a null or unlisted code gives an empty label.
     */
    private String getTypeLabel(Byte type) {
        if(type==null)
            return "";
        if(type.equals(Byte.valueOf((byte) 4)))
            return "视频配音";
        else if (type.equals(Byte.valueOf((byte) 3))||type.equals(Byte.valueOf((byte) 5)))
            return "录制短片";
        else if (type.equals(Byte.valueOf((byte) 1))||type.equals(Byte.valueOf((byte) 10))||type.equals(Byte.valueOf((byte) 9)))
            return "听读练习";
        else if (type.equals(Byte.valueOf((byte) 6)))
            return "点读练习";
        else if (type.equals(Byte.valueOf((byte) 11)))
            return "习题练习";
        else if(type.equals(Byte.valueOf((byte) 16)))
            return "精选习题";
        else
            return "";
    }

    /**
     * One entry of the pinned list, either a month header or a homework row.
     */
    public static class HwListItem{

        public int viewType;
        public boolean isMonthStart;
        public boolean isWeekStart;
        public StudentHomework homework;

        public HwListItem(boolean isMonthStart,boolean isWeekStart,StudentHomework homework) {
            // viewType is fixed here from isMonthStart; changing isMonthStart on the public field
            // later does not update it.
            this.viewType = isMonthStart ? 1 : 0;
            this.isMonthStart = isMonthStart;
            this.isWeekStart = isWeekStart;
            this.homework = homework;
        }
    }

}
