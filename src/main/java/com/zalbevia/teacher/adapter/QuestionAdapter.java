/*
 * Shows each question's foreign text, with its native text on a second line when there is one.
 */
package com.zalbevia.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalbevia.teacher.response.vo.Question;

import java.util.List;

/**
 * Lines of a dubbing topic: the foreign text with its translation under it.
 */
public class QuestionAdapter extends ArrayAdapter<Question> {

    private final LayoutInflater inflater;

    public QuestionAdapter(Context context, int resource, List<Question> items) {
        super(context, resource, items);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycles convertView when given, and otherwise inflates simple_list_item_1 whatever
        // resource the constructor received.
        View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        Question item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.nativeText == null ? item.foreignText : item.foreignText + "\n" + item.nativeText);
        return view;
    }
}
