/*
 * Sets the ranking title arrow back to its closed state however the popup is dismissed.
 */
package com.zalbevia.teacher.activity;

import android.widget.PopupWindow;

class RankingPopupDismissListener implements PopupWindow.OnDismissListener {
    final RankingActivity activity;

    RankingPopupDismissListener(RankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // 箭头状态为关闭
        activity.setArrowIcon(false);
    }
}
