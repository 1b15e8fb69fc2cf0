/*
 * Binds ready-made HomeworkItem rows to a single reused layout for a pinned-section list. Each row
 * is either a month header or one homework, and getView shows or hides the same five views to suit
 * that kind. getItemViewType and isPinnedSection tell the list which rows stay pinned at the top.
 * The caller supplies the items already ordered and flagged (dayStart, lastInSection); this
 * adapter only reads those flags and never sets them.
 */
package com.zalbevia.teacher.adapter.hw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.ClassHomework;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.view.PinnedSectionListView;

import java.util.List;

/**
 * A class's homework grouped by month. Section items are the pinned month headers; the others
 * show one homework, with its day above it when it is the first of that day.
 */
public class HomeworkAdapter extends ArrayAdapter<HomeworkAdapter.HomeworkItem> implements PinnedSectionListView.PinnedSectionListAdapter {

    private final LayoutInflater inflater;
    /**
     * The one layout used for both row kinds; the same id is also handed to the ArrayAdapter
     * constructor.
     */
    private final int resource;

    public HomeworkAdapter(Context context, int resource, List<HomeworkItem> items) {
        super(context, resource, items);
        this.resource = resource;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeworkItem item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(resource, null);
            // The holder caches the five child views once per inflated row, so a recycled row
            // skips findViewById and only gets new text and visibility.
            holder = new ViewHolder();
            holder.dateText = (TextView) convertView.findViewById(R.id.create_time_tv);
            holder.titleText = (TextView) convertView.findViewById(R.id.clazz_hw_title_tv);
            holder.publishTimeText = (TextView) convertView.findViewById(R.id.publish_time_tv);
            holder.submitCountText = (TextView) convertView.findViewById(R.id.submit_count_tv);
            holder.divider = convertView.findViewById(R.id.bottom_divider_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A header row shows only the month, taken from its homework's createTime. Every other
        // view is hidden because a recycled view may last have shown a homework row.
        if (item.isSection) {
            holder.dateText.setVisibility(View.VISIBLE);
            holder.dateText.setText(CommonUtils.formatMonthCn(item.homework.createTime));
            holder.titleText.setVisibility(View.GONE);
            holder.publishTimeText.setVisibility(View.GONE);
            holder.submitCountText.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        } else {
            // The day text appears only on the first homework of a day. It must be hidden
            // otherwise, or a recycled row would keep an old date.
            if (item.dayStart) {
                holder.dateText.setVisibility(View.VISIBLE);
                holder.dateText.setText(CommonUtils.formatDayCn(item.homework.createTime));
            } else {
                holder.dateText.setVisibility(View.GONE);
            }
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(item.homework.title);
            holder.publishTimeText.setVisibility(View.VISIBLE);
            holder.publishTimeText.setText(CommonUtils.formatHourMinute(item.homework.createTime));
            holder.submitCountText.setVisibility(View.VISIBLE);
            // Shows finished over total. For example, finishedCount 12 and unfinishedCount 3 give
            // "12/15".
            holder.submitCountText.setText(item.homework.finishedCount + "/" + (item.homework.finishedCount + item.homework.unfinishedCount));
            // The last homework of a month has no divider under it.
            holder.divider.setVisibility(item.lastInSection ? View.GONE : View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Two row types: 0 for homework rows and 1 for month headers. Every value getItemViewType
        // returns must stay below this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isSection ? 1 : 0;
    }

    @Override
    public boolean isPinnedSection(int viewType) {
        // Only header rows (type 1) pin while the list scrolls.
        return viewType == 1;
    }

    static final class ViewHolder {
        TextView dateText;
        TextView titleText;
        TextView publishTimeText;
        TextView submitCountText;
        View divider;
    }

    /**
     * One row: a month header (isSection) or a homework, dayStart when it opens a new day.
     */
    public static class HomeworkItem {
        public final boolean isSection;
        public final boolean dayStart;
        /**
         * Header rows also carry a homework, because its createTime supplies the month text.
         */
        public final ClassHomework homework;
        /**
         * Not final: it is set after construction and read only for homework rows, to drop the
         * divider.
         */
        public boolean lastInSection;

        public HomeworkItem(boolean isSection, boolean dayStart, ClassHomework homework) {
            this.isSection = isSection;
            this.dayStart = dayStart;
            this.homework = homework;
        }
    }
}
