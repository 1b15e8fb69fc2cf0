/*
 * Forwards each click unchanged to the wrapped listener.
 */
package com.zalbevia.teacher.activity.account;

import android.view.View;

class ClickListenerWrapper implements View.OnClickListener {
    final PersonalInformationActivity activity;
    final View.OnClickListener listener;

    ClickListenerWrapper(PersonalInformationActivity activity, View.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // All click handling is left to the wrapped listener.
        listener.onClick(v);
    }
}
