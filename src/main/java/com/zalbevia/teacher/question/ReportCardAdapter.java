/*
 * Shows an answer-card grid of questions, with one numbered cell per question whose image marks
 * its state. A click on a cell is routed through a ReportCardClickListener to the ResultCallback
 * set by setActionListener. That callback receives the clicked position and question.
 */
package com.zalbevia.teacher.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.listener.ResultCallback;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.vo.StudentHomework;
import com.zalbevia.teacher.response.vo.qb_question.vo.QBQuestion;
import com.zalbevia.util.QuestionAnswers;

import java.util.List;

public class ReportCardAdapter extends ArrayAdapter<QBQuestion> {
    private LayoutInflater inflater;

    private boolean readOnly = false;

    private Context context;

    public ReportCardAdapter(Context context, int resourceId, List<QBQuestion> questions, boolean readOnly) {
        super(context, resourceId, questions);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.readOnly = readOnly;
    }

    /**
     * Package-private so ReportCardClickListener can read it at click time. A listener set after
     * the rows are bound still takes effect, and a null listener makes clicks do nothing.
     */
    ResultCallback listener;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        QBQuestion question = getItem(position);

        // Rows are recycled, and the holder caches the child views so findViewById runs only when
        // a row is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hw_reportcard, null);
            holder = new ViewHolder();
            convertView.setTag(holder);

            holder.container = convertView.findViewById(R.id.item_reportCard_layout);
            holder.img = (ImageView) convertView.findViewById(R.id.item_reportCard_img);
            holder.score = (TextView) convertView.findViewById(R.id.item_reportCard_score);
            holder.comment = (ImageView) convertView.findViewById(R.id.item_reportCard_comment);
            holder.index = (TextView) convertView.findViewById(R.id.item_reportCard_index);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // On every bind, the selection is reset and a fresh listener carrying this position and
        // question is set, so a recycled cell never reports its previous item.
        holder.container.setSelected(false);
        holder.container.setOnClickListener(new ReportCardClickListener(this, position, question));


        // Numbers are 1-based, so position 0 shows 1.
        holder.index.setText((position + 1) + "");

        holder.comment.setVisibility(View.GONE);

        bindScantron(holder, question);

        return convertView;
    }

    /**
     * Picks the cell image in a fixed order. A student homework with status 1 that is rejected
     * gets the w image, overriding everything else. Otherwise, read-only mode also gives w. Only
     * in editable mode does QuestionAnswers.isCorrect choose between r and f.
     */
    private void bindScantron(ViewHolder holder, QBQuestion question) {
        holder.score.setVisibility(View.GONE);
        StudentHomework studentHomework = HomeworkManager.getInstance(context).getStudentHomework();
        if (studentHomework != null &&
                studentHomework.status == 1 && studentHomework.isRejected) {

            holder.img.setImageResource(R.drawable.btn_scantron_w);
            return;
        }
        if (readOnly) {
            holder.img.setImageResource(R.drawable.btn_scantron_w);
        } else {
            if (QuestionAnswers.isCorrect(question)) {
                holder.img.setImageResource(R.drawable.btn_scantron_r);
            } else {
                holder.img.setImageResource(R.drawable.btn_scantron_f);
            }
        }
    }

    public void setActionListener(ResultCallback listener) {
        this.listener = listener;
    }

    class ViewHolder {

        View container;
        ImageView img;
        TextView index;
        TextView score;
        ImageView comment;

    }
}
