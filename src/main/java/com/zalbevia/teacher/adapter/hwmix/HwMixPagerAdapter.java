/*
 * Supplies one HwMixFragment page per topic to a pager. Each page receives only its index, under
 * the key "POSITION".
 */
package com.zalbevia.teacher.adapter.hwmix;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalbevia.teacher.activity.hw.HwMixActivity;
import com.zalbevia.teacher.fragment.HwMixFragment;
import com.zalbevia.teacher.response.vo.Topic;

import java.util.List;

public class HwMixPagerAdapter extends FragmentStatePagerAdapter {

    private List<Topic> topics;
    private HwMixActivity activity;


    public HwMixPagerAdapter(FragmentManager fm, Context context, List<Topic> topics) {
        super(fm);
        this.topics = topics;
        this.activity = (HwMixActivity) context;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter can destroy pages and ask for them again, so each call builds
        // a fresh fragment.
        return createFragment(position);
    }

    @Override
    public int getCount() {
        // The page count follows the current size of the topic list.
        return topics.size();
    }


    private Fragment createFragment(int position) {
        HwMixFragment fragment = new HwMixFragment();
        Bundle args = new Bundle();
        args.putInt("POSITION", position);
        fragment.setArguments(args);
        return fragment;
    }
}
