/*
 * Response listener for the teacher info that fills the live fragment's own live entry. It reads
 * reconnectLiveroom, stores it as the container's tag and sets the entry's text.
 * MyLiveContainerClickListener reads that tag when the container is clicked.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;
import android.widget.TextView;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.TeacherInfoResponse;
import com.zalbevia.teacher.response.vo.Liveroom;

/**
 * Shows whether the teacher has a live that has not ended. Its room is kept as the container's
 * tag, which the container's click uses.
 */
class MyLiveCallback implements ResponseListener {

    final LiveFragment fragment;

    MyLiveCallback(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The reply can arrive after the fragment's view is gone, and in that case nothing is
        // bound.
        if (fragment.getView() == null) {
            return;
        }
        Liveroom liveroom = ((TeacherInfoResponse) response).reconnectLiveroom;
        View container = fragment.getView().findViewById(R.id.frag_live_mylive_container);
        TextView myLiveText = (TextView) fragment.getView().findViewById(R.id.frag_live_mylive);
        // A null room is stored too, which clears an older tag so that the container click falls
        // back to myLiveClickListener.
        container.setTag(liveroom);
        if (liveroom != null) {
            // For example, a room titled Math gives 正在直播：Math.
            myLiveText.setText("正在直播：" + liveroom.title);
        } else {
            myLiveText.setText("我的直播");
        }
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        fragment.networkManager.handleError(exception, throwable);
    }
}
