/*
 * Backs an expandable list with the given topics: each group row is a checkable topic title, and
 * each child row is the foreign text of a question. Tapping a topic title flips its
 * nativeIsChecked flag through TopicCheckClickListener and toggleTopic, which redraws the list and
 * has the activity refresh its publish bar. getSelectedCount sums the questions of the checked
 * topics. The check state lives on the Topic objects, not on the rows, so it survives view
 * recycling.
 */
package com.zalbevia.teacher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.zalbevia.teacher.activity.BookDetailActivity;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.Topic;

import java.util.List;

/**
 * Topics of a grade book, each opening to its questions. A topic row is checked or unchecked by a
 * tap on it; the questions of the checked topics are the selection.
 */
public class BookDetailAdapter extends BaseExpandableListAdapter {

    private final BookDetailActivity activity;
    private final LayoutInflater inflater;
    /**
     * Not final because setTopics swaps it; setTopics does not redraw, so the new list shows only
     * after notifyDataSetChanged.
     */
    private List<Topic> topics;

    public BookDetailAdapter(BookDetailActivity activity, List<Topic> topics, Byte bookType) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.topics = topics;
    }

    public void setTopics(List<Topic> topics) {
        this.topics = topics;
    }

    /**
     * The number of questions in the checked topics.
     */
    public int getSelectedCount() {
        int count = 0;
        // Topics with a null question list add nothing; checked topics of 3 and 5 questions plus
        // an unchecked topic of 4 give 8.
        for (Topic topic : topics) {
            if (topic.nativeIsChecked && topic.questions != null) {
                count += topic.questions.size();
            }
        }
        return count;
    }

    @Override
    public int getGroupCount() {
        return topics.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Question> questions = topics.get(groupPosition).questions;
        // A null question list counts as zero children, so that group expands to nothing.
        return questions == null ? 0 : questions.size();
    }

    @Override
    public Topic getGroup(int groupPosition) {
        return topics.get(groupPosition);
    }

    @Override
    public Question getChild(int groupPosition, int childPosition) {
        // No null check here; the list asks for children only below getChildrenCount, which is 0
        // when questions is null.
        return topics.get(groupPosition).questions.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses convertView when the list offers one; otherwise it inflates the platform's
        // multiple-choice row.
        View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        final Topic topic = getGroup(groupPosition);
        CheckedTextView textView = (CheckedTextView) view.findViewById(android.R.id.text1);
        textView.setText(topic.foreignTitle);
        textView.setChecked(topic.nativeIsChecked);
        // A fresh listener on every bind means a recycled row toggles the topic it now shows, not
        // the one it showed before.
        textView.setOnClickListener(new TopicCheckClickListener(this, topic));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getChild(groupPosition, childPosition).foreignText);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Question rows are display-only and cannot be selected.
        return false;
    }

    final void toggleTopic(Topic topic) {
        // The flag flips first, so both the redraw and refreshPublishBar see the new state.
        topic.nativeIsChecked = !topic.nativeIsChecked;
        notifyDataSetChanged();
        activity.refreshPublishBar();
    }
}
