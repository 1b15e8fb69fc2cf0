/*
 * Hides the profile-progress red dot, records it as shown, and opens the personal profile screen.
 */
package com.zalbevia.teacher.activity.tab;

import android.view.View;

import com.zalbevia.teacher.activity.PersonalProfileActivity;
import com.zalbevia.util.RedDotStore;

class PersonalProfileClickListener implements View.OnClickListener {
    final TabMeFragment fragment;

    PersonalProfileClickListener(final TabMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.progressRedDot.setVisibility(View.GONE);
        // Persisted so that bindTeacherInfo keeps the dot hidden on later binds.
        RedDotStore.setRedDotShown(2);
        PersonalProfileActivity.start(fragment.activity);
    }
}
