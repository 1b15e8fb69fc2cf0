/*
 * Reacts to a tap on a topic row according to the activity's mode. In mode 1 the tapped topic is
 * deleted at once. In mode 2 its id is toggled in the checked set, the row's check icon is updated
 * and the delete button is refreshed. Any other mode ignores the tap.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Topic;

class CustomListenItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final AlbumDetailActivity activity;

    CustomListenItemClickListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Topic topic = activity.topics.get(position);
        Log.d(AlbumDetailActivity.TAG, "onItemClick()" + topic.foreignTitle + "position: " + position + "---totalItemCount" + adapter.getItemCount());
        if (activity.mode == 1) {
            activity.deleteTopic(topic);
        } else if (activity.mode == 2) {
            if (activity.checkedTopicIds.contains(topic.id)) {
                // Boxing the id makes the call remove the id value itself, not an element at that
                // index.
                activity.checkedTopicIds.remove(Integer.valueOf(topic.id));
            } else {
                activity.checkedTopicIds.add(topic.id);
            }
            // Adapter positions count header rows, so the header count is added to reach the row.
            // A null result means the row is not currently laid out.
            ImageView iv = (ImageView) adapter.getViewByPosition(adapter.getHeaderLayoutCount() + position, R.id.ica_check_btn);
            if (iv != null) {
                iv.setSelected(activity.checkedTopicIds.contains(topic.id));
            }
            activity.updateDeleteButton();
        }
    }
}
