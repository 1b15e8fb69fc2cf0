/*
 * Toggles one class in the announcement editor's class list and keeps the adapter's allChecked
 * flag and the select-all indicator in step.
 */
package com.zalbevia.teacher.activity.announcement;

import android.view.View;

import com.zalbevia.teacher.response.vo.Clazz;

class ClazzItemClickListener implements View.OnClickListener {

    final AnnouncementEditActivity.ClassSelectAdapter adapter;
    final AnnouncementEditActivity activity;

    ClazzItemClickListener(AnnouncementEditActivity.ClassSelectAdapter adapter, AnnouncementEditActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When the activity's mode is 1, clicks change nothing.
        if (activity.mode != 1) {
            // Each row view carries its Clazz as the tag, and the flag is flipped on that object,
            // so the adapter sees the change.
            Clazz tag = (Clazz) v.getTag();
            tag.isChecked = !tag.isChecked;
            if (tag.isChecked) {
                // allChecked stays true only if every item is checked: with 3 classes and 2
                // checked, checking the third makes it true and fires onAllSelected.
                adapter.allChecked = true;
                for (int i = 0; i < adapter.getCount(); i++) {
                    Clazz clazz = (Clazz) adapter.getItem(i);
                    if (!clazz.isChecked) {
                        adapter.allChecked = false;
                        break;
                    }
                }
                if (adapter.allChecked) {
                    adapter.listener.onAllSelected();
                }
            } else {
                // Unchecking any class clears allChecked and resets the indicator, even if other
                // classes stay checked.
                adapter.allChecked = false;
                if (adapter.listener != null) {
                    adapter.listener.onNoneSelected();
                }
            }
            // Redraws the rows so their check marks follow the changed flags.
            adapter.notifyDataSetChanged();
        }
    }
}
