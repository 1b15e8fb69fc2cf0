package com.zalbevia.teacher.activity;

import com.zalbevia.teacher.response.vo.ClassStudent;

import java.util.Comparator;

/**
 * Orders students by finished plus judged homework, most first; among equals fewer timeouts come
 * first.
 */
class FinishRankComparator implements Comparator<ClassStudent> {

    final ClassHwCountActivity activity;

    FinishRankComparator(ClassHwCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(ClassStudent a, ClassStudent b) {
        int done = Integer.compare(b.finishedCount + b.judgedCount, a.finishedCount + a.judgedCount);
        if (done != 0) {
            return done;
        }
        return Integer.compare(a.timeoutCount, b.timeoutCount);
    }
}
