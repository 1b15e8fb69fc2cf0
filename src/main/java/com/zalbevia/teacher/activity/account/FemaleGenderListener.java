/*
 * Records the second gender option as sex code 1 and redraws the form.
 */
package com.zalbevia.teacher.activity.account;

import android.view.View;

class FemaleGenderListener implements View.OnClickListener {
    final GenderBirthdayClickListener clickListener;

    FemaleGenderListener(GenderBirthdayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // refreshItems comes after the assignment so the rows show the new value.
        clickListener.activity.sex = 1;
        clickListener.activity.refreshItems();
    }
}
