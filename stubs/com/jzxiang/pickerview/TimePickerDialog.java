// Stand-in for jzxiang's TimePickerDialog (not served by any registry): the picker dialog and its builder under their full names.
package com.jzxiang.pickerview;

import android.support.v4.app.FragmentManager;

import com.jzxiang.pickerview.listener.OnDateSetListener;

public class TimePickerDialog extends b_2 {
    /** Shows the dialog. */
    public void showDialog(FragmentManager manager, String tag) {
        a(manager, tag);
    }

    public static class Builder extends b_2.a_2<Builder> {
        public Builder setCallBack(OnDateSetListener listener) {
            fullListener = listener;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            return a(cyclic);
        }

        public Builder setSelectedMillis(long millis) {
            return c(millis);
        }

        public TimePickerDialog build() {
            return a();
        }
    }
}
