/*
 * List adapter for the objective-question section of the homework report; each row shows a right
 * or wrong mark and the question's display index. When an answer has no machine score, getView
 * computes one (5.0 if judged correct, 0.0 otherwise) and stores it on the answer, so the work
 * happens only on the first bind and later binds read the cached value. The context must be a
 * HwReportActivity, or the constructor's cast fails.
 */
package com.zalbevia.teacher.hwreport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.hw.HwReportActivity;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.QuestionSelection;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ObjectiveReportAdapter extends ArrayAdapter<Question> {
    private LayoutInflater inflater;
    private HwReportActivity activity;

    public ObjectiveReportAdapter(Context context, int resource, List<Question> objects) {
        super(context, resource, objects);
        this.activity = (HwReportActivity) context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Caches a row's two child views so recycled rows skip findViewById.
     */
    private final class ViewHolder {
        CircleImageView checkImg;
        TextView indexText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_report_objective, null);
            holder = new ViewHolder();
            holder.checkImg = (CircleImageView) convertView.findViewById(R.id.item_objective_check_img);
            holder.indexText = (TextView) convertView.findViewById(R.id.item_objective_index);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Question question = getItem(position);

        //若机器未打分，前置计算
        if (question.answer.machineScore == null) {
            // Type 5 counts as correct when any selection flagged isAnswer is among the chosen
            // ids, and with no chosen ids it scores 0. Example: chosen ids {B} with B flagged as
            // answer gives 5.0.
            if (question.type == 5) {
                if (question.answer.answerSelectionData.selectionIds != null) {
                    boolean isCorrect = false;
                    for (QuestionSelection selection : question.questionSelections.selections) {
                        if (selection.isAnswer && question.answer.answerSelectionData.selectionIds.contains(selection.id)) {
                            isCorrect = true;
                            break;
                        }
                    }
                    if (isCorrect) {
                        question.answer.machineScore = 5.0;
                    } else {
                        question.answer.machineScore = 0.0;
                    }
                } else {
                    question.answer.machineScore = 0.0;
                }
            } else if (question.type == 7){
                // Type 7 compares each filled answer string, ignoring case, with the split result
                // at the same index, so that list must be at least as long. Every split result
                // must match for 5.0: with 3 blanks and 2 matches, 2 < 3 gives 0.0.
                int correctRight = 0;
                for (int i = 0; i < question.resolveFillBlankAnswerStrs().size(); i++) {
                    if (question.resolveFillBlankAnswerStrs().get(i).equalsIgnoreCase(question.resolveBlankSplitResults().get(i).str)) {
                        correctRight += 1;
                    }
                }
                if (correctRight < question.resolveBlankSplitResults().size()) {
                    question.answer.machineScore = 0.0;
                } else {
                    question.answer.machineScore = 5.0;
                }
            } else {
                question.answer.machineScore = 0.0;
            }
        }

        //根据答题情况绑定图
        if (question.answer.machineScore.intValue() == 0) {
            holder.checkImg.setImageResource(R.drawable.btn_scantron_f);
        } else {
            holder.checkImg.setImageResource(R.drawable.btn_scantron_r);
        }

        //绑定索引
        holder.indexText.setText("" + question.nativeIndex);

        return convertView;
    }
}
