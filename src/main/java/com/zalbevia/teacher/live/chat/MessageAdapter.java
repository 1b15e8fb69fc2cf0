/*
 * Backs a ListView of LiveMessage rows, colouring each line by action and role and showing a
 * silence icon on rows a moderator has marked. As the list's scroll listener it tracks whether the
 * view sits at the bottom, so notifyDataSetChanged scrolls to the newest row only then. The
 * messages list is shared with the caller, and silencedIds, which SilenceCallback updates, chooses
 * the icon image.
 */
package com.zalbevia.teacher.live.chat;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbevia.teacher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间消息的adapter
 */
public class MessageAdapter extends BaseAdapter implements
        AbsListView.OnScrollListener {
    private static String TAG = MessageAdapter.class.getSimpleName();

    /**
     * Held by reference: the caller or SilenceCallback appends to it and then calls
     * notifyDataSetChanged.
     */
    List<LiveMessage> messages = null;
    /**
     * Holds the IM ids silenced through this adapter; SilenceCallback changes it, while
     * updateSilenceIcon and SilenceClickListener read it.
     */
    List<String> silencedIds = new ArrayList<>();
    ListView listView;
    /**
     * 是否有管理权限（禁言）
     */
    boolean canModerate;
    private Context context;
    /**
     * It starts true so the first fills scroll down; after that onScroll keeps it current.
     */
    private boolean stickToBottom;

    public MessageAdapter(Context context, ListView lv, List<LiveMessage> messages, boolean canModerate) {
        this.context = context;
        this.listView = lv;
        this.messages = messages;
        this.canModerate = canModerate;
        this.stickToBottom = true;

        // ListView holds a single scroll listener, so this replaces any listener set earlier.
        this.listView.setOnScrollListener(this);
    }

    public MessageAdapter(Context context, ListView lv, List<LiveMessage> messages) {
        this(context, lv, messages, false);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LiveMessage message = messages.get(position);
        final ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_live_msg_item, null);
            holder.messageText = (TextView) convertView.findViewById(R.id.sendcontext);
            holder.silenceIcon = (ImageView) convertView.findViewById(R.id.silence_img);
            // The holder is stored under a resource key, leaving the plain tag free.
            convertView.setTag(R.id.tag_first, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_first);
        }

        // Both listeners are rebuilt on every bind, because recycled rows show other messages and
        // old listeners would act on the wrong one.
        holder.messageText.setOnClickListener(new SilenceToggleListener(this, message, holder));
        holder.silenceIcon.setOnClickListener(new SilenceClickListener(this, message));

        // Non-chat actions are cyan, chat from role 2 is yellow, and other chat is white.
        if (message.getUserAction() != 1) {
            holder.messageText.setTextColor(ContextCompat.getColor(context, R.color.cyan_a));
        } else {
            if (2 == message.getRoleType())
                holder.messageText.setTextColor(ContextCompat.getColor(context, R.color.yellow_a));
            else {
                holder.messageText.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
        }

        holder.messageText.setText(message.getName() + "：" + message.getContent());
        updateSilenceIcon(message, holder);

        return convertView;
    }

    /**
     * The icon is visible only while the message's silenced flag is set; its image shows whether
     * the sender's id is in silencedIds.
     */
    final void updateSilenceIcon(final LiveMessage message, final ViewHolder holder) {
        if (message.getSilenced()) {
            holder.silenceIcon.setVisibility(View.VISIBLE);
            if (silencedIds.contains(message.getImId())) {
                holder.silenceIcon.setImageResource(R.drawable.ic_prohibitspeak_s);
            } else {
                holder.silenceIcon.setImageResource(R.drawable.ic_prohibitspeak_n);
            }
        } else {
            holder.silenceIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (stickToBottom) {
            // Posting defers the scroll until the list has laid out the new data.
            listView.post(new ScrollToBottomTask(this));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // This is recomputed on every scroll callback, so scrolling up stops auto-scroll until the
        // user returns to the bottom.
        stickToBottom = isListAtBottom(view);
    }

    /**
     * The list counts as at the bottom only when the last row is visible and its bottom fits
     * inside the list. With a height of 800, a last bottom of 790 gives true and 820 gives false.
     */
    public boolean isListAtBottom(AbsListView listView) {
        if (listView.getLastVisiblePosition() == listView.getCount() - 1) {
            final View bottomChildView = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());
            if (bottomChildView != null) {
                Log.d(TAG, "listHeight:" + listView.getHeight() + " last childTop:" + bottomChildView.getTop()
                        + " last chileBottom:" + bottomChildView.getBottom() + "\n\n");
                // 最后一项的底部超出列表高度时不算在底部
                return (listView.getHeight() >= bottomChildView.getBottom());
            } else {
                // With no child view found, the list is treated as being at the bottom.
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Caches the two row views so recycled rows skip findViewById.
     */
    static class ViewHolder {

        public TextView messageText;
        public ImageView silenceIcon;
    }
}
