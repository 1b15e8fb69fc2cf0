/*
 * Lists a topic in one scrolling RecyclerView. loadContent builds a two-column grid whose adapter
 * holds the topic, adds a TopicContentView header that shows the topic and a divider footer, then
 * hides the loading view and posts the finish event. The build happens at most once per fragment
 * instance.
 */
package com.zalbevia.teacher.fragment.topic;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.adapter3.TopicRecyclerAdapter;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.view.mixQuestions.TopicContentView;

public class TopicScrollFragment extends TopicBaseFragment {

    View rootView;
    RecyclerView recyclerView;
    TopicRecyclerAdapter adapter;
    TopicContentView contentView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_mix_scroll, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.mix_scroll_recyclerView);
        // Covers the case where visibility was set before the view existed.
        if (userVisible) {
            loadContent();
        }

        return rootView;
    }


    @Override
    protected void loadContent() {
        if (loaded) {
            notifyLoaded();
            return;
        }
        // Set first so later visits only post the event again and never add a second header or
        // footer.
        loaded = true;

        adapter = new TopicRecyclerAdapter(context, topic, fragmentMode);
        GridLayoutManager llm = new GridLayoutManager(context, 2);
        // The adapter's lookup decides how many of the 2 columns each position takes.
        llm.setSpanSizeLookup(new TopicRecyclerAdapter.TopicSpanSizeLookup(adapter, llm));
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);

        contentView = new TopicContentView(context);
        contentView.bindTopic(topic);
        adapter.addHeader(contentView);
        // The footer divider is built by CommonUtils with R.color.gray_a.
        adapter.addFooter(CommonUtils.createDividerWithColor(context, 80, R.color.gray_a));

        hideLoading(rootView);
        notifyLoaded();
    }

}
