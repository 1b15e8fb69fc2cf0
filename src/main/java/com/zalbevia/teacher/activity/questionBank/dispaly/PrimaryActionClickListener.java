package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.view.View;

class PrimaryActionClickListener implements View.OnClickListener {
    final BookAdapter owner;
    final com.c.a.a.a.g holder;

    PrimaryActionClickListener(BookAdapter owner, com.c.a.a.a.g holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // If no listener is set, the click is dropped. holder.e() is read when the click happens,
        // not at construction.
        if (owner.listener != null) {
            owner.listener.onItemPrimaryClick(holder.e());
        }
    }
}
