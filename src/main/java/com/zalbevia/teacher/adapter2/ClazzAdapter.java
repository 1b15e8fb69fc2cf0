/*
 * Binds each Clazz to a class-list row through BaseQuickAdapter. A row shows the name with student
 * count, a portrait or default image, the latest homework with its publish time, an optional
 * teacher line and a badge counting work waiting for review. The badge count is
 * practiceUnviewedCount plus notPracticeFinishedCount. A shared container is shown only when the
 * teacher line or the badge has something to show.
 */
package com.zalbevia.teacher.adapter2;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.Clazz;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ClazzAdapter extends BaseQuickAdapter<Clazz, BaseViewHolder> {
    public ClazzAdapter(int layoutId, List<Clazz> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Clazz item) {
        helper.setText(R.id.clazz_name_tv, item.info);

        helper.setText(R.id.clazz_student_count_tv, "(" + item.studentCount + "人)");
        RoundedImageView riv = helper.getView(R.id.clazz_img_riv);
        // An empty or null portraitUrl shows the bundled default picture; otherwise the cached
        // ImageManager instance loads the URL into the view.
        if (StringUtils.isEmpty(item.portraitUrl)) {
            riv.setImageResource(R.drawable.img_classdefaultgraph);
        } else {
            ImageManager.getCachedInstance().displayPlainImage(item.portraitUrl, riv);
        }
        // With no last homework, the publish-time line is hidden. setGone's boolean is true to
        // show the view and false to make it GONE.
        if (item.lastClassHomework == null) {
            helper.setText(R.id.recent_publish_tv, "最近发布：无");
            helper.setGone(R.id.publish_time_tv, false);
        } else {
            helper.setText(R.id.recent_publish_tv, "最近发布：" + item.lastClassHomework.title);
            helper.setGone(R.id.publish_time_tv, true);
            // The year is left out of the publish time when it falls in the current year.
            if (isSameYear(item.lastClassHomework.publishTime, System.currentTimeMillis())) {
                helper.setText(R.id.publish_time_tv, "发布时间：" + CommonUtils.formatDateWithPattern(item.lastClassHomework.publishTime, "MM-dd E HH:mm"));
            } else {
                helper.setText(R.id.publish_time_tv, "发布时间：" + CommonUtils.formatDateWithPattern(item.lastClassHomework.publishTime, "yyyy-MM-dd E HH:mm"));
            }
        }

        if (item.isShownTeacher) {
            helper.setVisible(R.id.clazz_teacher_tv, true);
            helper.setText(R.id.clazz_teacher_tv, "班级老师：" + item.shownTeacherName);
        } else {
            helper.setVisible(R.id.clazz_teacher_tv, false);
        }

        // The two flags are both true only when all nine counters are zero. practiceEmpty sums the
        // four notPractice counters and notPracticeEmpty the five practice counters.
        boolean practiceEmpty = (item.notPracticeJudgedCount
                + item.notPracticeGiveupCount
                + item.notPracticeFinishedCount
                + item.notPracticeUnfinishedCount == 0);

        boolean notPracticeEmpty = (item.practiceGiveupCount
                + item.practiceJudgedCount
                + item.practiceUnfinishedCount
                + item.practiceUnviewedCount
                + item.practiceViewedCount == 0);

        Log.e(TAG, "convert: " + item.info + "****" + (item.practiceUnviewedCount + item.notPracticeFinishedCount));

        if (practiceEmpty && notPracticeEmpty) {
            helper.setGone(R.id.clazz_homework_state_tv, false);
            helper.setGone(R.id.judge_count_container_ll, false);
        } else {
            // Only unviewed practice work and finished non-practice work count as pending; judged,
            // given-up and unfinished work never lights the badge.
            if ((item.practiceUnviewedCount + item.notPracticeFinishedCount) > 0) {
                //铺明适用练习类型的已完成以及未查看数目，待批阅值显示提交待批阅的数目●
                helper.setGone(R.id.clazz_homework_state_tv, true);
                helper.setText(R.id.clazz_homework_state_tv, "待批阅");

                helper.setGone(R.id.judge_count_container_ll, true);
                // Large counts are shortened: 12000 shows "1W+", 1500 shows "1K+" and 999 shows
                // "999".
                if ( (item.practiceUnviewedCount + item.notPracticeFinishedCount) > 9999) {
                    helper.setText(R.id.judge_count_tv, "1W+");
                } else if ( (item.practiceUnviewedCount + item.notPracticeFinishedCount)  > 999) {
                    helper.setText(R.id.judge_count_tv, "1K+");
                } else {
                    helper.setText(R.id.judge_count_tv, ( item.practiceUnviewedCount + item.notPracticeFinishedCount) + "");
                }
            } else {
                helper.setGone(R.id.judge_count_container_ll, false);
                helper.setGone(R.id.clazz_homework_state_tv, false);
            }
        }

        // && binds tighter than ||, so the container shows when the teacher line is on, or when
        // some counter is non-zero and the pending sum is positive. The second case is exactly
        // when the badge and status text above are visible.
        if (item.isShownTeacher || (!practiceEmpty || !notPracticeEmpty) && (item.practiceUnviewedCount + item.notPracticeFinishedCount) > 0) {
            helper.setGone(R.id.teacher_and_judge_info_container, true);
        } else {
            helper.setGone(R.id.teacher_and_judge_info_container, false);
        }
    }

    /**
     * Checks for the same year in the default time zone; used only to drop the year from the
     * publish time.
     */
    private boolean isSameYear(long timeA, long timeB) {
        Calendar calendarA = Calendar.getInstance();
        calendarA.setTimeInMillis(timeA);
        Calendar calendarB = Calendar.getInstance();
        calendarB.setTimeInMillis(timeB);

        if (calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR)
                ) {
            return true;
        } else {
            return false;
        }

    }
}
