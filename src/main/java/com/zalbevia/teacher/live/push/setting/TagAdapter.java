/*
 * Shows live-room tags as single-choice buttons. Each row gets a TagClickListener that calls
 * selectTag, and selectTagById does the same from code. selectTag marks the tag, clears the one
 * held in selectedTag and redraws the list. getSelectedTag reads the tags' own isSelected flags,
 * not the selectedTag field.
 */
package com.zalbevia.teacher.live.push.setting;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.LiveroomTag;

import java.util.List;

/**
 * 直播间标签选择adapter
 */
public class TagAdapter extends ArrayAdapter<LiveroomTag> {

    private Context context;
    /**
     * Last tag picked through selectTag. It stays null until the first pick, even if a tag arrived
     * already flagged.
     */
    private LiveroomTag selectedTag;
    View.OnClickListener itemClickListener;
    public TagAdapter( Context context, int resource, List<LiveroomTag> objects ) {
        super(context, resource, objects);
        this.context=context;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup viewGroup ) {
        LiveroomTag item = getItem(position);
        TextView view;
        View parentView;
        // Row reuse works as in ClassAdapter: the TextView is kept as the row's tag, and the click
        // listener is replaced on each bind.
        if (convertView == null) {
            parentView = LayoutInflater.from( context ).inflate(R.layout.item_live_tag , null);
            view = (TextView) parentView.findViewById( R.id.textView );
            parentView.setTag(view);
        } else {
            view = (TextView) convertView.getTag();
            parentView = convertView;
        }
        view.setOnClickListener(new TagClickListener( this, item ));
        view.setSelected( item.isSelected );
        if (item.isSelected) {
            view.setTextColor( ContextCompat.getColor(context , R.color.white) );
        } else {
            view.setTextColor( ContextCompat.getColor(context , R.color.black_c));
        }
        view.setText( item.name );
        return parentView;
    }

    public void setOnItemClickListener(View.OnClickListener listener){
        this.itemClickListener=listener;
    }

    /**
     * Selects only the first tag with a matching id, and no match changes nothing. The null view
     * keeps the outer listener from being called.
     */
    public void selectTagById(int tagId) {
        for (int i = 0; i < this.getCount(); i++) {
            if (this.getItem( i ).id == tagId) {
                selectTag( this.getItem( i ) , null );
                break;
            }
        }
    }

    final void selectTag(LiveroomTag tag , View view) {
        tag.isSelected = true;
        if(selectedTag!=null){
            selectedTag.isSelected=false;
            tag.isSelected = true;
            selectedTag=tag;
            this.notifyDataSetChanged();
        }else{
            selectedTag=tag;
            this.notifyDataSetChanged();
            if(itemClickListener!=null && view !=null){
                itemClickListener.onClick(view);
            }
        }
    }

    /**
     * Returns the first flagged tag in list order, or null when none is flagged.
     */
    public LiveroomTag getSelectedTag() {
        for (int i = 0; i < getCount(); i++) {
            if (getItem( i ).isSelected) {
                return getItem( i );
            }
        }
        return null;
    }
}
