/*
 * Supplies one fragment per topic of the homework held by the HomeworkManager instance. The topic
 * list is read afresh on every count and item call. Each fragment gets its topic position and a
 * mode in its arguments. Topics with media type 5 get the split fragment, and every other topic
 * gets the scroll fragment.
 */
package com.zalbevia.teacher.adapter3;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.zalbevia.teacher.fragment.topic.TopicScrollFragment;
import com.zalbevia.teacher.fragment.topic.TopicSplitFragment;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.vo.Topic;

public class TopicPagerAdapter extends FragmentStatePagerAdapter {

    HomeworkManager ma;


    public TopicPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.ma = HomeworkManager.getInstance(context);

    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every fragment after
        // notifyDataSetChanged, so changed topics or confirmation states are picked up.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // This must index the same topic list that getCount sizes, so the homework should not
        // change between those calls.
        Topic topic = ma.getHomework().topics.get(position);


        Fragment topicFragment;

        Bundle args = new Bundle();
        args.putInt("TOPIC_INDEX", position);
        // Unconfirmed topics of a homework with status 1 open in mode 2, everything else in mode 3
        if (ma.getStudentHomework().status == 1 && !topic.isConfirmed)
            args.putInt("FRAGMENT_MODE", 2);
        else
            args.putInt("FRAGMENT_MODE", 3);


        // The same argument bundle goes to either fragment class; only the class depends on the
        // media type.
        if (topic.mediaType == 5) {
            topicFragment = new TopicSplitFragment();
            topicFragment.setArguments(args);
        } else {
            topicFragment = new TopicScrollFragment();
            topicFragment.setArguments(args);

        }


        return topicFragment;
    }

    @Override
    public int getCount() {
        return ma.getHomework().topics.size();
    }


    // A NullPointerException thrown by the superclass here is caught and only logged
    @Override
    public void finishUpdate(ViewGroup arg0) {

        try {

            super.finishUpdate(arg0);

        } catch (NullPointerException nullPointerException) {

            System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }

    }


}
