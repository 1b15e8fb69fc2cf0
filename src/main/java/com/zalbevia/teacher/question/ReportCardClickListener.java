/*
 * Forwards a click on a report card cell to the adapter's callback, passing the position and
 * question captured when the cell was bound, and does nothing while no callback is set.
 */
package com.zalbevia.teacher.question;

import android.view.View;

import com.zalbevia.teacher.response.vo.qb_question.vo.QBQuestion;

class ReportCardClickListener implements View.OnClickListener {

    final int position;
    final QBQuestion question;
    final ReportCardAdapter adapter;

    ReportCardClickListener(ReportCardAdapter adapter, int position, QBQuestion question) {
        this.adapter = adapter;
        this.position = position;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onResult(position, question);
    }
}
