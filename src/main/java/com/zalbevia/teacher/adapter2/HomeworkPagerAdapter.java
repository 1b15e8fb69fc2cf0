/*
 * Supplies one ClassHomeworkFragment page per homework type to a ViewPager, passing the type and
 * the class id as fragment arguments. The page count is the size of the types list, which is held
 * by reference.
 */
package com.zalbevia.teacher.adapter2;

import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalbevia.teacher.fragment.ClassHomeworkFragment;

import java.util.List;

public class HomeworkPagerAdapter extends FragmentStatePagerAdapter {
    private List<Byte> types;
    private int classId;

    public HomeworkPagerAdapter(FragmentManager fragmentManager, List<Byte> types, int classId) {
        super(fragmentManager);
        this.types = types;
        this.classId = classId;
    }

    @Override
    public Fragment getItem(int position) {
        Byte type = types.get(position);

        // A new fragment is built on each call, and the two bundle entries are the only data this
        // adapter hands to the page.
        ClassHomeworkFragment classHomeworkFragment = new ClassHomeworkFragment();
        Bundle bundle = new Bundle();
        bundle.putByte("params_type", type);
        bundle.putInt("params_class_id", classId);
        classHomeworkFragment.setArguments(bundle);

        return classHomeworkFragment;
    }

    @Override
    public int getCount() {
        return types.size();
    }
}
