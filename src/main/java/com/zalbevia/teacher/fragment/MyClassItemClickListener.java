/*
 * Item click handler for the class chat list. It skips rows that are not a Clazz and prepares the
 * fragment's input providers. It then builds a group conversation link from the class's chat id
 * and info text and starts ConversationActivity with it.
 */
package com.zalbevia.teacher.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.zalbevia.teacher.activity.ConversationActivity;
import com.zalbevia.teacher.response.vo.Clazz;

/**
 * Opens the tapped class's group chat, with image and camera inputs. ConversationActivity reads
 * the chat from a conversation link: rong://PACKAGE/conversation/group?targetId=..&title=..
 */
class MyClassItemClickListener implements AdapterView.OnItemClickListener {

    final MyClassFragment fragment;

    MyClassItemClickListener(MyClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof Clazz)) {
            return;
        }
        Clazz clazz = (Clazz) item;
        // This is called before startActivity, ahead of the conversation opening.
        fragment.setInputProviders();
        Uri uri = Uri.parse("rong://" + fragment.getActivity().getPackageName()).buildUpon()
                .appendPath("conversation").appendPath("group")
                .appendQueryParameter("targetId", clazz.rongCloudId)
                .appendQueryParameter("title", clazz.info)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // setClass makes the view intent explicit, so it goes to ConversationActivity and to no
        // other handler of the link.
        intent.setClass(fragment.getActivity(), ConversationActivity.class);
        fragment.startActivity(intent);
    }
}
