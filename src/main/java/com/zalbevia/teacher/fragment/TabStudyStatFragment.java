/*
 * Tab fragment hosting a VAPPWebView whose data loads lazily the first time the tab is shown.
 * onHiddenChanged picks the route: without cached teacher info it requests that first, otherwise
 * it goes straight to VApp config 14. Both routes hide the hint view and show a transparent
 * loading overlay before the request. The web view follows the fragment's resume, pause and
 * view-destroy calls.
 */
package com.zalbevia.teacher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.VAPPSdk.VAPPWebView;
import com.zalbevia.teacher.manager.TeacherManager;

public class TabStudyStatFragment extends BaseFragment {
    private View fragmentView;
    /**
     * Set on the first reveal and never reset, so later show/hide toggles reload nothing.
     */
    private boolean dataLoaded;
    VAPPWebView webView;
    View hintView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_study_stat, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    /**
     * Called only when a transaction changes the hidden state, not at creation. A tab added
     * already visible loads nothing until it is hidden and shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!dataLoaded) {
                dataLoaded = true;
                if (TeacherManager.getCachedInstance().getTeacherInfo() == null) {
                    loadStat();
                } else {
                    loadStatWithCache();
                }
            }
        }
    }

    public void loadStat() {
        hideView(hintView);
        showLoadingOverlay("", MODE_TRANSPARENT);
        networkManager.loadTeacherInfo(new TeacherInfoCallback(this));
    }

    final void loadStatWithCache() {
        hideView(hintView);
        showLoadingOverlay("", MODE_TRANSPARENT);
        networkManager.loadVAppConfig(14, new AppConfigCallback(this));
    }

    /**
     * Runs from onActivityCreated, after onCreateView has returned the layout, so getView is
     * non-null and webView exists before onResume uses it.
     */
    private void initViews() {
        fragmentView = getView();
        hintView = fragmentView.findViewById(R.id.hintview1);
        webView = (VAPPWebView) fragmentView.findViewById(R.id.study_stat_vwv);
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView.onDestroy();
    }
}
