package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Selects the score tab: its page of the pager and its order of the students.
 */
class StarTabClickListener implements View.OnClickListener {

    final ClassHwCountActivity activity;

    StarTabClickListener(ClassHwCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(0);
    }
}
