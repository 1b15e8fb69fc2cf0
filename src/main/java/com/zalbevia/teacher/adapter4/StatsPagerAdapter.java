/*
 * Pages through exactly two StudentHwListFragment pages. Each page's arguments carry its position
 * (0 or 1) under "JUDGE_STATUS". Because FragmentStatePagerAdapter may destroy pages and ask for
 * them again, getItem builds a new fragment on every call.
 */
package com.zalbevia.teacher.adapter4;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalbevia.teacher.fragment.StudentHwListFragment;

public class StatsPagerAdapter extends FragmentStatePagerAdapter {

    public StatsPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int positon) {

        StudentHwListFragment fragment = new StudentHwListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("JUDGE_STATUS", positon);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
