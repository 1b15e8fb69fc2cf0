/*
 * Lists topic type codes as text labels for a BookDetailActivity, highlighting the one at
 * selectedPosition. The activity's hwType, when non-zero, greys out and unselects every type that
 * differs from it, even the highlighted one.
 */
package com.zalbevia.teacher.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.publishhw.BookDetailActivity;

import java.util.List;

public class TopicTypeAdapter extends BaseAdapter {
    private List<Byte> types;
    private BookDetailActivity activity;
    // >= 0 被选中
    private int selectedPosition = -1;

    public TopicTypeAdapter(List<Byte> types, Context context) {
        this.types = types;
        this.activity = (BookDetailActivity) context;
    }

    /**
     * A position matching no item, such as -1, leaves every label unhighlighted; the list redraws
     * at once.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView nameView;
        if (convertView == null) {
            // The TextView itself is the tag, since it is the only view each row binds.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_topicselect, parent, false);
            nameView = (TextView) (convertView.findViewById(R.id.item_topic_text));
            convertView.setTag(nameView);
        } else {
            nameView = (TextView) convertView.getTag();
        }
        byte type = types.get(position);
        nameView.setText(getTypeName(type));
        // Each branch sets both color and selected state, since a recycled row keeps whatever its
        // last binding left.
        if (this.selectedPosition == position) {
            nameView.setTextColor(ContextCompat.getColor(activity, R.color.white));
            // 选中后按钮改变背景色
            nameView.setSelected(true);
        } else {
            nameView.setTextColor(ContextCompat.getColor(activity, R.color.black_d));
            // 选中后按钮改变背景色
            nameView.setSelected(false);
        }
        // Runs after the highlight so it overrides it: e.g. with hwType 6, a highlighted item of
        // type 11 still turns grey and unselected; hwType 0 leaves all types enabled.
        if (activity.hwType != 0 && activity.hwType != type ) {
            nameView.setTextColor(ContextCompat.getColor(activity, R.color.gray_b));
            // 选中后按钮改变背景色
            nameView.setSelected(false);
        }
        return convertView;
    }

    /**
     * Codes not listed below give an empty label.
     */
    public String getTypeName(byte type) {
        String text = "";
        switch (type) {
            case 11:
                text = "习题";
                break;
            case 6:
                text = "点读";
                break;
            case 1:
                text = "横屏听读";
                break;
            case 4:
                text = "视频配音";
                break;
            case 8:
                text = "音频儿歌";
                break;
            case 7:
                text = "视频儿歌";
                break;
            case 10:
                text = "竖屏听读";
                break;
            case 9:
                text = "纯文本";
                break;
        }
        return text;
    }
}
