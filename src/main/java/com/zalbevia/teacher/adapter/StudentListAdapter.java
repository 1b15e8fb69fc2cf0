/*
 * Shows a class's students as list rows with avatar, name, masked phone number and a donate
 * button. Rows are reused through a ViewHolder tag. Rewarded students get a disabled, selected
 * button. Other students get a RewardClickListener, which sends the reward and, through
 * RewardCallback, updates the same button and the student's flag.
 */
package com.zalbevia.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.AccountApiClient;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.ClassStudent;

import java.util.List;

public class StudentListAdapter extends ArrayAdapter<ClassStudent> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Package-visible so RewardClickListener and RewardCallback can reach it. One client serves
     * all rows.
     */
    AccountApiClient rewardManager;

    public StudentListAdapter(Context context, int textViewResourceId,
                              List<ClassStudent> list) {
        super(context, textViewResourceId, list);

        inflater = LayoutInflater.from(context);
        rewardManager = new AccountApiClient(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_credit_studentlist,
                    null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.portrait = (ImageView) convertView
                    .findViewById(R.id.item_credit_studentlist_portrait);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.item_credit_studentlist_name);
            holder.phoneView = (TextView) convertView
                    .findViewById(R.id.item_credit_studentlist_phone);
            holder.donateButton = (TextView) convertView
                    .findViewById(R.id.item_credit_studentlist_donate);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ClassStudent item = getItem(position);
        ImageManager.getCachedInstance().displayBoyAvatar(item.student.portraitUrl, holder.portrait);
        holder.nameView.setText(item.student.name);
        // Keeps the first three characters and everything from index 7 on, masking the four in
        // between: 12345678901 becomes 123****8901. A mobile string shorter than 7 characters
        // throws here.
        holder.phoneView.setText(item.student.mobile.substring(0, 3) + "****"
                + item.student.mobile.substring(7));

        // Both branches set clickable, selected and text, because a reused row may still carry the
        // other student's state.
        if (item.isTeacherRewarded) {
            holder.donateButton.setClickable(false);
            holder.donateButton.setSelected(true);
            holder.donateButton.setText("已赠送");
        } else {
            holder.donateButton.setClickable(true);
            holder.donateButton.setSelected(false);
            holder.donateButton.setText("赠送50");
            TextView donateButton = holder.donateButton;
            holder.donateButton.setOnClickListener(new RewardClickListener(this, item, donateButton));
        }

        return convertView;
    }

    private final class ViewHolder {
        public ImageView portrait;
        public TextView nameView;
        public TextView phoneView;
        public TextView donateButton;
    }

}
