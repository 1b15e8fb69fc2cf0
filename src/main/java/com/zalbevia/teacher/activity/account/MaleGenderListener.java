/*
 * Records the first gender option as sex code 0 and redraws the form.
 */
package com.zalbevia.teacher.activity.account;

import android.view.View;

class MaleGenderListener implements View.OnClickListener {
    final GenderBirthdayClickListener clickListener;

    MaleGenderListener(GenderBirthdayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // refreshItems comes after the assignment so the rows show the new value.
        clickListener.activity.sex = 0;
        clickListener.activity.refreshItems();
    }
}
