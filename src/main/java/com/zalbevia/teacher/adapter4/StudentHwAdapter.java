/*
 * Lists one student's homework items, each with a type icon, a "label: title" line and a colored
 * system score; HwJudgeAdapter uses it for its nested lists. The score view is hidden when
 * suggestScore is null. Otherwise setScoreText compares the score with the homework's excellent
 * and good thresholds, or with the defaults 4.0 and 2.5 scaled by 20. It then passes the chosen
 * color, the text size and the span range to ViewUtils.styledText. The layout is fixed in getView,
 * and the constructor's resourceId reaches only the superclass.
 */
package com.zalbevia.teacher.adapter4;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.util.ViewUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.StudentHomework;

import java.util.List;

public class StudentHwAdapter extends ArrayAdapter<StudentHomework> {

    private Context context;
    public StudentHwAdapter(Context context, int resourceId, List<StudentHomework> studentHomeworkList) {
        super(context, resourceId, studentHomeworkList);
        this.context = context;
    }

    public View getView(int position,View convertView,ViewGroup parent){
        StudentHomework item = getItem(position);
        StudentHwViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_judge_studenthw, null);
            holder = new StudentHwViewHolder();
            convertView.setTag(holder);
            holder.typeImg = (ImageView) convertView.findViewById(R.id.judge_studenthw_type_img);
            holder.titleView = (TextView) convertView.findViewById(R.id.judge_studenthw_title);
            holder.scoreView = (TextView) convertView.findViewById(R.id.judge_studenthw_score);
        }else {
            holder = (StudentHwViewHolder) convertView.getTag();
        }

        // getTypeIcon maps a null type to ic_choice, and getTypeLabel maps null to an empty label.
        holder.typeImg.setImageResource(getTypeIcon(item.type));
        // The separator is an ASCII ": ", so an unlabeled type shows as ": title".
        holder.titleView.setText(getTypeLabel(item.type)+": "+item.title);

        // Visibility is set on both branches so a recycled row never keeps the previous item's
        // score state.
        if (item.suggestScore != null) {
            holder.scoreView.setVisibility(View.VISIBLE);
            // An empty prefix makes the styled range cover the whole number, drawn at 14sp.
            setScoreText(holder.scoreView, "", item.suggestScore, 14, item);
        }else{
            holder.scoreView.setVisibility(View.GONE);
        }

        return convertView;

    }


    /**
     * Codes 1, 9 and 10 share one icon, as do 3 and 5. Code 11, a null type and any unlisted
     * code get ic_choice.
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

    // thresholds are on a 5-point scale, scores on a 100-point scale
    private void setScoreText(TextView textView, String preString, int score, int sizeSp,StudentHomework homework) {
        // The number is appended to preString, so with an empty prefix a score of 72 becomes "72".
        String scoreText = preString + score;
        // With the defaults the cut-offs are 80 and 50, so 72 is yellow; with an excellent
        // threshold of 4.5 the green cut-off rises to 90.
        if (score >= (homework.iflyExcellentThreshold != null ? homework.iflyExcellentThreshold : 4.0) * 20) {
            // The range passed runs from the end of the prefix to the end of the text, so only the
            // score digits get the color and size.
            Spannable spText = ViewUtils.styledText(scoreText, ContextCompat.getColor(context, R.color.green_a), context, sizeSp, preString.length(), scoreText.length());
            textView.setText(spText);
        } else if (score >= (homework.iflyGoodThreshold != null ? homework.iflyGoodThreshold : 2.5) * 20) {
            Spannable spText = ViewUtils.styledText(scoreText, ContextCompat.getColor(context, R.color.yellow_c), context, sizeSp, preString.length(), scoreText.length());
            textView.setText(spText);
        } else {
            Spannable spText = ViewUtils.styledText(scoreText, ContextCompat.getColor(context, R.color.red_a), context, sizeSp, preString.length(), scoreText.length());
            textView.setText(spText);
        }
    }

    /**
     * Groups codes the same way as getTypeIcon, but a null or unlisted code gives "" rather than a
     * fallback label.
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

    private static class StudentHwViewHolder{
        ImageView typeImg;
        TextView titleView;
        TextView scoreView;
    }

}
