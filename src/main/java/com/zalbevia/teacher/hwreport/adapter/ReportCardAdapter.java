/*
 * List adapter for the report's answer card. Each cell shows a 1-based position, a comment icon
 * and either a score band or a right/wrong mark, and it forwards clicks to the ResultCallback set
 * through setListener. Question types 6, 1, 4, 3 and 2 go through bindScoreOrMachine and
 * bindScoreValue, which pick a teacher, suggested or converted machine score and compare it with
 * the current homework's thresholds. Other types go through bindScantron, where readOnly replaces
 * every right/wrong mark with a neutral image.
 */
package com.zalbevia.teacher.hwreport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.listener.ResultCallback;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.vo.Answer;
import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.util.QuestionAnswerUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ReportCardAdapter extends ArrayAdapter<Question> {
    private LayoutInflater inflater;
    private Context context;
    private HomeworkManager homeworkManager;
    /**
     * Package-private so CardClickListener can read it; it stays null until setListener is called,
     * and until then clicks are dropped.
     */
    ResultCallback listener;

    public ReportCardAdapter(Context context, int resource, List<Question> objects, boolean readOnly) {
        super(context, resource, objects);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.readOnly = readOnly;
        homeworkManager = HomeworkManager.getInstance(context);
    }

    /**
     * Set only in the constructor and read by bindScantron.
     */
    private boolean readOnly;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final Question question = getItem(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hw_reportcard, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.layout = convertView
                    .findViewById(R.id.item_reportCard_layout);
            holder.scantronImg = (ImageView) convertView
                    .findViewById(R.id.item_reportCard_img);
            holder.scoreText = (TextView) convertView
                    .findViewById(R.id.item_reportCard_score);
            holder.commentImg = (ImageView) convertView
                    .findViewById(R.id.item_reportCard_comment);
            holder.indexText = (TextView) convertView.findViewById(R.id.item_reportCard_index);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A missing answer is replaced by an empty one stored on the question, so the score and
        // comment reads below never see null.
        if(question.answer==null)
           question.answer = new Answer();

        // Cells with at least one entry in markTypes are drawn in the selected state.
        holder.layout.setSelected(question.markTypes != null && question.markTypes.size() > 0);
        holder.layout.setOnClickListener(new CardClickListener(this,position,question));
        // The label is position + 1, not nativeIndex as the other report adapters use.
        holder.indexText.setText(""+(position+1));

        if(question.type == 6||question.type == 1||question.type == 4||question.type == 3||question.type == 2){
            // Status 3 relies on the server comment URL. Any other status shows the icon when the
            // question is flagged as commented locally or a recorded comment file exists at the
            // path HomeworkManager derives for it.
            if(homeworkManager.getStudentHomework().status==3){
                if(StringUtils.isNotEmpty(question.answer.commentUrl)){
                    holder.commentImg.setVisibility(View.VISIBLE);
                }else {
                    holder.commentImg.setVisibility(View.GONE);
                }
            }else {
                if (question.nativeIsCommented || FileUtils.isFileExists(HomeworkManager.getInstance(context).getAnswerCommentAudioPath(question))) {
                    holder.commentImg.setVisibility(View.VISIBLE);
                } else {
                    holder.commentImg.setVisibility(View.GONE);
                }
            }
        }else {
            holder.commentImg.setVisibility(View.GONE);
        }

        //这些题型显示分数，其余题型显示对错
        if (question.type == 6||question.type == 1||question.type == 4||question.type == 3||question.type == 2) {
            bindScoreOrMachine(holder, question);
        } else {
            bindScantron(holder, question);
        }

        return convertView;
    }

    private void bindScantron(final ViewHolder holder, Question question) {
        holder.scoreText.setVisibility(View.GONE);
        if (readOnly) {
            holder.scantronImg.setImageResource(R.drawable.btn_scantron_w);
        } else {
            if (QuestionAnswerUtils.checkAnswer(question)) {
                holder.scantronImg.setImageResource(R.drawable.btn_scantron_r);
            } else {
                holder.scantronImg.setImageResource(R.drawable.btn_scantron_f);
            }
        }
    }

    private void bindScoreOrMachine(final ViewHolder holder, Question question) {
        // The teacher score wins and is divided by 20 into bindScoreValue's unit: 80 becomes 4.0,
        // and bindScoreValue multiplies back to show 80.
        if (question.answer.score != null) {
            bindScoreValue(question.answer.score / 20.0, holder);
        } else {
            if (question.answer.machineScore != null) {
                // convertIflyScore always runs here, but a non-null suggestScore replaces its
                // result, again divided by 20.
                double machineScore = HomeworkManager.getInstance(context).convertIflyScore(question.answer.machineScore);
                //若存在建议分值，则优先使用建议分值
                if (question.answer.suggestScore != null) {
                    machineScore = question.answer.suggestScore / 20.0;
                }
                bindScoreValue(machineScore, holder);
            } else {
                // With no score of any kind the cell shows the neutral image and no number.
                holder.scoreText.setVisibility(View.GONE);
                holder.scantronImg.setImageResource(R.drawable.btn_scantron_w);
            }
        }
    }

    private void bindScoreValue(double machineScore, final ViewHolder holder) {
        //获取作业的分数段
        Homework homework = HomeworkManager.getCurrent().getHomework();
        // Thresholds come from HomeworkManager.getCurrent, not from the instance held by this
        // adapter. Below the good threshold only an image is shown. The two higher bands show the
        // score times 20, truncated, on a yellow or green colour: 4.26 shows 85.
        if (machineScore < homework.iflyGoodThreshold) {
            holder.scoreText.setVisibility(View.GONE);
            holder.scantronImg.setImageResource(R.drawable.img_score_2);
        } else if (machineScore < homework.iflyExcellentThreshold) {
            holder.scoreText.setVisibility(View.VISIBLE);
            holder.scoreText.setText(String.valueOf((int) (machineScore * 20)));
            holder.scantronImg.setImageResource(R.color.yellow_c);
        } else {
            holder.scoreText.setVisibility(View.VISIBLE);
            holder.scoreText.setText(String.valueOf((int) (machineScore * 20)));
            holder.scantronImg.setImageResource(R.color.green_a);
        }
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    class ViewHolder {
        View layout;
        TextView scoreText,indexText;
        ImageView scantronImg, commentImg;
    }
}
