// Stand-in for bigkoo Android-PickerView's OptionsPickerView (not served by any registry): a dialog of linked NumberPickers. Its Builder's a/b/c/d(int) and b(boolean) keep their shrunk names: which real setters they are is not known.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView {
    private final Builder builder;
    private List<?> options1 = Collections.emptyList();
    private List<? extends List<?>> options2;

    OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    /** One column. */
    public void setPicker(List<?> items) {
        options1 = items;
        options2 = null;
    }

    /** Two linked columns: the second list holds one list per first-column item. */
    public void setPicker(List<?> items1, List<? extends List<?>> items2) {
        options1 = items1;
        options2 = items2;
    }

    public void show() {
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
                            builder.listener.onOptionsSelect(first.getValue(), options2 != null ? second.getValue() : 0, 0, view);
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

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View view);
    }

    public static class Builder {
        final Context context;
        final OnOptionsSelectListener listener;
        String submitText = "OK", cancelText = "Cancel";
        String[] labels = new String[3];
        boolean[] cyclic = new boolean[3];
        int[] selected = new int[3];
        boolean outsideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        /** The dialog's buttons keep their own size. */
        public Builder setSubCalSize(int size) {
            return this;
        }

        /** Shrunk name kept: a colour setter, which one is not known. The dialog keeps its own colours. */
        public Builder d(int color) {
            return this;
        }

        /** Shrunk name kept: a colour setter, which one is not known. The dialog keeps its own colours. */
        public Builder a(int color) {
            return this;
        }

        /** Shrunk name kept: a colour setter, which one is not known. The dialog keeps its own colours. */
        public Builder b(int color) {
            return this;
        }

        /** Shrunk name kept: a colour setter, which one is not known. The dialog keeps its own colours. */
        public Builder c(int color) {
            return this;
        }

        /** The pickers keep their own size. */
        public Builder setContentTextSize(int size) {
            return this;
        }

        public Builder setLabels(String label1, String label2, String label3) {
            labels = new String[]{label1, label2, label3};
            return this;
        }

        /** Shrunk name kept: which of the real Builder's boolean setters this is (isDialog, isCenterLabel, ...) is not known. Here it sets every column's cyclic flag. */
        public Builder b(boolean value) {
            cyclic = new boolean[]{value, value, value};
            return this;
        }

        /** Per column. */
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            cyclic = new boolean[]{cyclic1, cyclic2, cyclic3};
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            selected = new int[]{option1, option2, option3};
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outsideCancelable = cancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
