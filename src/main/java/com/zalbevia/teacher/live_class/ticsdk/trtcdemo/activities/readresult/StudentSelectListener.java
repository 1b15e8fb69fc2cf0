/*
 * Makes the tapped row the selection whose scores color the reading text.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.readresult;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class StudentSelectListener implements BaseQuickAdapter.OnItemClickListener {

    final ReadResultDialogFragment fragment;

    StudentSelectListener (ReadResultDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Forces auto-evaluate on so updateContentText and the adapter border use this row.
        // selectedIdentifier is empty for the average row and null for a row with no matched user.
        fragment.autoEvaluate = true;
        fragment.selectedIndex = position;
        fragment.selectedIdentifier = fragment.readInfos.get(fragment.selectedIndex).user != null ? fragment.readInfos.get(fragment.selectedIndex).user.identifier : null;
        fragment.studentAdapter.notifyDataSetChanged();
        fragment.updateContentText();
    }
}
