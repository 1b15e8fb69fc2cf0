package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.view.View;

import com.zalbevia.util.ToastUtil;

class DeleteSelectedClickListener implements View.OnClickListener {

    final MyQuestionListActivity activity;

    DeleteSelectedClickListener(MyQuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Mode 1 asks for confirmation before deleting the selected ids. An empty selection only
        // shows a toast.
        if (activity.mode == 1) {
            activity.tempIds = activity.adapter.getSelectedIds();
            if (activity.tempIds.size() == 0) {
                ToastUtil.showShort("还没有选择内容");
                return;
            }
            activity.showConfirmCancelDialog("确定删除所选内容？", new ConfirmDeleteClickListener(this), new CancelClickListener(this));
        }
        // Mode 2 rebuilds selectedIds from every loaded book in the dragged order and saves that
        // order with sortBooks, without a dialog or loading overlay.
        if (activity.mode == 2) {
            activity.selectedIds.clear();
            for (int i = 0; i < activity.books.size(); ++i) {
                activity.selectedIds.add(activity.books.get(i).id);
            }
            activity.networkManager.sortBooks(activity.selectedIds, new SortBooksCallback(this));
        }
    }
}
