/*
 * Handles a tap on a filter option. After a toast naming the option, it clears selected on every
 * entry in currentOptions, marks the tapped one, closes the drop-down and reloads the first page
 * with true.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import android.view.View;
import com.chad.library.adapter.base.BaseQuickAdapter;

class TagClickListener implements BaseQuickAdapter.OnItemClickListener {

    final SystemQuestionBankActivity activity;

    TagClickListener(SystemQuestionBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        activity.showText("you have choosed " + activity.currentOptions.get(i).name + " !");
        // Clearing every flag before setting one keeps a single option selected, which TagAdapter
        // then shows.
        for (SystemQuestionBankActivity.FilterOption filterOption : activity.currentOptions) {
            filterOption.selected = false;
        }
        activity.currentOptions.get(i).selected = true;
        activity.hideDropDown();
        activity.loadFirstPage(true);
    }
}
