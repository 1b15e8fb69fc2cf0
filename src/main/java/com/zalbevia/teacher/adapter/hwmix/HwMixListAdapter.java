/*
 * Renders the text options of a choice question as a list, in one of two display modes. In the
 * normal mode a selected option is highlighted and, once enableAnimation has been called, pops
 * with a spring scale. In answer mode each option is colored by whether it was chosen and whether
 * it is correct. hasCorrectAnswer uses the student homework status from HomeworkManager to choose
 * between the live selection and the recorded answer.
 */
package com.zalbevia.teacher.adapter.hwmix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.AnimationManager;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.QuestionSelection;

import java.util.List;

public class HwMixListAdapter extends ArrayAdapter<QuestionSelection> {

    /**
     * Holds the same list passed to the superclass. getCount and hasCorrectAnswer read it
     * directly.
     */
    private List<QuestionSelection> selections;
    private LayoutInflater inflater;
    private Question question;
    private HomeworkManager manager;
    /**
     * When true, getView shows correct and wrong coloring instead of the selection state. It is
     * changed through setAnswerMode.
     */
    private boolean answerMode = false;
    Context context;
    /**
     * Off at construction, so the first draw does not spring-scale options that start out
     * selected. enableAnimation turns it on and redraws.
     */
    private boolean animate = false;


    public HwMixListAdapter(Context context, int resource, List<QuestionSelection> selections, Question question) {
        super(context, resource, selections);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.selections = selections;
        this.question = question;
        // Supplies the student homework whose status hasCorrectAnswer checks.
        this.manager = HomeworkManager.getInstance(context);
        this.animate = false;
    }

    public void enableAnimation(){
        this.animate = true;
        notifyDataSetChanged();
    }



    /**
     * Counts from the held list, the same one given to the superclass.
     */
    public int getCount() {
        return selections.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionSelection selection = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hwmix_list, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.optionText = (TextView) convertView.findViewById(R.id.hwmix_option_text);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.hwmix_option_text_container);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.optionText.setText(selection.text);

        // An option counts as chosen if it is selected now or if its id is in the recorded
        // answer's selection ids.
        if (answerMode) {
            // For an option that was not chosen, a correct option is shown green so the missed
            // answer is visible, and any other option is shown gray.
            if ((!selection.isSelected) && (question.answer == null || question.answer.answerSelectionData == null || !question.answer.answerSelectionData.selectionIds.contains(selection.id))) {
                if (selection.isAnswer) {
                    holder.optionText.setTextColor(getContext().getResources().getColor(R.color.white));
                    holder.container.setBackgroundResource(R.drawable.btn_hwmix_selection_green);
                } else {
                    holder.optionText.setTextColor(getContext().getResources().getColor(R.color.black_d));
                    holder.container.setBackgroundResource(R.drawable.btn_hwmix_selection_gray);
                }
            } else {
                // A chosen option is shown green when correct and red when wrong.
                if (selection.isAnswer) {
                    holder.optionText.setTextColor(getContext().getResources().getColor(R.color.white));
                    holder.container.setBackgroundResource(R.drawable.btn_hwmix_selection_green);
                } else {
                    holder.optionText.setTextColor(getContext().getResources().getColor(R.color.white));
                    holder.container.setBackgroundResource(R.drawable.btn_hwmix_selection_red);
                }
            }
        }else {
            // The background is reset here because a recycled row may still carry a colored
            // answer-mode background.
            holder.container.setBackgroundResource(R.drawable.btn_hwmix_selection);
            if (selection.isSelected) {
                holder.optionText.setSelected(true);
                holder.container.setSelected(true);
                holder.optionText.setTextColor(getContext().getResources().getColor(R.color.white));
                // While animate is on, this runs on every redraw of a selected row, including
                // redraws triggered by changes to other rows.
                if(animate){
                    AnimationManager.getInstance().springScale(holder.container);
                }
            } else {
                holder.container.setSelected(false);
                holder.optionText.setSelected(false);
                holder.optionText.setTextColor(getContext().getResources().getColor(R.color.black_d));
            }
        }

        return convertView;
    }

    public final class ViewHolder {
        public TextView optionText;
        public RelativeLayout container;
    }

    /**
     * True if any chosen option is correct. Status 1 judges the live selection; any other status
     * judges the recorded answer, where a missing answer or selection data means not chosen.
     */
    public boolean hasCorrectAnswer() {
        if (manager.getStudentHomework().status == 1) {
            //按当前选中的选项判断
            for (QuestionSelection selection : selections) {
                if (selection.isSelected && selection.isAnswer) return true;
            }
            return false;
        } else {
            //按作答记录中的选项判断
            for (QuestionSelection selection : selections) {
                if (question.answer != null && question.answer.answerSelectionData != null
                        && question.answer.answerSelectionData.selectionIds.contains(selection.id) && selection.isAnswer)
                    return true;
            }
            return false;
        }
    }

    /**
     * Redraws all rows so the new mode takes effect at once.
     */
    public void setAnswerMode(boolean isEnabled) {
        this.answerMode = isEnabled;
        this.notifyDataSetChanged();
    }


}
