// Stand-in for bigkoo Android-PickerView's OptionsPickerView under its shrunk name (not served by any registry): a dialog of linked NumberPickers.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

public class a_2 {
    private final a_3 builder;
    private List<?> options1 = Collections.emptyList();
    private List<? extends List<?>> options2;

    a_2(a_3 builder) {
        this.builder = builder;
    }

    /** setPicker with one column. */
    public void a(List<?> items) {
        options1 = items;
        options2 = null;
    }

    /** setPicker with two linked columns: the second list holds one list per first-column item. */
    public void a(List<?> items1, List<? extends List<?>> items2) {
        options1 = items1;
        options2 = items2;
    }

    /** show. */
    public void e() {
        Context context = builder.context;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker first = new NumberPicker(context);
        final NumberPicker second = new NumberPicker(context);
        fill(first, options1, builder.labels[0], builder.cyclic[0], builder.selected[0]);
        layout.addView(first, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (options2 != null) {
            fill(second, column2(first.getValue()), builder.labels[1], builder.cyclic[1], builder.selected[1]);
            first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fill(second, column2(newVal), builder.labels[1], builder.cyclic[1], 0);
                }
            });
            layout.addView(second, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        final View view = layout;
        AlertDialog dialog = new AlertDialog.Builder(context).setView(layout)
                .setNegativeButton(builder.cancelText, null)
                .setPositiveButton(builder.submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (builder.listener != null && !options1.isEmpty()) {
                            builder.listener.a(first.getValue(), options2 != null ? second.getValue() : 0, 0, view);
                        }
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(builder.outsideCancelable);
        dialog.show();
    }

    private List<?> column2(int index) {
        return index < options2.size() ? options2.get(index) : Collections.emptyList();
    }

    private static void fill(NumberPicker picker, List<?> items, String label, boolean cyclic, int selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, items.size() - 1));
        if (!items.isEmpty()) {
            String[] names = new String[items.size()];
            for (int n = 0; n < names.length; n++) {
                names[n] = items.get(n) + (label != null ? label : "");
            }
            picker.setDisplayedValues(names);
        }
        picker.setWrapSelectorWheel(cyclic);
        picker.setValue(Math.max(0, Math.min(selected, items.size() - 1)));
    }

    /** OnOptionsSelectListener. */
    public interface b_2 {
        void a(int options1, int options2, int options3, View view);
    }

    /** OptionsPickerView.Builder. */
    public static class a_3 {
        final Context context;
        final b_2 listener;
        String submitText = "OK", cancelText = "Cancel";
        String[] labels = new String[3];
        boolean[] cyclic = new boolean[3];
        int[] selected = new int[3];
        boolean outsideCancelable = true;

        public a_3(Context context, b_2 listener) {
            this.context = context;
            this.listener = listener;
        }

        /** setSubmitText. */
        public a_3 a(String text) {
            submitText = text;
            return this;
        }

        /** setCancelText. */
        public a_3 b(String text) {
            cancelText = text;
            return this;
        }

        /** setSubCalSize; the dialog's buttons keep their own size. */
        public a_3 e(int size) {
            return this;
        }

        /** setSubmitColor; the dialog's buttons keep their own colour. */
        public a_3 d(int color) {
            return this;
        }

        /** setTitleBgColor; the dialog keeps its own colours. */
        public a_3 a(int color) {
            return this;
        }

        /** setBgColor; the dialog keeps its own colours. */
        public a_3 b(int color) {
            return this;
        }

        /** setCancelColor; the dialog keeps its own colours. */
        public a_3 c(int color) {
            return this;
        }

        /** setContentTextSize; the pickers keep their own size. */
        public a_3 f(int size) {
            return this;
        }

        /** setLabels. */
        public a_3 a(String label1, String label2, String label3) {
            labels = new String[]{label1, label2, label3};
            return this;
        }

        /** setCyclic for all columns. */
        public a_3 b(boolean value) {
            cyclic = new boolean[]{value, value, value};
            return this;
        }

        /** setCyclic per column. */
        public a_3 a(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            cyclic = new boolean[]{cyclic1, cyclic2, cyclic3};
            return this;
        }

        /** setSelectOptions. */
        public a_3 a(int option1, int option2, int option3) {
            selected = new int[]{option1, option2, option3};
            return this;
        }

        /** setOutSideCancelable. */
        public a_3 a(boolean cancelable) {
            outsideCancelable = cancelable;
            return this;
        }

        /** build. */
        public a_2 a() {
            return new a_2(this);
        }
    }
}
