/*
 * Shows each student by name, in a single-line platform row.
 */
package com.zalbevia.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalbevia.teacher.response.vo.Student;

import java.util.List;

/**
 * Students of a class, one row per name.
 */
public class StudentAdapter extends ArrayAdapter<Student> {

    private final LayoutInflater inflater;

    public StudentAdapter(Context context, int resource, List<Student> items) {
        super(context, resource, items);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycles convertView when given, and otherwise inflates simple_list_item_1 whatever
        // resource the constructor received.
        View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        Student item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.name);
        return view;
    }
}
