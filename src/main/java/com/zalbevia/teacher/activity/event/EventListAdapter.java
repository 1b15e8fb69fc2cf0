/*
 * Binds each Event to a list row. It chooses between a plain-event layout and a competition layout
 * with a cover image, then styles the status badge, texts and day label by status. The row click
 * is handed to EventItemClickListener, which reaches the owning activity through this adapter's
 * activity field.
 */
package com.zalbevia.teacher.activity.event;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.Event;
import com.zalbevia.util.CommonUtils;

import java.util.List;

class EventListAdapter extends BaseQuickAdapter<Event, BaseViewHolder> {

    final EventListActivity activity;

    EventListAdapter(EventListActivity activity, int layoutResId, List<Event> mData) {
        super(layoutResId, mData);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, Event item) {

        String dateStart = CommonUtils.formatDotDate(item.startTime);
        String dateEnd = this.activity.formatDate(item.endTime);

        // Only ruleType 1 uses the plain layout; every other type, including 2, falls to the
        // competition layout with a cover image.
        boolean isSupported = item.ruleType == 1;

        if (isSupported) {
            // In BaseViewHolder.setGone the flag means visible, so this shows event_commen_ll and
            // hides event_competition_ll.
            holder.setGone(R.id.event_commen_ll, true);
            holder.setGone(R.id.event_competition_ll, false);
            holder.setText(R.id.event_title_tv, item.title);
            // A currentStepIndex of 3 renders as the day-3 label; the status switch below decides
            // whether event_day_tv stays visible.
            holder.setText(R.id.event_day_tv, "第 " + item.currentStepIndex + " 天");
            holder.setText(R.id.event_time_tv, "活动时间：" + dateStart + "—" + dateEnd);
        } else {
            holder.setGone(R.id.event_commen_ll, false);
            holder.setGone(R.id.event_competition_ll, true);
            holder.setText(R.id.event_competition_title_tv, item.title);
            // For competition rows event_day_tv carries the date range instead of a day number,
            // and event_title_tv and event_time_tv are not set.
            holder.setText(R.id.event_day_tv, dateStart + "—" + dateEnd);

            RoundedImageView imageView = ((RoundedImageView) holder.getView(R.id.event_cover_image_riv));
            ImageManager.getCachedInstance().displayBookCoverAlt(item.coverUrl, imageView);
        }

        // Only statuses 4, 5 and 6 restyle the row; any other value leaves these views as they
        // were last bound.
        switch (item.status) {

            case 4:
                holder.setText(R.id.event_status_tv, "活动进行中");
                holder.setTextColor(R.id.event_status_tv, ContextCompat.getColor(this.activity.mActivity, R.color.green_c));
                holder.setImageResource(R.id.event_status_iv, R.drawable.ic_activestate_1);
                // Status 4 is the only case that shows event_day_tv.
                holder.setGone(R.id.event_day_tv, true);
                holder.setTextColor(R.id.event_title_tv, ContextCompat.getColor(this.activity.mActivity, R.color.black_d));
                holder.setTextColor(R.id.event_time_tv, ContextCompat.getColor(this.activity.mActivity, R.color.black_b));
                break;

            case 5:
                holder.setText(R.id.event_status_tv, "活动已结束");
                holder.setTextColor(R.id.event_status_tv, ContextCompat.getColor(this.activity.mActivity, R.color.blue_c));
                holder.setImageResource(R.id.event_status_iv, R.drawable.ic_activestate_2);
                holder.setGone(R.id.event_day_tv, false);
                holder.setTextColor(R.id.event_title_tv, ContextCompat.getColor(this.activity.mActivity, R.color.black_d));
                holder.setTextColor(R.id.event_time_tv, ContextCompat.getColor(this.activity.mActivity, R.color.black_b));
                break;

            case 6:
                holder.setText(R.id.event_status_tv, "活动已终止");
                holder.setTextColor(R.id.event_status_tv, ContextCompat.getColor(this.activity.mActivity, R.color.black_a));
                holder.setImageResource(R.id.event_status_iv, R.drawable.ic_activestate_3);
                holder.setGone(R.id.event_day_tv, false);
                // Status 6 greys out the title and time as well as the badge, using one colour for
                // all three.
                holder.setTextColor(R.id.event_title_tv, ContextCompat.getColor(this.activity.mActivity, R.color.black_a));
                holder.setTextColor(R.id.event_time_tv, ContextCompat.getColor(this.activity.mActivity, R.color.black_a));
                break;
        }
        // A new listener is made on every bind, so a click acts on the event bound last to this
        // row.
        holder.itemView.setOnClickListener(new EventItemClickListener(this, item));
    }
}
