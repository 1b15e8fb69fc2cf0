// Stand-in for jzxiang's TimePickerDialog (not served by any registry): a dialog on Android's own date and time pickers.
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private Builder builder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (builder == null) {
            // made again by the system without its builder: nothing to pick for
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        final Builder b = builder;
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(b.current > 0 ? b.current : System.currentTimeMillis());
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(getActivity());
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        if (b.min > 0) {
            datePicker.setMinDate(b.min);
        }
        if (b.max > 0) {
            datePicker.setMaxDate(b.max);
        }
        final TimePicker timePicker = new TimePicker(getActivity());
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        // Every type except HOURS_MINS gets the whole date picker with year, month and day. So
        // YEAR_MONTH and MONTH_DAY_HOUR_MIN also show fields that the jzxiang dialog leaves out,
        // and the chosen day and year still go into the millis passed to the listener.
        if (b.type != Type.HOURS_MINS) {
            layout.addView(datePicker);
        }
        if (b.type == Type.ALL || b.type == Type.HOURS_MINS
                || b.type == Type.MONTH_DAY_HOUR_MIN) {
            layout.addView(timePicker);
        }
        // the date and the time picker together are taller than a phone: they scroll above the buttons
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(layout);
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setView(scroll)
                .setNegativeButton(b.cancelText, null)
                .setPositiveButton(b.sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        long millis = calendar.getTimeInMillis();
                        if (b.min > 0 && millis < b.min) {
                            millis = b.min;
                        }
                        if (b.max > 0 && millis > b.max) {
                            millis = b.max;
                        }
                        if (b.listener != null) {
                            b.listener.onDateSet(TimePickerDialog.this, millis);
                        }
                    }
                });
        if (!TextUtils.isEmpty(b.titleText)) {
            dialog.setTitle(b.titleText);
        }
        final AlertDialog shown = dialog.create();
        if (b.themeColor != 0) {
            shown.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    shown.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(b.themeColor);
                    shown.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(b.themeColor);
                }
            });
        }
        return shown;
    }

    /** The picker's texts, range, start value, type and callback. */
    public static class Builder {
        OnDateSetListener listener;
        String cancelText = "Cancel", sureText = "OK", titleText = "";
        long min, max, current;
        int themeColor;
        Type type = Type.ALL;

        public Builder setCallBack(OnDateSetListener callback) {
            listener = callback;
            return this;
        }

        public Builder setCancelStringId(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            sureText = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            titleText = text;
            return this;
        }

        /** Android's picker shows its own labels. */
        public Builder setYearText(String text) {
            return this;
        }

        /** Android's picker shows its own labels. */
        public Builder setMonthText(String text) {
            return this;
        }

        /** Android's picker shows its own labels. */
        public Builder setDayText(String text) {
            return this;
        }

        /** Android's picker shows its own labels. */
        public Builder setHourText(String text) {
            return this;
        }

        /** Android's picker shows its own labels. */
        public Builder setMinuteText(String text) {
            return this;
        }

        /** Android's pickers decide for themselves. */
        public Builder setCyclic(boolean cyclic) {
            return this;
        }

        public Builder setMinMillseconds(long millis) {
            min = millis;
            return this;
        }

        public Builder setMaxMillseconds(long millis) {
            max = millis;
            return this;
        }

        public Builder setCurrentMillseconds(long millis) {
            current = millis;
            return this;
        }

        /** Here, the buttons' text colour. */
        public Builder setThemeColor(int color) {
            themeColor = color;
            return this;
        }

        public Builder setType(Type value) {
            type = value;
            return this;
        }

        /** Android's pickers keep their own colours. */
        public Builder setWheelItemTextSelectorColor(int color) {
            return this;
        }

        /** Android's pickers keep their own sizes. */
        public Builder setWheelItemTextSize(int size) {
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.setBuilder(this);
            return dialog;
        }
    }

    void setBuilder(Builder value) {
        builder = value;
    }
}
