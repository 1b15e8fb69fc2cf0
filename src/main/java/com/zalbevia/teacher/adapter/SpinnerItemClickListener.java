/*
 * Handles a pick from the topic type list, whose items are Byte type codes. A pick is accepted
 * only if the activity's hwType is 0 or equals that code. An accepted pick becomes the host's
 * selectType, is marked in the TopicTypeAdapter and turns the label blue_c.
 */
package com.zalbevia.teacher.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalbevia.teacher.R;

import java.util.List;

class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    final BookLessonAdapter host;
    final List items;
    final TopicTypeAdapter callback;
    final TextView label;

    SpinnerItemClickListener(BookLessonAdapter host, List items, TopicTypeAdapter callback, TextView label) {
        this.host = host;
        this.items = items;
        this.callback = callback;
        this.label = label;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Byte tp = (Byte) items.get(position);
        // tp is unboxed for the comparison: with hwType 2 only code 2 is accepted, while hwType 0
        // accepts any code.
        if (host.activity.hwType == 0 || host.activity.hwType == tp) {
            host.selectType = tp;
            callback.setSelectedPosition(position);
            label.setTextColor(android.support.v4.content.ContextCompat.getColor(host.activity, R.color.blue_c));
        }
    }
}
