/*
 * First step of cache clearing: a tap asks for confirmation, and only the dialog's confirm button,
 * handled by ClearCacheConfirmListener, starts the work. No cancel listener is given.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class ClearCacheClickListener implements View.OnClickListener {

    final SettingActivity activity;

    ClearCacheClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showConfirmCancelDialog("确定删除本地缓存文件？", new ClearCacheConfirmListener(this), null);
    }

}
