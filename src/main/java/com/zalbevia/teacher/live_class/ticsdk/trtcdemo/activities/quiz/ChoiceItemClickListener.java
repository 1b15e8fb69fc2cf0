/*
 * Handles taps in the answer board grid: "+" and "-" grow or shrink the letter count within 2 to 6
 * and rebuild the options, while a letter tap toggles it in the selection and updates the confirm
 * button.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalbevia.teacher.R;

class ChoiceItemClickListener implements AdapterView.OnItemClickListener {
    final AnswerBoardFragment fragment;

    ChoiceItemClickListener(AnswerBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(fragment.options.get(position).equals("+")) {
            // At 6 letters a "+" tap returns early, without rebuilding or redrawing.
            if(fragment.optionCount >= 6) {
                return;
            }
            fragment.optionCount ++;
            fragment.fillOptions();
        }else if(fragment.options.get(position).equals("-")) {
            if(fragment.optionCount <= 2) {
                return;
            }
            fragment.optionCount --;
            fragment.fillOptions();
        }else {
            // The text colour is set at once on the tapped cell; the adapter refresh below redraws
            // every cell from selected anyway.
            if(fragment.isSelected(fragment.options.get(position))) {
                TextView tv = (TextView) view.findViewById(R.id.answer_text);
                tv.setTextColor(fragment.activity.getResources().getColor(R.color.black_d));
                fragment.deselect(fragment.options.get(position));
            }else {
                TextView tv = (TextView) view.findViewById(R.id.answer_text);
                tv.setTextColor(fragment.activity.getResources().getColor(R.color.white));
                fragment.selected.add(fragment.options.get(position));
            }
            fragment.updateConfirmButton();
        }
        // Runs after any change, so the grid reflects the rebuilt options list or the new
        // selection.
        fragment.choiceAdapter.notifyDataSetChanged();
    }
}
