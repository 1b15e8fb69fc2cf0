/*
 * Base for topic pages. onCreate reads TOPIC_INDEX and FRAGMENT_MODE and takes that topic from the
 * manager's homework. loadContent runs once the view exists and the page is visible, in either
 * order. Subclasses guard loading with loaded and finish with hideLoading and notifyLoaded, which
 * posts a FinishEvent.
 */
package com.zalbevia.teacher.fragment.topic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.fragment.BaseFragment;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.vo.Topic;

public class TopicBaseFragment extends BaseFragment {

    protected Context context;

    protected HomeworkManager manager;
    protected Topic topic;
    protected boolean loaded, userVisible;

    public int fragmentMode;
    protected int topicIndex;
    public boolean isReviewMode;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topicIndex = getArguments().getInt("TOPIC_INDEX");
        fragmentMode = getArguments().getInt("FRAGMENT_MODE");

        manager = HomeworkManager.getInstance(context);
        // Without homework, topic stays null and isReviewMode stays false.
        if (manager.getHomework() != null) {
            this.topic = manager.getHomework().topics.get(topicIndex);
            // Here review mode holds only when FRAGMENT_MODE is 3.
            isReviewMode = (fragmentMode == 3);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Skipped until the view exists; onCreateView then checks userVisible.
        if (getView() != null && isVisibleToUser) {
            loadContent();
        }
    }

    protected void loadContent() {
        // empty impl
    }

    protected void notifyLoaded() {
        // Posted on every call, including visits after content has loaded.
        EventBusManager.getInstance().post(new EventMessages.FinishEvent());
    }

    protected void hideLoading(View root) {
        if (root != null) {
            View loadingView = root.findViewById(R.id.loadingView_root);
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

}
