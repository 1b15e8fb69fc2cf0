/*
 * Initial panel of the search screen, listing past keywords as tappable tags with the newest
 * first. refreshHistory reads the stored JSON list, reverses it and binds it to the flow layout.
 * It runs once the activity is created and again whenever the activity saves a keyword. Each tag
 * posts its keyword through HistoryTagClickListener, and the activity then searches for it again.
 */
package com.zalbevia.teacher.activity.questionBank.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.fragment.BaseFragment;
import com.zalbevia.util.StorageUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SearchInitialFragment extends BaseFragment {

    View historyContainer, popularContainer;

    TagFlowLayout historyFlowLayout, popularFlowLayout;

    List<String> historyTags;

    QuestionBankSearchActivity searchActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set here so that the storage read and the tag adapter's inflater have a context.
        searchActivity = (QuestionBankSearchActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_questionbank_seatch_initial, container, false);

        historyContainer = view.findViewById(R.id.fqsi_history_container);
        historyFlowLayout = (TagFlowLayout) view.findViewById(R.id.fqsi_history_flowLayout);

        popularContainer = view.findViewById(R.id.fqsi_popular_container);
        popularFlowLayout = (TagFlowLayout) view.findViewById(R.id.fqsi_popular_flowLayout);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called here because refreshHistory writes to the views that onCreateView has already
        // set.
        refreshHistory();
    }

    public void refreshHistory() {
        historyTags = loadSearchHistory();
        // Storage keeps the oldest keyword first, so reversing puts the newest first: stored [a,
        // b, c] shows as c, b, a.
        Collections.reverse(historyTags);
        // With no history, the whole history block is hidden rather than left empty.
        if (historyTags.size() > 0) {
            historyContainer.setVisibility(View.VISIBLE);
            historyFlowLayout.setAdapter(new HistoryTagAdapter(historyTags));
        } else {
            historyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a new empty list when nothing is stored, so refreshHistory can reverse it and read
     * its size.
     */
    private List loadSearchHistory() {
        List<String> history = new ArrayList<>();

        String cacheData = StorageUtils.getString(searchActivity, "com_tiantian_teacher", "BOOK_SEARCH_HISTORY");

        if (StringUtils.isNotEmpty(cacheData)) {
            history = StorageUtils.fromJsonList(cacheData, String.class);
        }

        return history;
    }

    class HistoryTagAdapter extends TagAdapter<String> {

        /**
         * The inflater is built when the adapter is created, so onAttach must already have set
         * searchActivity.
         */
        LayoutInflater inflater = LayoutInflater.from(searchActivity);

        private HistoryTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            final View tagItem = inflater.inflate(R.layout.item_search_tag, parent, false);
            TextView tagTextView = (TextView) tagItem.findViewById(R.id.ist_tag);
            tagTextView.setText(s);
            // Each tag gets its own listener that holds its own keyword.
            tagTextView.setOnClickListener(new HistoryTagClickListener(this, s));
            return tagItem;
        }

    }

}
