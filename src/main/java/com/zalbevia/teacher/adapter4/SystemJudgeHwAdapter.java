/*
 * Binds each StudentHomework to a list row with an avatar, a name, an optional suggested score and
 * a selection check icon. The constructor casts the context to SystemJudgeHwListActivity, which is
 * also used for color lookups. The score color comes from two thresholds, each multiplied by 20. A
 * threshold is taken from the current homework in HomeworkManager if set, then from the row's own
 * homework, then from a fixed default.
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

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.SystemJudgeHwListActivity;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.StudentHomework;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SystemJudgeHwAdapter extends ArrayAdapter<StudentHomework> {
    private SystemJudgeHwListActivity activity;
    private LayoutInflater inflater;
    public SystemJudgeHwAdapter(Context context, int resource, List<StudentHomework> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        // A context of any other type throws ClassCastException here.
        activity = (SystemJudgeHwListActivity) context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final StudentHomework stuHw = getItem(position);
        SystemJudgeHwViewHolder holder = null;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_systemjudge_hw, null);
            holder = new SystemJudgeHwViewHolder();
            convertView.setTag(holder);
            holder.avatar = (ImageView) convertView.findViewById(R.id.item_systemjudge_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_systemjudge_name);
            holder.scoreText = (TextView) convertView.findViewById(R.id.item_systemjudge_systemscore);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.item_systemjudge_checkbtn);
        }else{
            holder = (SystemJudgeHwViewHolder) convertView.getTag();
        }

        // Avatar choice: a non-empty portrait URL is loaded. Otherwise a null sex or sex 0 gives
        // the boy image, and any other value gives the girl image.
        if(StringUtils.isNotEmpty(stuHw.student.portraitUrl)){
            ImageManager.getCachedInstance().displayAvatar(stuHw.student.portraitUrl,holder.avatar);
        }else {
            if(null == stuHw.student.sex){
                holder.avatar.setImageResource(R.drawable.img_boy);
            }else{
                if (stuHw.student.sex.byteValue() == 0)
                    holder.avatar.setImageResource(R.drawable.img_boy);
                else
                    holder.avatar.setImageResource(R.drawable.img_girl);
            }
        }

        holder.nameText.setText(stuHw.student.name);
        if(null != stuHw.suggestScore){
            holder.scoreText.setVisibility(View.VISIBLE);
            // With the defaults 4.0 and 2.5 the cut-offs are 80 and 50. A score of 85 is green, 60
            // is yellow and 40 is red, and a score exactly at a cut-off takes the higher color.
            if(stuHw.suggestScore >= 20 * getExcellentThreshold(stuHw)) {
                holder.scoreText.setTextColor(ContextCompat.getColor(activity, R.color.green_a));
            } else if(stuHw.suggestScore >= 20 * getGoodThreshold(stuHw)) {
                holder.scoreText.setTextColor(ContextCompat.getColor(activity, R.color.yellow_c));
            } else {
                holder.scoreText.setTextColor(ContextCompat.getColor(activity, R.color.red_a));
            }
            // Appending "" turns the numeric score into text.
            holder.scoreText.setText(stuHw.suggestScore + "");
        }else{
            // Hiding the score on every null bind keeps a recycled row from showing a score left
            // over from its last use.
            holder.scoreText.setVisibility(View.GONE);
        }


        // The selected state is set on every bind from the model, so recycled rows follow each
        // item's isSelected.
        if (stuHw.isSelected){
            holder.checkIcon.setSelected(true);
        }else {
            holder.checkIcon.setSelected(false);
        }

        return convertView;
    }

    /**
     * A threshold on the current homework wins, then the row's own value, then 4.0.
     * getGoodThreshold does the same with a default of 2.5.
     */
    private double getExcellentThreshold(StudentHomework stuHw){
        if(null != HomeworkManager.getCurrent().getHomework() && null != HomeworkManager.getCurrent().getHomework().iflyExcellentThreshold){
            return HomeworkManager.getCurrent().getHomework().iflyExcellentThreshold.doubleValue();
        }  else if(null != stuHw.iflyExcellentThreshold){
            return stuHw.iflyExcellentThreshold.doubleValue();
        }else {
            return 4.0;
        }
    }

    private double getGoodThreshold(StudentHomework stuHw){
        if(null != HomeworkManager.getCurrent().getHomework() && null != HomeworkManager.getCurrent().getHomework().iflyGoodThreshold){
            return HomeworkManager.getCurrent().getHomework().iflyGoodThreshold.doubleValue();
        } else if(null != stuHw.iflyGoodThreshold){
            return stuHw.iflyGoodThreshold.doubleValue();
        }  else {
            return 2.5;
        }
    }
    private class SystemJudgeHwViewHolder{
        ImageView avatar;
        TextView nameText;
        TextView scoreText;
        ImageView checkIcon;
    }


}
