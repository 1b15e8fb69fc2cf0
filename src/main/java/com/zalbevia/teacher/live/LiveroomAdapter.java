/*
 * Binds live room records to rows of RecordManagerActivity's pull list. It reads straight from the
 * list passed to the constructor and recycles row views through a ViewHolder stored as each view's
 * tag. It wires per-row handlers for editing settings and copying the invitation code. Those
 * handlers reach the activity through the activity field, so the constructor needs a
 * RecordManagerActivity context.
 */
package com.zalbevia.teacher.live;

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
import com.zalbevia.teacher.response.vo.Liveroom;
import com.zalbevia.teacher.response.vo.Organization;
import com.zalbevia.util.CommonUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class LiveroomAdapter extends ArrayAdapter {

    List<Liveroom> liveroomList;
    LayoutInflater inflater;
    ImageManager imageLoader;
    RecordManagerActivity activity;

    public LiveroomAdapter(Context context, int textViewResourceId, List<Liveroom> liveroomList) {
        super(context, textViewResourceId, liveroomList);
        // The cast throws ClassCastException for any other Context, so this adapter can only be
        // built inside RecordManagerActivity.
        this.activity = (RecordManagerActivity) context;
        this.liveroomList = liveroomList;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageManager.getInstance(context);
    }

    @Override
    public int getCount() {
        // The size comes straight from liveroomList, the list given to the constructor.
        // RecordManagerActivity.loadNextPage derives its page number from this count.
        return liveroomList.size();
    }

    @Override
    public Object getItem(int position) {
        return getLiveroom(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    public Liveroom getLiveroom(int position) {
        return liveroomList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so the layout params of the XML root are not applied
            // against the list.
            convertView = inflater.inflate(R.layout.item_recordmanager, null);
            viewHolder = new ViewHolder();
            // The holder caches the child lookups, so recycled rows skip findViewById.
            convertView.setTag(viewHolder);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.item_recordmanager_time);
            viewHolder.editButton = (TextView) convertView.findViewById(R.id.item_recordmanager_edit);
            viewHolder.coverImage = (ImageView) convertView.findViewById(R.id.item_recordmanager_img);
            viewHolder.liveTimeText = (TextView) convertView.findViewById(R.id.item_recordmanager_livetime);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.item_recordmanager_title);
            viewHolder.tagText = (TextView) convertView.findViewById(R.id.item_recordmanager_tag);
            viewHolder.classText = (TextView) convertView.findViewById(R.id.item_recordmanager_class);
            viewHolder.codeContainer = convertView.findViewById(R.id.item_recordmanager_code_container);
            viewHolder.codeText = (TextView) convertView.findViewById(R.id.item_recordmanager_code);
            viewHolder.copyButton = (TextView) convertView.findViewById(R.id.item_recordmanager_copy);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Liveroom liveroom = getLiveroom(position);

        viewHolder.timeText.setText(CommonUtils.formatSlashDateTime(liveroom.recordVideoUpdateTime));
        // A new listener is attached on every bind because a recycled row may now show a different
        // liveroom.
        viewHolder.editButton.setOnClickListener(new LiveSettingClickListener(this, liveroom));
        imageLoader.displayPlainImage(liveroom.coverUrl, viewHolder.coverImage);
        viewHolder.liveTimeText.setText(CommonUtils.formatDurationColon(liveroom.recordVideoLength));
        viewHolder.titleText.setText(liveroom.title);

        // Expects at least one tag; an empty tags list throws IndexOutOfBoundsException here.
        viewHolder.tagText.setText(liveroom.tags.get(0).name);
        // showType selects the permission text: 8 lists the authorised classes, 12 the authorised
        // organisations, 16 a whole-campus message, and any other value everyone.
        if (liveroom.showType == 8) {
            StringBuilder builder = new StringBuilder();
            builder.append("权限: ");
            for (Clazz c : liveroom.authClasses) {
                builder.append(c.info).append("、");
            }
            // Drops the trailing separator, so classes A and B build "权限: A、B、" and end as "权限:
            // A、B". With no classes, the space after the colon is removed instead.
            builder = builder.deleteCharAt(builder.length() - 1);
            viewHolder.classText.setText(builder.toString());
        }
        else if (liveroom.showType == 12) {
            StringBuilder builder = new StringBuilder();
            builder.append("权限: ");
            for (Organization o : liveroom.authOrgs) {
                builder.append(o.name).append("、");
            }
            builder = builder.deleteCharAt(builder.length() - 1);
            viewHolder.classText.setText(builder.toString());
        }
        else if (liveroom.showType == 16) {
            StringBuilder builder = new StringBuilder();
            builder.append("权限: 全校区成员可看");
            viewHolder.classText.setText(builder.toString());

        }
        else {
            // Every branch sets classText, so a recycled row never keeps the previous room's
            // permission text.
            viewHolder.classText.setText("权限: 所有人可看");
        }

        // A null or empty code both count as missing.
        if (StringUtils.isNotEmpty(liveroom.invitationCode)) {
            viewHolder.codeText.setText("邀请码: " + liveroom.invitationCode);
            viewHolder.codeText.setTextColor(activity.getResources().getColor(R.color.black_d));
            viewHolder.copyButton.setVisibility(View.VISIBLE);
            viewHolder.codeContainer.setOnClickListener(new InvitationCodeCopyListener(this, liveroom));
        } else {
            viewHolder.codeText.setText("未生成邀请码");
            viewHolder.codeText.setTextColor(activity.getResources().getColor(R.color.black_a));
            viewHolder.copyButton.setVisibility(View.INVISIBLE);
            viewHolder.codeContainer.setOnClickListener(null);
        }


        return convertView;
    }

    public final class ViewHolder {
        public TextView timeText;
        public TextView editButton;
        public ImageView coverImage;
        public TextView liveTimeText;
        public TextView titleText;
        public TextView tagText;
        public TextView classText;
        public View codeContainer;
        public TextView codeText;
        public TextView copyButton;
    }

}
