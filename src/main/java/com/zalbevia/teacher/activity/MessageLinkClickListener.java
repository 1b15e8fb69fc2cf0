/*
 * Click handler for a message link: it takes the Content stored in the view's tag and opens its
 * linkUrlV2 with an ACTION_VIEW intent.
 */
package com.zalbevia.teacher.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalbevia.teacher.response.vo.Content;

import org.apache.commons.lang.StringUtils;

class MessageLinkClickListener implements View.OnClickListener {
    final MessageListActivity.MessageAdapter adapter;

    MessageLinkClickListener(MessageListActivity.MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Content content = (Content) v.getTag();
        if (content != null && StringUtils.isNotEmpty(content.linkUrlV2)) {
            Uri uri = Uri.parse(content.linkUrlV2);
            if (uri != null) {
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // The activity is started only when some app can handle the intent, which avoids
                // ActivityNotFoundException; if none can, the click does nothing.
                if (intent.resolveActivity(adapter.activity.getPackageManager()) != null) {
                    adapter.activity.startActivity(intent);
                }
            }
        }
    }
}
