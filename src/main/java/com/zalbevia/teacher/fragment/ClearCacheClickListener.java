/*
 * Asks the user to confirm before clearing the local cache. The inner ConfirmClick runs only on
 * confirm, and null is passed as the cancel action.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.GlobalSettings;

/**
 * Clears the local cache after the user confirms, then shows the new cache size on the item.
 */
class ClearCacheClickListener implements View.OnClickListener {

    final MeFragment fragment;
    final View clearCacheItem;

    ClearCacheClickListener(MeFragment fragment, View clearCacheItem) {
        this.fragment = fragment;
        this.clearCacheItem = clearCacheItem;
    }

    @Override
    public void onClick(View v) {
        fragment.tabActivity.showConfirmCancelDialog("确定删除本地缓存文件？", new ConfirmClick(), null);
    }

    class ConfirmClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            GlobalSettings.clearAllCache(fragment.tabActivity);
            ((TextView) clearCacheItem.findViewById(R.id.item_me_right_text)).setText(GlobalSettings.getDownloadDirHash() + "");
            fragment.showText("清理完毕");
        }
    }
}
