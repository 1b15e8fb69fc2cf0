/*
 * Shows each grade book by the info of its book, in a single-line platform row.
 */
package com.zalbevia.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalbevia.teacher.response.vo.GradeBook;

import java.util.List;

/**
 * Books of a grade, one row per book name.
 */
public class GradeBookAdapter extends ArrayAdapter<GradeBook> {

    private final LayoutInflater inflater;

    public GradeBookAdapter(Context context, int resource, List<GradeBook> items) {
        super(context, resource, items);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycles convertView when given, and otherwise inflates simple_list_item_1 whatever
        // resource the constructor received.
        View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        GradeBook item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.book != null ? item.book.info : "");
        return view;
    }
}
