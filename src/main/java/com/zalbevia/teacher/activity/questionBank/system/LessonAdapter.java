/*
 * Draws each lesson of SystemBookActivity with its info text and a check icon. The icon's selected
 * state follows whether the lesson id is in activity.selectedLessonIds, which LessonClickListener
 * edits before rebinding the row.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Lesson;

import java.util.List;

class LessonAdapter extends BaseQuickAdapter<Lesson, BaseViewHolder> {

    final SystemBookActivity activity;

    LessonAdapter(SystemBookActivity activity, int layoutResId, List<Lesson> lessons) {
        super(layoutResId, lessons);
        this.activity = activity;

    }

    @Override
    protected void convert(BaseViewHolder helper, Lesson item) {
        helper.setText(R.id.isbl_title_tv, item.info);
        helper.getView(R.id.isbl_check_iv).setSelected(activity.selectedLessonIds.contains(item.id));
    }
}
