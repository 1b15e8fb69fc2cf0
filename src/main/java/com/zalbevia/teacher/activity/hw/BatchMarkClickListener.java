/*
 * Click listener that gathers the ids of the student homeworks in every judge group of the
 * activity and sends them in one fast judge request, whose result BatchMarkCallback handles.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.response.vo.StudentHomework;
import com.zalbevia.teacher.response.vo.StudentHwJudgeVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks all listed student homeworks at once.
 */
class BatchMarkClickListener implements View.OnClickListener {
    final StudentHwJudgeActivity activity;

    BatchMarkClickListener(final StudentHwJudgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {

        // Two passes: first flatten each group's homework list into one list, then map each
        // homework to its id; an empty judge list still sends a request, with no ids.
        List<StudentHomework> judgeList = new ArrayList<>();
        List<Long> hwIdList = new ArrayList<>();
        for (StudentHwJudgeVO judgeVO : activity.judgeList) {
            judgeList.addAll(judgeVO.studentHomeworkList);
        }

        for (StudentHomework item : judgeList) {
            hwIdList.add(item.id);
        }

        // BatchMarkCallback hides this loading view in both outcomes.
        activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
        activity.networkManager.fastJudgeStudentHw(hwIdList, new BatchMarkCallback(this));
    }
}
