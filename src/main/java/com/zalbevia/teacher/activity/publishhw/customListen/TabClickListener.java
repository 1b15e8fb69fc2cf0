/*
 * Click handler for a topic tab. It reads the tab's position from the view tag. When that differs
 * from the selection, it selects the tab, passes the topic there to the listener and rebinds the
 * strip.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final EditCustomListenReadActivity.TopicAdapter holder;
    final EditCustomListenReadActivity activity;
    TabClickListener(EditCustomListenReadActivity.TopicAdapter holder, EditCustomListenReadActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // Tapping the tab that is already selected does nothing.
        if (holder.selectedIndex != position) {
            holder.selectedIndex = position;
            if (holder.deleteListener != null) {
                holder.deleteListener.onTopicDelete(position, holder.getData().get(position));
            }
            holder.notifyDataSetChanged();
        }
    }
}
