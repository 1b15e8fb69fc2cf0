/*
 * Click handler for one report card cell that passes the cell's position and question to the
 * adapter's ResultCallback. When no callback has been set through setListener, the click is
 * ignored.
 */
package com.zalbevia.teacher.hwreport.adapter;

import android.view.View;

import com.zalbevia.teacher.response.vo.Question;

class CardClickListener implements View.OnClickListener {
    /**
     * 所属适配器
     */
    final ReportCardAdapter adapter;

    /**
     * 点击题目索引
     */
    final int position;

    /**
     * 点击题目
     */
    final Question question;

    /**
     * 构造器
     *
     * @param adapter  ReportCardAdapter
     * @param position int
     * @param question Question
     */
    CardClickListener(ReportCardAdapter adapter, int position, Question question) {
        this.adapter = adapter;
        this.position = position;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        // Position and question are those captured when the cell was bound.
        if (adapter.listener != null)
            adapter.listener.onResult(position, question);
    }
}
