package com.zalbevia.teacher.activity.questionBank.system;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Lesson;

import java.util.List;

class LessonAdapter extends com.c.a.a.a.a_2<Lesson, com.c.a.a.a.g> {

    final SystemBookActivity activity;

    LessonAdapter(SystemBookActivity activity, int layoutResId, List<Lesson> lessons) {
        super(layoutResId, lessons);
        this.activity = activity;

    }

    @Override
    protected void a(com.c.a.a.a.g helper, Lesson item) {
        helper.a(R.id.isbl_title_tv, item.info);
        // The check icon is read from selectedLessonIds on every bind, so that set is the only
        // record of which lessons are picked.
        helper.d(R.id.isbl_check_iv).setSelected(activity.selectedLessonIds.contains(item.id));
    }
}
