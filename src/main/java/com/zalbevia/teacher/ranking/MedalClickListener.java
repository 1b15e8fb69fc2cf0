/*
 * Opens StudentMedalActivity for a ranked student, using the adapter's context and the student's
 * profile web URL; RankingStudentAdapter attaches this listener only when that URL is non-null.
 */
package com.zalbevia.teacher.ranking;

import android.view.View;

import com.zalbevia.teacher.activity.StudentMedalActivity;
import com.zalbevia.teacher.response.vo.StudentRankingBrief;

class MedalClickListener implements View.OnClickListener {

    final StudentRankingBrief brief;

    final RankingStudentAdapter adapter;

    MedalClickListener(RankingStudentAdapter adapter, StudentRankingBrief brief) {
        this.adapter = adapter;
        this.brief = brief;
    }

    @Override
    public void onClick(View v) {
        StudentMedalActivity.start(adapter.context, brief.profileWebUrl);
    }
}
