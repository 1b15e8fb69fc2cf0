/*
 * Lists students with an avatar, a name and a check image whose selected state mirrors
 * Student.isSelected. The constructor casts its context to StudentListActivity, so the adapter can
 * only be built from that activity. A non-empty portraitUrl is loaded through
 * ImageManager.getCachedInstance(); otherwise the boy drawable is shown. Recycled rows reuse the
 * holder kept in the view tag.
 */
package com.zalbevia.teacher.adapter4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.StudentListActivity;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.Student;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class StudentListAdapter extends ArrayAdapter<Student> {

    private LayoutInflater inflater;
    private StudentListActivity activity;

    public StudentListAdapter(Context context, int resourceId, List<Student> students) {
        super(context, resourceId, students);
        this.inflater = LayoutInflater.from(context);
        // The cast throws ClassCastException if the context is any other Context.
        this.activity = (StudentListActivity) context;
    }

    public View getView(int position,View convertView,ViewGroup parent){
        Student item = getItem(position);
        StudentViewHolder holder;
        if(convertView == null){

            convertView = inflater.inflate(R.layout.item_studentlist, null);
            holder = new StudentViewHolder();
            convertView.setTag(holder);

            holder.portraitImg = (ImageView) convertView.findViewById(R.id.item_studentlist_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_studentlist_name);
            holder.checkBox = (ImageView) convertView.findViewById(R.id.item_studentlist_checkbtn);

        }else{
            holder = (StudentViewHolder) convertView.getTag();
        }

        if (StringUtils.isNotEmpty(item.portraitUrl)) {
            // getCachedInstance takes no context, unlike the getInstance(context) calls in the
            // other adapters here.
            ImageManager.getCachedInstance().displayAvatar(item.portraitUrl, holder.portraitImg);
        }else{
            holder.portraitImg.setImageResource(R.drawable.img_boy);
        }
        holder.nameView.setText(item.name);

        // The selected state is set both ways because a recycled check view keeps its old state;
        // after isSelected changes, notifyDataSetChanged redraws it.
        if(item.isSelected){
            holder.checkBox.setSelected(true);
        }else{
            holder.checkBox.setSelected(false);
        }

        return convertView;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    private class StudentViewHolder{
        ImageView portraitImg;
        TextView nameView;
        ImageView checkBox;
    }

}
