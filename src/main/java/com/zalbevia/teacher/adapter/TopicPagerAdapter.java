/*
 * Supplies one ClickReadFragment per topic of the current homework. Each fragment receives only
 * its page position, under the POSITION argument.
 */
package com.zalbevia.teacher.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalbevia.teacher.fragment.ClickReadFragment;
import com.zalbevia.teacher.manager.HomeworkManager;

public class TopicPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Bound once when the adapter is created, so the page count follows the topic list of the
     * homework this manager holds.
     */
    private HomeworkManager dataManager = HomeworkManager.getCurrent();

    public TopicPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return dataManager.getHomework().topics.size();
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }


    private Fragment createFragment(int position) {
        Fragment fragment = new ClickReadFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", position);
        fragment.setArguments(bundle);
        return fragment;
    }

}
