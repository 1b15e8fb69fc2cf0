/*
 * Toggles a topic's checked state when its row is tapped, but only after the activity confirms
 * that the topic matches the chosen homework type. It then refreshes the topic count, notifies the
 * adapter and posts a LoadEvent. It reads the topic from the TopicHolder that getChildView stores
 * as the row's tag.
 */
package com.zalbevia.teacher.adapter;

import android.content.Context;
import android.view.View;

import com.zalbevia.teacher.activity.publishhw.BookDetailActivity;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.response.vo.Topic;

class TopicClickListener implements View.OnClickListener {

    final BookLessonAdapter adapter;
    final Context context;

    TopicClickListener(BookLessonAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Topic topic = ((BookLessonAdapter.TopicHolder) v.getTag()).topic;
        if (!((BookDetailActivity) context).matchesType(topic)) {
            adapter.activity.showText("类型选择错误");
            return;
        }
        // For hwType 4, 8 and 7 only one topic may be checked, so the previously tapped topic is
        // unchecked before the new one is toggled.
        if (adapter.activity.hwType == 4 || adapter.activity.hwType == 8||adapter.activity.hwType==7) {
            if (adapter.selectedTopic != null && adapter.selectedTopic != topic) {
                adapter.selectedTopic.nativeIsChecked = false;//只能选择一个配音、儿歌
            }
        }
        adapter.selectedTopic = topic;
        // A second tap on the same topic unchecks it, since the flag is flipped rather than set.
        topic.nativeIsChecked = !topic.nativeIsChecked;
        ((BookDetailActivity) context).showTopicCount();
        adapter.notifyDataSetChanged();
        EventMessages.LoadEvent loadEvent = new EventMessages.LoadEvent();
        EventBusManager.getInstance().post(loadEvent);
    }

}
