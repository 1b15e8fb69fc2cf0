package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Selects the finish count tab: its page of the pager and its order of the students.
 */
class FinishTabClickListener implements View.OnClickListener {

    final ClassHwCountActivity activity;

    FinishTabClickListener(ClassHwCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(1);
    }
}
