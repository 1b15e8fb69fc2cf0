/*
 * Opens a tapped homework from StudentHwListFragment's pinned list, choosing the screen by the
 * homework's type. Types 14/15 and 17/18 first show a transparent loading state and request VApp
 * config 3 or 12; HomeworkVAppLaunchCallback, given this listener and the homework, handles the
 * reply. Type 20 starts UpdateReactActivity on the teacher judge page, and every other type opens
 * StudentHwCoverActivity.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zalbevia.teacher.VAPPSdk.react_native.UpdateReactActivity;
import com.zalbevia.teacher.VAPPSdk.vo.VAppParams;
import com.zalbevia.teacher.activity.hw.StudentHwCoverActivity;
import com.zalbevia.teacher.adapter4.PinnedHwListAdapter;
import com.zalbevia.teacher.response.vo.StudentHomework;

/**
 * Item click listener
 */
class HomeworkItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final StudentHwListFragment fragment;

    HomeworkItemClickListener(StudentHwListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header rows, so with one header a tap at position 3 maps to adapter
        // item 2. Header rows, and rows past the adapter's end, fail the range check and are
        // ignored.
        int pos = position - fragment.listView.getHeaderViewsCount();
        if (pos >= 0 && pos < fragment.adapter.getCount()) {
            StudentHomework hw = ((PinnedHwListAdapter.HwListItem) fragment.adapter.getItem(pos)).homework;
            if (hw.type == (byte) 14 || hw.type == (byte) 15) {
                fragment.showLoading(null, BaseFragment.MODE_TRANSPARENT);
                fragment.networkManager.loadVAppConfig(3, new HomeworkVAppLaunchCallback(this, hw));
            } else if (hw.type == (byte) 17 || hw.type == (byte) 18) {
                fragment.showLoading(null, BaseFragment.MODE_TRANSPARENT);
                fragment.networkManager.loadVAppConfig(12, new HomeworkVAppLaunchCallback(this, hw));
            } else if (hw.type == (byte) 20) {
                VAppParams params = new VAppParams();
                params.studentHomeworkId = hw.id;
                params.pageId = "page_teacher_judge";
                UpdateReactActivity.Start(fragment.hwListActivity, params);
            } else {
                StudentHwCoverActivity.startCover(fragment.hwListActivity, hw);
            }
        }
    }
}
