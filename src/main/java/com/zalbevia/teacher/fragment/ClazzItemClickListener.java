/*
 * Opens the class info screen for the tapped row in the class tab's list, passing that class's id.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbevia.teacher.activity.clazz.ClassInfoActivity;
import com.zalbevia.teacher.response.vo.Clazz;

class ClazzItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final TabClazzFragment fragment;

    ClazzItemClickListener(TabClazzFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is used directly as an index into clazzList, so adapter positions must
        // match that list's order.
        Clazz clazz = fragment.clazzList.get(position);
        ClassInfoActivity.start(fragment.activity, clazz.id);
    }
}
