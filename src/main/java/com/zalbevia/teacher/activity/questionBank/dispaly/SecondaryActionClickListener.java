package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.view.View;

class SecondaryActionClickListener implements View.OnClickListener {
    final BookAdapter owner;
    final com.c.a.a.a.g holder;

    SecondaryActionClickListener(BookAdapter owner, com.c.a.a.a.g holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            // This uses the same null guard as the primary action, and holder.e() is likewise read
            // on each click.
            owner.listener.onItemSecondaryClick(holder.e());
        }
    }
}
