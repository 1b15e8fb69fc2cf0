/*
 * Click handler on the profile screen that only calls showBirthDialog, which opens the birthday
 * picker.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class PersonalProfileClickListener implements View.OnClickListener {
    final PersonalProfileActivity activity;

    PersonalProfileClickListener(PersonalProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showBirthDialog();
    }
}
