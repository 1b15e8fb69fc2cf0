/*
 * Renders one row per class, showing the class name and a nested list of per-student exercise
 * counts. Each time a row is bound, getView builds a new StudentStatAdapter over that class's
 * studentStats and sets it on the row's inner ListView, so the nested rows are rebuilt on every
 * bind. Recycled rows get their view holder back from the view's tag instead of looking the child
 * views up again.
 */
package com.zalbevia.teacher.adapter4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Clazz;

import java.util.List;

public class ClassStatAdapter extends ArrayAdapter<Clazz>{

    private Context context;

    public ClassStatAdapter(Context context, int resourceId, List<Clazz> objects) {
        super(context, resourceId, objects);
        this.context = context;
    }

    public View getView(int position,View convertView,ViewGroup parent){
        Clazz item = getItem(position);
        ClassStatViewHolder holder;
        if(convertView == null){

            // The layout is fixed here; the resourceId given to the constructor goes only to the
            // ArrayAdapter superclass.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hw_stastistics, null);
            holder = new ClassStatViewHolder();
            convertView.setTag(holder);

            holder.classNameView = (TextView) convertView.findViewById(R.id.item_class_name);
            holder.statsList = (ListView) convertView.findViewById(R.id.item_userstatistics_list);

        }else{
            holder = (ClassStatViewHolder) convertView.getTag();
        }


        // Grade info and class info are joined with no separator, so "A" and "B" display as "AB";
        // without a grade only the class info shows.
        if (item.grade!=null) {
            holder.classNameView.setText(item.grade.info+item.info);
        }else{
            holder.classNameView.setText(item.info);
        }


        // The nested adapter is recreated on every bind, so nothing in the inner list survives
        // scrolling the outer row away and back.
        StudentStatAdapter statAdapter = new StudentStatAdapter(convertView.getContext(), R.layout.item_statistics_user, item.studentStats);
        holder.statsList.setAdapter(statAdapter);


        return convertView;
    }

    private static class ClassStatViewHolder{
        TextView classNameView;
        ListView statsList;
    }

}
