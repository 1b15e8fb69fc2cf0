/*
 * Routes taps on a class header's select-all and clear-all buttons to the StudentSelectAdapter,
 * which adds or drops every student of that header's class.
 */
package com.zalbevia.teacher.adapter;

import android.view.View;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Clazz;

class ClazzButtonClickListener implements View.OnClickListener {
    final StudentSelectAdapter adapter;

    ClazzButtonClickListener(StudentSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The button's grandparent must be the group row tagged with a ClazzViewHolder in
        // getGroupView, or this cast fails.
        Clazz clazz = ((StudentSelectAdapter.ClazzViewHolder) ((View) v.getParent().getParent()).getTag()).clazz;
        switch (v.getId()) {
            case R.id.allselect_btn:
                adapter.addClazzStudents(clazz);
                break;
            case R.id.allclear_btn:
                adapter.removeClazzStudents(clazz);
                break;
            default:
                break;
        }
    }
}
