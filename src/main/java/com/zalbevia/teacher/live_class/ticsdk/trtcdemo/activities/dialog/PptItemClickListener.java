/*
 * Reports the tapped PPT's H5 URL to the selection listener and then closes the dialog.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbevia.teacher.response.vo.LivePPT;

class PptItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final PptSelectDialog owner;

    PptItemClickListener(PptSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the dialog's pptList, which is the same list the adapter was built
        // on.
        LivePPT item = owner.pptList.get(position);
        if (owner.listener != null) {
            owner.listener.onPptSelected(item.h5Url);
        }
        owner.dialog.dismiss();
    }
}
