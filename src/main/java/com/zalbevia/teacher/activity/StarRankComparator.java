/*
 * Sorts by score in descending order by swapping the arguments to Integer.compare.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.teacher.response.vo.ClassStudent;

import java.util.Comparator;

/**
 * Orders students by score, highest first.
 */
class StarRankComparator implements Comparator<ClassStudent> {

    final ClassHwCountActivity activity;

    StarRankComparator(ClassHwCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(ClassStudent a, ClassStudent b) {
        // With a.score 5 and b.score 3 this is Integer.compare(3, 5), negative, so the student
        // with 5 sorts first; equal scores return 0.
        return Integer.compare(b.score, a.score);
    }
}
