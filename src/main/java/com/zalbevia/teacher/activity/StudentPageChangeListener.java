package com.zalbevia.teacher.activity;

import android.support.v4.view.ViewPager;

import com.zalbevia.teacher.response.vo.ClassStudent;

/**
 * Keeps the tabs and the student order in step with the pager: page 0 is the score list, page 1
 * the finish list.
 */
class StudentPageChangeListener implements ViewPager.OnPageChangeListener {

    final ClassHwCountActivity activity;

    StudentPageChangeListener(ClassHwCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.setDisplayType(position == 0 ? ClassStudent.DISPLAY_STAR : ClassStudent.DISPLAY_FINISH_COUNT);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
