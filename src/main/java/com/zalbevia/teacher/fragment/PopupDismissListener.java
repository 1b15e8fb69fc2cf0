package com.zalbevia.teacher.fragment;

import android.widget.PopupWindow;

/**
 * The title's arrow turns back to closed whenever the ranking popup closes.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {

    final RankingFragment fragment;

    PopupDismissListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.updateTitleArrow(false);
    }
}
