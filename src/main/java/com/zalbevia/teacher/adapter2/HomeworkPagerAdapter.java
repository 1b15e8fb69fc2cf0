package com.zalbevia.teacher.adapter2;

import android.os.Bundle;
import android.support.v4.app.ai;
import android.support.v4.app.k;
import android.support.v4.app.u_2;

import com.zalbevia.teacher.fragment.ClassHomeworkFragment;

import java.util.List;

/**
 * One page per entry of types. Each page is a fresh ClassHomeworkFragment carrying its type and
 * the class id as arguments.
 */
public class HomeworkPagerAdapter extends ai {
    private List<Byte> types;
    private int classId;

    public HomeworkPagerAdapter(u_2 fragmentManager, List<Byte> types, int classId) {
        super(fragmentManager);
        this.types = types;
        this.classId = classId;
    }

    @Override
    public k a(int position) {
        Byte type = types.get(position);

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
