package com.zalbevia.view.pulllistview;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zalbevia.view.PinnedSectionListView;

/**
 * Writes the state of a PinnedSectionListView's pull header and load-more footer into them.
 */
class PinnedPullTexts implements PinnedSectionListView.HeaderStateListener, PinnedSectionListView.FooterStateListener {

    private static void show(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setGravity(Gravity.CENTER);
            ((TextView) view).setText(text);
        }
    }

    @Override
    public void onHeaderIdle(View header) {
        show(header, "下拉刷新");
    }

    @Override
    public void onHeaderReady(View header) {
        show(header, "下拉刷新");
    }

    @Override
    public void onHeaderRelease(View header) {
        show(header, "松开立即刷新");
    }

    @Override
    public void onHeaderRefreshing(View header) {
        show(header, "正在刷新...");
    }

    @Override
    public void onHeaderRollback(View header) {
        show(header, "刷新成功");
    }

    @Override
    public void onHeaderRollbackDone(View header) {
        show(header, "刷新失败");
    }

    @Override
    public void onFooterReset(View footer) {
        show(footer, "");
    }

    @Override
    public void onFooterLoading(View footer) {
        show(footer, "正在加载...");
    }

    @Override
    public void onFooterFinished(View footer) {
        show(footer, "没有更多了");
    }
}
