/*
 * Fills announcement rows in an ArrayAdapter, reusing recycled views through a ViewHolder kept in
 * the view tag. Each row shows the title, the message and the first target class, with a marker
 * when there are more. The status label and time depend on whether the status is 1 or 20, the
 * waiting-to-publish case.
 */
package com.zalbevia.teacher.announcement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalbevia.util.CommonUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Announcement;

import java.util.List;

public class AnnouncementAdapter extends ArrayAdapter<Announcement> {
    private Context context;

    public AnnouncementAdapter(Context context, int resource, List<Announcement> items) {
        super(context, resource, items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Announcement item = getItem(position);
        // Views are looked up once per inflated row and cached in the tag. Inflating with a null
        // parent means the root's layout params from the XML are not applied.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_announcement, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.item_announcement_title);
            holder.status = (TextView) convertView.findViewById(R.id.item_announcement_status);
            holder.detail = (TextView) convertView.findViewById(R.id.item_announcement_detail);
            holder.classname = (TextView) convertView.findViewById(R.id.item_announcement_classname);
            holder.moreClass = (TextView) convertView.findViewById(R.id.item_announcement_moreclass);
            holder.time = (TextView) convertView.findViewById(R.id.item_announcement_time);
            convertView.setTag(holder);
        }

        holder = (ViewHolder) convertView.getTag();
        holder.title.setText(item.title);
        // Only statuses 1 and 20 set the label text and selected state; status 1 marks the label
        // selected.
        if (item.status == 1) {
            holder.status.setText("查看");
            holder.status.setSelected(true);

        } else if (item.status == 20) {
            holder.status.setText("等待发布");
            holder.status.setSelected(false);
        }

        holder.detail.setText(item.message);

        // The class label is the first class's grade info, when a grade is present, followed by
        // the class's own info. The more-classes marker appears only for two or more classes, and
        // a null or empty list hides both.
        if (item.classes != null && item.classes.size() > 0) {
            String clazzInfo = "";
            if (item.classes.get(0).grade != null) {
                clazzInfo += item.classes.get(0).grade.info;
            }
            clazzInfo += item.classes.get(0).info;
            holder.classname.setText(clazzInfo);
            holder.classname.setVisibility(View.VISIBLE);

            if (item.classes.size() > 1) {
                holder.moreClass.setVisibility(View.VISIBLE);
            } else {
                holder.moreClass.setVisibility(View.GONE);
            }
        } else {
            holder.classname.setVisibility(View.GONE);
            holder.moreClass.setVisibility(View.GONE);
        }

        // Status 1 shows updateTime; status 20 shows scheduledTime after the scheduled-publish
        // prefix.
        if (item.status == 1) {
            holder.time.setText(CommonUtils.formatMonthDayHourMinute(item.updateTime));
        } else if (item.status == 20) {
            holder.time.setText("预约发布 " + CommonUtils.formatMonthDayHourMinute(item.scheduledTime));
        }

        return convertView;
    }

    /**
     * Per-row view cache stored in convertView's tag, so findViewById runs only when a row is
     * first inflated.
     */
    private class ViewHolder {
        TextView title;
        TextView status;
        TextView detail;
        TextView classname;
        TextView moreClass;
        TextView time;
    }
}
