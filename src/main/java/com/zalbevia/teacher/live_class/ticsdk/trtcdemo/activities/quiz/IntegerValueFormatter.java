/*
 * Chart label formatter that drops the fraction of each value by casting, truncating toward zero,
 * so 3.7 is shown as "3".
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz;

class IntegerValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    final AnswerStatisticsFragment owner;

    IntegerValueFormatter(AnswerStatisticsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public String getFormattedValue(float value) {
        return String.valueOf((int) value);
    }
}
