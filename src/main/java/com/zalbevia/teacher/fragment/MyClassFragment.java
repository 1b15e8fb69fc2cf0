/*
 * Lists classes with the latest group chat message of each and refreshes every time the fragment
 * resumes. A class list request goes through a callback object, and helpers here then link each
 * class to a RongIM group conversation by its rongCloudId, gather the distinct sender ids of those
 * conversations for a user info request, and copy cached user info onto each latest message.
 * attachConversations has to run before fetchUserInfos, which reads the linked conversations, and
 * attachUserInfoToConversations reads the classListResponse field, which must already be set.
 * Load-more is off, and showNoSignal swaps the list for a retry view.
 */
package com.zalbevia.teacher.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalbevia.util.ViewUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.adapter.MyClassListAdapter;
import com.zalbevia.teacher.manager.RCUserInfoCache;
import com.zalbevia.teacher.response.RCClassListResponse;
import com.zalbevia.teacher.response.vo.Clazz;
import com.zalbevia.teacher.response.vo.RCUserInfo;
import com.zalbevia.view.MoreCheckerPullListView;
import com.zalbevia.view.PullListViewFactory;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class MyClassFragment extends BaseFragment {
    private final String TAG = "MyClassFragment";
    View listContainer;
    MoreCheckerPullListView listView;
    MyClassListAdapter adapter;
    RCClassListResponse classListResponse;
    /**
     * Shared cache that attachUserInfoToConversations reads.
     */
    RCUserInfoCache userInfoCache = RCUserInfoCache.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout parameters are not applied to the
        // root.
        return inflater.inflate(R.layout.frag_myclass, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listContainer = getView().findViewById(R.id.pulllistview_container);
        listView = PullListViewFactory.create(getActivity(), listContainer);
        listView.addHeaderView(ViewUtils.createSpaceView(getActivity()), null, false);
        listView.setRefreshListener(new MyClassRefreshListener(this));
        // The list has no paging; a refresh replaces the whole list.
        listView.setMoreEnable(false);
        adapter = new MyClassListAdapter(getActivity(), R.layout.item_myclasslist, new ArrayList<>());
        listView.setOnItemClickListener(new MyClassItemClickListener(this));
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // listView exists only after onActivityCreated, which runs before onResume.
        listView.startRefresh();
    }

    final void loadClassList() {
        networkManager.getRCClassList(new ClassListCallback(this));
    }

    final void fetchUserInfos(RCClassListResponse listReponse) {
        // The set removes repeats: three classes whose last message came from one sender yield one
        // id.
        HashSet<String> idSet = new HashSet<String>();
        for (Clazz clazz : listReponse.clazzList) {
            // Classes with no linked conversation or no sender contribute nothing.
            if (clazz.conversation != null && clazz.conversation.getSenderUserId() != null)
                idSet.add(clazz.conversation.getSenderUserId());
        }
        // The response is handed to the callback with the ids so they can be matched up once users
        // arrive.
        networkManager.getRCUserInfos(new ArrayList<String>(idSet), new UserInfoCallback(this, listReponse), false);
    }

    final void attachConversations(RCClassListResponse listResponse) {
        List<Conversation> conversationList = RongIMClient.getInstance().getConversationList();
        HashMap<String, Conversation> convMap = new HashMap<String, Conversation>();
        // With a null conversation list, every class keeps the conversation it already had.
        if (conversationList != null) {
            for (Conversation conversation : conversationList) {
                // Only group conversations are indexed, by target id; a later one with the same id
                // replaces an earlier one.
                if (conversation.getConversationType() == Conversation.ConversationType.GROUP)
                    convMap.put(conversation.getTargetId(), conversation);
            }
            // A class with no matching group conversation gets null.
            for (Clazz clazz : listResponse.clazzList) clazz.conversation = convMap.get(clazz.rongCloudId);
        }
    }

    final void attachUserInfoToConversations() {
        for (Clazz clazz : classListResponse.clazzList) {
            if (clazz.conversation != null && clazz.conversation.getSenderUserId() != null) {
                RCUserInfo rcUserInfo = userInfoCache.getUserInfo(clazz.conversation.getSenderUserId());
                // Senders missing from the cache leave their message's user info untouched.
                if (rcUserInfo != null) {
                    // A null portrait URL passes a null Uri instead of being parsed.
                    if (rcUserInfo.portraitUrl != null)
                        clazz.conversation.getLatestMessage()
                                .setUserInfo(new UserInfo(rcUserInfo.userId, rcUserInfo.name, Uri.parse(rcUserInfo.portraitUrl)));
                    else
                        clazz.conversation.getLatestMessage()
                                .setUserInfo(new UserInfo(rcUserInfo.userId, rcUserInfo.name, null));
                }
            }
        }
    }

    final void setInputProviders() {
        InputProvider.ExtendProvider providers[] = {
                new ImageInputProvider(RongContext.getInstance()),
                new CameraInputProvider(RongContext.getInstance())
        };
        // Replaces, not adds to, the extension providers for every group conversation.
        RongIM.getInstance().resetInputExtensionProvider(Conversation.ConversationType.GROUP, providers);
    }

    final void showNoSignal() {
        // The list is hidden so only the error view with its retry listener shows.
        listContainer.setVisibility(View.GONE);
        showErrorView(R.drawable.img_no_signal, new NoSignalRetryListener(this));
    }
}
