package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.view.View;
import com.chad.library.adapter.base.BaseViewHolder;

class PrimaryActionClickListener implements View.OnClickListener {
    final BookAdapter owner;
    final BaseViewHolder holder;

    PrimaryActionClickListener(BookAdapter owner, BaseViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // If no listener is set, the click is dropped. holder.getLayoutPosition() is read when the
        // click happens, not at construction.
        if (owner.listener != null) {
            owner.listener.onItemPrimaryClick(holder.getLayoutPosition());
        }
    }
}
