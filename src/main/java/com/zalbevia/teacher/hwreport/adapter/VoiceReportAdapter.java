/*
 * List adapter for the oral-question section of the report; each row shows the display index and
 * either a score number on a coloured background or an image. Teacher scores are used only once
 * the student homework status is 3. Otherwise a suggested score is used, then a converted machine
 * score, and rows with no machine score show a neutral image. Teacher and suggested scores are
 * divided by 20 before bindVoiceScore compares them with the current homework's thresholds. The
 * context must be a HwReportActivity.
 */
package com.zalbevia.teacher.hwreport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.hw.HwReportActivity;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.Question;

import java.util.List;

public class VoiceReportAdapter extends ArrayAdapter<Question> {
    private LayoutInflater inflater;
    private HwReportActivity activity;

    public VoiceReportAdapter(Context context, int resource,
                              List<Question> objects) {
        super(context, resource, objects);
        this.activity = (HwReportActivity) context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_report_voice, null);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.item_voice_img);
            holder.mark = (TextView) convertView.findViewById(R.id.item_voice_mark);
            holder.index = (TextView) convertView.findViewById(R.id.item_voice_index);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Question question = getItem(position);

        //已批改时显示教师评分，否则显示机器评分
        if (question.answer.score != null && 3 == HomeworkManager.getInstance(activity).getStudentHomework().status) {
            bindVoiceScore(question.answer.score/20d, holder);
        } else {
            if (question.answer.machineScore != null) {
                double iflyScore;
                // Unlike ReportCardAdapter, convertIflyScore runs only when there is no suggested
                // score.
                if(question.answer.suggestScore!=null) {
                    iflyScore = question.answer.suggestScore / 20d;
                } else {
                    iflyScore = HomeworkManager.getInstance(activity).convertIflyScore(question.answer.machineScore);
                }
                bindVoiceScore(iflyScore, holder);
            } else {
                holder.img.setVisibility(View.VISIBLE);
                holder.mark.setVisibility(View.GONE);
                holder.img.setImageResource(R.drawable.btn_scantron_w);
            }
        }

        //绑定索引
        holder.index.setText("" + question.nativeIndex);

        return convertView;
    }

    private void bindVoiceScore(double iflyScore, ViewHolder holder) {
        //获取作业的分数段
        Homework homework = HomeworkManager.getCurrent().getHomework();
        // Below the good threshold the number is hidden and an image is shown. The two upper bands
        // show the score times 20, truncated: 3.6 shows 72.
        if (iflyScore < homework.iflyGoodThreshold) {
            holder.img.setVisibility(View.VISIBLE);
            holder.mark.setVisibility(View.GONE);
            holder.img.setImageResource(R.drawable.img_score_2);
        } else if (iflyScore < homework.iflyExcellentThreshold) {
            holder.img.setVisibility(View.GONE);
            holder.mark.setVisibility(View.VISIBLE);
            holder.mark.setText(String.valueOf((int) (iflyScore * 20)));
            // View.setBackground exists only from API level 16, so older devices keep the layout's
            // own background.
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                holder.mark.setBackground(activity.getResources().getDrawable(R.drawable.shape_oral_yellow));
            }
        } else {
            holder.img.setVisibility(View.GONE);
            holder.mark.setVisibility(View.VISIBLE);
            holder.mark.setText(String.valueOf((int) (iflyScore * 20)));
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                holder.mark.setBackground(activity.getResources().getDrawable(R.drawable.shape_oral_green));
            }
        }
    }

    /**
     * Caches a row's views so recycled rows skip findViewById.
     */
    private final class ViewHolder {
        ImageView img;
        TextView mark, index;
    }
}
