/*
 * Lists student homework as the student's name and the title, in a single-line platform row.
 */
package com.zalbevia.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalbevia.teacher.response.vo.StudentHomework;

import java.util.List;

/**
 * Submitted homework of a class homework, one row per student and title.
 */
public class HwListAdapter extends ArrayAdapter<StudentHomework> {

    private final LayoutInflater inflater;

    public HwListAdapter(Context context, int resource, List<StudentHomework> items) {
        super(context, resource, items);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycles convertView when given, and otherwise inflates simple_list_item_1 whatever
        // resource the constructor received.
        View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        StudentHomework item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText((item.student != null ? item.student.name + "：" : "") + item.title);
        return view;
    }
}
