/*
 * Binds each live-room history entry to a list row showing start time, title, cover, length, an
 * audience label and a watch count. getView reuses inflated rows through a ViewHolder kept in the
 * row's tag. It attaches a fresh RecordClickListener on every bind, so a tap opens the entry shown
 * at that moment. getShowTypeText builds the audience label from the entry's showType.
 */
package com.zalbevia.teacher.live.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.Clazz;
import com.zalbevia.teacher.response.vo.LiveroomLog;
import com.zalbevia.teacher.response.vo.Organization;
import com.zalbevia.util.CommonUtils;

import java.util.List;
import java.util.Map;

public class LiveroomLogAdapter extends ArrayAdapter<LiveroomLog> {
    LayoutInflater inflater;
    Context context;
    /**
     * Static, so all adapters share it; getShowTypeText reads it only when showType is 16 or 20.
     */
    private static final Map<Byte, String> SHOW_TYPE_LABELS = new ShowTypeLabels();
    ImageManager imageLoader;

    public LiveroomLogAdapter(Context context, int textViewResourceId, List<LiveroomLog> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        imageLoader = ImageManager.getInstance(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final LiveroomLog item = getItem(position);
        // A null convertView means there is no row to recycle, so one is inflated, its child views
        // are found once and stored in a ViewHolder on the tag. Recycled rows read that holder
        // back instead of searching the view tree again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_recordlist, null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
            viewHolder.rootView = convertView.findViewById(R.id.root);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.item_recordlist_time);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_recordlist_title);
            viewHolder.coverView = (ImageView) convertView.findViewById(R.id.item_recordlist_img);
            viewHolder.lengthView = (TextView) convertView.findViewById(R.id.item_recordlist_liveLength);
            viewHolder.classView = (TextView) convertView.findViewById(R.id.item_recordlist_class);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.item_recordlist_count);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, not only at inflation, because a recycled row would otherwise keep
        // the listener, and so the entry, of the position it showed before.
        viewHolder.rootView.setOnClickListener(new RecordClickListener(this, item));
        viewHolder.timeView.setText(CommonUtils.formatSlashDateTime(item.startTime));
        viewHolder.titleView.setText(item.title);
        imageLoader.displayAvatar(item.coverUrl, viewHolder.coverView);
        // The length is the difference of the two timestamps, so it is in the same unit as
        // startTime and endTime.
        viewHolder.lengthView.setText(CommonUtils.formatDurationColon(item.endTime-item.startTime));
        viewHolder.classView.setText(this.getShowTypeText(item));
        viewHolder.countView.setText("观看人次：" + item.liveWatchCount);
        return convertView;
    }

    /**
     * Chooses the label by showType: 8 joins the info of each entry in authClasses, 12 joins the
     * name of each entry in authOrgs, 16 and 20 look the label up in SHOW_TYPE_LABELS, and any
     * other value leaves the empty string.
     */
    private String getShowTypeText(LiveroomLog room) {
        StringBuilder sb;
        String text = "";
        switch (room.showType) {
            case 8:
                sb = new StringBuilder();
                for(Clazz obj : room.authClasses) {
                    sb.append(obj.info + "、");

                }
                // Drops the trailing separator, so "A、B、" becomes "A、B". An empty builder has no
                // last character to delete, so it gives an empty string.
                text = sb.length() > 0 ? sb.deleteCharAt(sb.length()-1).toString() : "";
                break;
            case 12:
                sb = new StringBuilder();
                for(Organization obj : room.authOrgs) {
                    sb.append(obj.name + "、");
                }
                text = sb.length() > 0 ? sb.deleteCharAt(sb.length()-1).toString() : "";
                break;
            case 16:
            case 20:
                text = SHOW_TYPE_LABELS.get(room.showType);
                break;
        }
        return text;
    }

    public final class ViewHolder {
        public View rootView;
        public TextView timeView;
        public TextView titleView;
        public ImageView coverView;
        public TextView lengthView;
        public TextView classView;
        public TextView countView;
    }
}
