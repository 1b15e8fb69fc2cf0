/*
 * Opens the tapped homework row. Position i indexes the fragment's list, the same instance the
 * adapter shows, so the row and the item match.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbevia.teacher.VAPPSdk.react_native.UpdateReactActivity;
import com.zalbevia.teacher.VAPPSdk.vo.VAppParams;
import com.zalbevia.teacher.activity.hw.HwCoverActivity;
import com.zalbevia.teacher.response.vo.ClassHomework;

class ClassHomeworkItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    ClassHomeworkItemClickListener(ClassHomeworkFragment fragment) {
        this.fragment = fragment;
    }

    ClassHomeworkFragment fragment;

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

        ClassHomework hw = fragment.homeworks.get(i);
        // homework types 20 and 21 open in the React Native page instead of the cover page
        if (hw.resolveHomeworkType() == 20
                || hw.resolveHomeworkType() == 21) {
            VAppParams vAppParams = new VAppParams();
            vAppParams.pageId = "page_teacher_class_homework";
            vAppParams.classHomeworkId = hw.id;
            // The React page gets only a page id and the homework id; it loads the rest itself.
            UpdateReactActivity.Start(fragment.activity, vAppParams);
        } else {
            // Every other type goes to the cover screen with the full homework object taken from
            // the same position.
            HwCoverActivity.start(fragment.activity, fragment.homeworks.get(i));
        }

    }
}
