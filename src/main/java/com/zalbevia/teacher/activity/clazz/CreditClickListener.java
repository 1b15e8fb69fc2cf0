/*
 * Click handler on the credit screen that asks the activity to show its rule dialog. It holds no
 * other state.
 */
package com.zalbevia.teacher.activity.clazz;

import android.view.View;

class CreditClickListener implements View.OnClickListener {

    final CreditActivity activity;

    CreditClickListener(CreditActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.showRuleDialog();
    }
}
