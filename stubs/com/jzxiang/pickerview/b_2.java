// Stand-in for jzxiang's TimePickerDialog under its shrunk name (not served by any registry): a dialog on Android's own date and time pickers.
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class b_2 extends DialogFragment {
    private a_2<?> builder;

    /** Shows the dialog (show). */
    public void a(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (builder == null) {
            // made again by the system without its builder: nothing to pick for
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        final a_2<?> b = builder;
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
        if (b.type != com.jzxiang.pickerview.c.a_2.HOURS_MINS) {
            layout.addView(datePicker);
        }
        if (b.type == com.jzxiang.pickerview.c.a_2.ALL || b.type == com.jzxiang.pickerview.c.a_2.HOURS_MINS
                || b.type == com.jzxiang.pickerview.c.a_2.MONTH_DAY_HOUR_MIN) {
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
                            b.listener.a(b_2.this, millis);
                        }
                        if (b.fullListener != null && b_2.this instanceof TimePickerDialog) {
                            b.fullListener.onDateSet((TimePickerDialog) b_2.this, millis);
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

    /** TimePickerDialog.Builder: the picker's texts, range, start value, type and callback. */
    public static class a_2<B extends a_2<B>> {
        com.jzxiang.pickerview.d.a_2 listener;
        OnDateSetListener fullListener;
        String cancelText = "Cancel", sureText = "OK", titleText = "";
        long min, max, current;
        int themeColor;
        com.jzxiang.pickerview.c.a_2 type = com.jzxiang.pickerview.c.a_2.ALL;

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        /** setCallBack. */
        public B a(com.jzxiang.pickerview.d.a_2 callback) {
            listener = callback;
            return self();
        }

        /** setCancelStringId. */
        public B a(String text) {
            cancelText = text;
            return self();
        }

        /** setSureStringId. */
        public B b(String text) {
            sureText = text;
            return self();
        }

        /** setTitleStringId. */
        public B c(String text) {
            titleText = text;
            return self();
        }

        /** setYearText; Android's picker shows its own labels. */
        public B d(String text) {
            return self();
        }

        /** setMonthText; Android's picker shows its own labels. */
        public B e(String text) {
            return self();
        }

        /** setDayText; Android's picker shows its own labels. */
        public B f(String text) {
            return self();
        }

        /** setHourText; Android's picker shows its own labels. */
        public B g(String text) {
            return self();
        }

        /** setMinuteText; Android's picker shows its own labels. */
        public B h(String text) {
            return self();
        }

        /** setCyclic; Android's pickers decide for themselves. */
        public B a(boolean cyclic) {
            return self();
        }

        /** setMinMillseconds. */
        public B a(long millis) {
            min = millis;
            return self();
        }

        /** setMaxMillseconds. */
        public B b(long millis) {
            max = millis;
            return self();
        }

        /** setCurrentMillseconds. */
        public B c(long millis) {
            current = millis;
            return self();
        }

        /** setThemeColor: the buttons' text colour. */
        public B a(int color) {
            themeColor = color;
            return self();
        }

        /** setType. */
        public B a(com.jzxiang.pickerview.c.a_2 value) {
            type = value;
            return self();
        }

        /** setType. */
        public B a(Type value) {
            type = com.jzxiang.pickerview.c.a_2.valueOf(value.name());
            return self();
        }

        /** setWheelItemTextSelectorColor; Android's pickers keep their own colours. */
        public B b(int color) {
            return self();
        }

        /** setWheelItemTextSize; Android's pickers keep their own sizes. */
        public B c(int size) {
            return self();
        }

        /** build. */
        public TimePickerDialog a() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.setBuilder(this);
            return dialog;
        }
    }

    void setBuilder(a_2<?> value) {
        builder = value;
    }
}
