/*
 * Replaces the homework list with the first page from the server. It then either fills the adapter
 * or shows the empty hint, and sets whether load-more is allowed. The reload flag records how the
 * request began, overlay or pull-to-refresh, so the matching indicator is closed.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.ClassHwListResponse;
import com.zalbevia.util.StorageUtils;

class ClassHwListCallback implements ResponseListener {

    ClassHwListCallback(ClassHomeworkFragment fragment, boolean reload) {
        this.fragment = fragment;
        this.reload = reload;
    }

    ClassHomeworkFragment fragment;
    /**
     * Decides whether the overlay or the refresh header is closed in both outcomes.
     */
    boolean reload;

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        handleClassHwList((ClassHwListResponse) baseResponse);
    }


    public void handleClassHwList(ClassHwListResponse response) {
        if (reload) {
            fragment.dismissLoadingOverlay();
        } else {
            fragment.refreshLayout.finishRefresh();
        }
        // The list is cleared before the emptiness check, so an empty or null response leaves no
        // old rows behind.
        fragment.homeworks.clear();
        if (StorageUtils.isListEmpty(response.classHwList)) {
            String hintText = "暂无练习";
            if (fragment.type == 2) {
                hintText = "暂无待批阅的练习";
            }
            // Tapping the empty hint uses the fragment's shared retry listener, which hides it and
            // reloads.
            fragment.showHint(fragment.emptyView, R.drawable.bg_noneexercises_0, hintText, fragment.emptyClickListener);
        } else {
            fragment.homeworks.addAll(response.classHwList);
        }
        fragment.adapter.notifyDataSetChanged();

        // 只有在返回数据为15条的时候才能启用加载更多
        if (response.classHwList != null && response.classHwList.size() == 15) {
            fragment.refreshLayout.setEnableLoadMore(true);
        } else {
            fragment.refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onFailure(BaseException ex, Throwable throwable) {
        if (reload) {
            fragment.dismissLoadingOverlay();
        } else {
            // Passing false ends the refresh header in its failed state.
            fragment.refreshLayout.finishRefresh(false);
        }
        fragment.networkManager.handleError(ex, throwable);

        // Rows already loaded stay on screen; the network hint appears only when there is nothing
        // to show.
        if (fragment.homeworks.size() == 0) {
            fragment.showHint(fragment.emptyView, R.drawable.bg_nonenet, fragment.emptyClickListener);

        }
    }
}
