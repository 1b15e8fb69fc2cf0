/*
 * Shows live rooms as a list of rows, where each adapter item is one row's List of Liveroom
 * holding up to columnCount rooms. addLiveRooms tops up the last partial row before opening new
 * ones, and getView fills a row's cells and hides the unused ones. bindItem stores each room in
 * its cover's tag, which RoomCoverClickListener reads on a tap to call the OnRoomClickListener set
 * here.
 */
package com.zalbevia.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.util.CommonUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.Liveroom;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class LiveRoomListAdapter extends ArrayAdapter<List<Liveroom>> {

    /**
     * Cell view ids in one row layout, indexed by a room's place in its row; columnCount is their
     * count.
     */
    private static int[] liveItemIds = {R.id.item_live1, R.id.item_live2};

    public interface OnRoomClickListener {
        void onRoomClick(Liveroom liveRoom);
    }

    /**
     * Package-private so RoomCoverClickListener can read it; null means cover taps are ignored.
     */
    OnRoomClickListener listener;

    private LayoutInflater inflater;

    private int columnCount = liveItemIds.length;

    public LiveRoomListAdapter(Context context, int textViewResourceId, List<Liveroom> liverooms) {
        // Starts with an empty row list so addLiveRooms can build the rows; liverooms must not be
        // null, since addLiveRooms iterates it.
        super(context, textViewResourceId, new ArrayList<List<Liveroom>>());
        addLiveRooms(liverooms);
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnRoomClickListener(OnRoomClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        List<Liveroom> items = getItem(position);
        if (convertView == null) {
            // On first inflation each cell gets its own ViewHolder as tag and its own cover click
            // listener; recycled rows reuse both.
            convertView = inflater.inflate(R.layout.item_frag_livelist, null);
            for (int i = 0; i < columnCount; i++) {
                View v = convertView.findViewById(liveItemIds[i]);
                ViewHolder holder = new ViewHolder();

                holder.cover = (ImageView) v.findViewById(R.id.item_live_cover);
                holder.title = (TextView) v.findViewById(R.id.item_live_title);
                holder.cover.setOnClickListener(new RoomCoverClickListener(this));

                holder.teacherOwl = (ImageView) v.findViewById(R.id.item_live_teacher_owl);
                holder.type = (ImageView) v.findViewById(R.id.item_live_type);
                holder.teacherName = (TextView) v.findViewById(R.id.item_live_teacher_name);
                holder.time = (TextView) v.findViewById(R.id.item_live_time);

                v.setTag(holder);

            }
        }
        // A row never holds more than columnCount rooms, which addLiveRooms guarantees, so
        // liveItemIds[i] stays in range.
        for (int i = 0; i < items.size(); i++) {
            View v = convertView.findViewById(liveItemIds[i]);
            ViewHolder holder = (ViewHolder) v.getTag();
            v.setVisibility(View.VISIBLE);
            bindItem(holder, items.get(i));
        }
        // INVISIBLE rather than GONE keeps the empty cell's space, and a recycled row needs its
        // surplus cells hidden again here.
        if (items.size() < columnCount) {

            for (int i = items.size(); i < columnCount; i++) {
                convertView.findViewById(liveItemIds[i]).setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }


    /**
     * Counts full rows times columnCount, then corrects for the last row, e.g. 3 rows with 1 room
     * in the last gives 6 - 2 + 1 = 5; an empty adapter gives 0.
     */
    public int getLiveRoomCount() {
        int count = getCount() * columnCount;
        if (getCount() > 0) {
            count -= columnCount;
            count += getItem(getCount() - 1).size();
        }
        return count;
    }

    /**
     * Appends rooms in order, filling the last row up to columnCount before starting a new one;
     * e.g. rows of sizes 2 and 1 plus 3 rooms become 2, 2, 2.
     */
    public void addLiveRooms(List<Liveroom> liveRooms) {
        List<Liveroom> adapterItem = null;
        if (getCount() > 0) {
            adapterItem = getItem(getCount() - 1);
        }

        for (Liveroom o : liveRooms) {
            if (adapterItem == null) {
                adapterItem = new ArrayList<>();
                add(adapterItem);
            } else {
                if (adapterItem.size() >= columnCount) {
                    adapterItem = new ArrayList<>();
                    add(adapterItem);
                }
            }
            adapterItem.add(o);
        }
        notifyDataSetChanged();
    }

    private final class ViewHolder {
        public ImageView cover;
        public TextView title;
        public ImageView teacherOwl;
        public ImageView type;
        public TextView teacherName;
        public TextView time;
    }

    /**
     * The cover's tag is the room a cover tap reports; teacher must be non-null, and an empty
     * portrait URL falls back to the default teacher image.
     */
    private void bindItem(ViewHolder holder, Liveroom liveRoom) {
        holder.cover.setTag(liveRoom);
        ImageManager.getCachedInstance().displayBookBackground(liveRoom.coverUrl, holder.cover);

        holder.title.setText(liveRoom.title);
        if (StringUtils.isNotEmpty(liveRoom.teacher.portraitUrl)) {
            ImageManager.getCachedInstance().displayAvatar(liveRoom.teacher.portraitUrl, holder.teacherOwl);
        } else {
            holder.teacherOwl.setImageResource(R.drawable.img_teacher);
        }

        holder.teacherName.setText(liveRoom.teacher.name);
        // Status 3 shows the record icon and the formatted recorded length; any other status shows
        // the live icon and hides the time.
        if (liveRoom.status == 3) {
            holder.type.setImageResource(R.drawable.ic_recordlive);
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(CommonUtils.formatDurationColon(liveRoom.recordVideoLength));
        } else {
            holder.type.setImageResource(R.drawable.ic_live);
            holder.time.setVisibility(View.GONE);
        }
    }
}
