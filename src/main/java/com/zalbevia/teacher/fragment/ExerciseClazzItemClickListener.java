/*
 * Opens the homework list screen for the tapped class in the exercise tab, passing that class's
 * id.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbevia.teacher.activity.hw.ClazzHwListActivity;
import com.zalbevia.teacher.response.vo.Clazz;

class ExerciseClazzItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final TabExerciseFragment fragment;

    ExerciseClazzItemClickListener(TabExerciseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes clazzList directly, so adapter positions must match that list's
        // order.
        Clazz clazz = fragment.clazzList.get(position);
        ClazzHwListActivity.start(fragment.activity, clazz.id);
    }
}
