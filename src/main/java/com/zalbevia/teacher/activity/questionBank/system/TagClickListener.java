package com.zalbevia.teacher.activity.questionBank.system;

import android.view.View;

class TagClickListener implements com.c.a.a.a.a_2.b_2 {

    final SystemQuestionBankActivity activity;

    TagClickListener(SystemQuestionBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.c.a.a.a.a_2 baseQuickAdapter, View view, int i) {
        activity.showText("you have choosed " + activity.currentOptions.get(i).name + " !");
        // Single choice: every option is cleared before the tapped one is set, so exactly one
        // option ends up selected.
        for (SystemQuestionBankActivity.FilterOption filterOption : activity.currentOptions) {
            filterOption.selected = false;
        }
        activity.currentOptions.get(i).selected = true;
        activity.hideDropDown();
        // Passes true, unlike the pull-down reload in RefreshListener, which passes false.
        activity.loadFirstPage(true);
    }
}
