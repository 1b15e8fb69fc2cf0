/*
 * Orders TextReadInf items by the createTime of their textReadSolution, earliest first. The raw
 * Comparator casts both arguments, so a list holding any other type fails with ClassCastException.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.readresult;

import com.zalbevia.teacher.response.vo.interact_class.TextReadInf;

import java.util.Comparator;

class TextReadTimeComparator implements Comparator {
    final ReadResultDialogFragment comparatorSource;

    TextReadTimeComparator(ReadResultDialogFragment comparatorSource) {
        this.comparatorSource = comparatorSource;
    }

    @Override
    public int compare(Object a, Object b) {
        return this.compareCreateTime((TextReadInf) a, (TextReadInf) b);
    }

    public int compareCreateTime(TextReadInf o1, TextReadInf o2) {
        // The three-way test returns 1, -1 or 0. For example, createTimes 5 and 3 give 1, and
        // equal times give 0, so a stable sort keeps those items in their existing order.
        return o1.textReadSolution.createTime > o2.textReadSolution.createTime ? 1 : (o1.textReadSolution.createTime < o2.textReadSolution.createTime ? -1 : 0);
    }
}
