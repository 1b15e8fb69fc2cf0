// Stand-in for RongCloud IMKit's ConversationFragment (not served by any registry): a chat screen that lists a conversation's messages and sends text through the in-process RongIMClient.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.TextMessage;

/**
 * IMKit's own fragment draws message bubbles with portraits and an input bar with voice, emoji and
 * an extension panel, whereas this screen shows each message as one plain list row.
 */
public class ConversationFragment extends Fragment implements RongIMClient.OnReceiveMessageListener {
    private Conversation.ConversationType type;
    private String targetId;
    private final List<Message> shown = new ArrayList<>();
    private ArrayAdapter<String> lines;

    /** Opens the conversation named by rong://package/conversation/{type}?targetId=id. */
    public void setUri(Uri uri) {
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        final ListView list = new ListView(getActivity());
        lines = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(lines);
        // Only message clicks and long clicks reach the behaviour listener here, and the result of
        // onMessageClick is ignored; portrait and link clicks, which IMKit also reports through
        // this listener, are never raised.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (RongIM.getConversationBehaviorListener() != null) {
                    RongIM.getConversationBehaviorListener().onMessageClick(getActivity(), view, shown.get(position));
                }
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return RongIM.getConversationBehaviorListener() != null
                        && RongIM.getConversationBehaviorListener().onMessageLongClick(getActivity(), view, shown.get(position));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout input = new LinearLayout(getActivity());
        final EditText text = new EditText(getActivity());
        input.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getActivity());
        // The button shows the platform's OK string rather than IMKit's own send label.
        send.setText(android.R.string.ok);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = text.getText().toString().trim();
                if (type != null && !content.isEmpty()) {
                    RongIMClient.getInstance().sendMessage(type, targetId, new TextMessage(content));
                    text.setText("");
                }
            }
        });
        input.addView(send);
        root.addView(input);
        refresh();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addOnReceiveMessageListener(this);
        refresh();
    }

    @Override
    public void onPause() {
        RongIMClient.getInstance().removeOnReceiveMessageListener(this);
        super.onPause();
    }

    @Override
    public boolean onReceived(Message message, int left) {
        if (message.getConversationType() == type && message.getTargetId() != null && message.getTargetId().equals(targetId)) {
            refresh();
        }
        return false;
    }

    private void refresh() {
        if (lines == null || type == null) {
            return;
        }
        shown.clear();
        shown.addAll(RongIMClient.getInstance().getMessages(type, targetId));
        lines.clear();
        for (Message m : shown) {
            lines.add(m.getSenderUserId().isEmpty() ? String.valueOf(m.getContent()) : m.getSenderUserId() + ": " + m.getContent());
        }
    }
}
