/*
 * Click handler on the class-name editor's root view that hides the soft keyboard when the user
 * taps outside the field.
 */
package com.zalbevia.teacher.activity.clazz;

import android.view.View;

class HideKeyboardClickListener implements View.OnClickListener {

    final UpdateClassInfoActivity activity;
    HideKeyboardClickListener(UpdateClassInfoActivity c){
        this.activity = c;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftKeyboard();
    }
}
