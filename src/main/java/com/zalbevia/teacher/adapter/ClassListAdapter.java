/*
 * Lists classes as their info followed by the student count in full-width parentheses.
 */
package com.zalbevia.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalbevia.teacher.response.vo.Clazz;

import java.util.List;

/**
 * Class list: each class with its number of students.
 */
public class ClassListAdapter extends ArrayAdapter<Clazz> {

    private final LayoutInflater inflater;

    public ClassListAdapter(Context context, int resource, List<Clazz> items) {
        super(context, resource, items);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycles convertView when given, and otherwise inflates simple_list_item_1 whatever
        // resource the constructor received.
        View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        Clazz item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.info + "（" + item.studentCount + "人）");
        return view;
    }
}
