/*
 * Shows lessons as checkable rows and answers queries about which ones are checked. The checked
 * state lives in each Lesson's isChecked flag, and convert only copies that flag into the
 * checkbox. Whatever code toggles the flag must refresh the list for the rows to match. The three
 * query methods each scan getData() in list order and return an empty list or zero when nothing is
 * checked.
 */
package com.zalbevia.teacher.question;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Lesson;

import java.util.ArrayList;
import java.util.List;

public class LessonAdapter extends BaseQuickAdapter<Lesson, BaseViewHolder> {

    public LessonAdapter(int layoutResId, List<Lesson> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Lesson item) {
        helper.setText(R.id.item_lesson_title, item.info);
        helper.setChecked(R.id.item_lesson_cb, item.isChecked);
    }

    public ArrayList<Integer> getCheckedIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        List<Lesson> lessons = getData();
        for (int i = 0; i < lessons.size(); i++) {
            Lesson lesson = lessons.get(i);
            if (lesson.isChecked) {
                ids.add(lesson.id);
            }
        }
        return ids;
    }

    public List<Lesson> getCheckedLessons(){
        ArrayList<Lesson> lessons = new ArrayList<>();
        List<Lesson> checkedLessons = getData();
        for (int i = 0; i < checkedLessons.size(); i++) {
            Lesson lesson = checkedLessons.get(i);
            if (lesson.isChecked) {
                lessons.add(lesson);
            }
        }
        return lessons;
    }

    /**
     * Sums the question counts of checked lessons only; for example, counts 5 checked, 3 unchecked
     * and 7 checked give 12.
     */
    public int getCheckedQuestionCount() {
        int count = 0;
        List<Lesson> lessons = getData();
        for (int i = 0; i < lessons.size(); i++) {
            Lesson lesson = lessons.get(i);
            if (lesson.isChecked) {
                count += lesson.qbQuestionCount;
            }
        }
        return count;
    }
}
