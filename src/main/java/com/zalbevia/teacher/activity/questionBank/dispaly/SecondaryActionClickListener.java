package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.view.View;
import com.chad.library.adapter.base.BaseViewHolder;

class SecondaryActionClickListener implements View.OnClickListener {
    final BookAdapter owner;
    final BaseViewHolder holder;

    SecondaryActionClickListener(BookAdapter owner, BaseViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            // This uses the same null guard as the primary action, and holder.getLayoutPosition() is
            // likewise read on each click.
            owner.listener.onItemSecondaryClick(holder.getLayoutPosition());
        }
    }
}
