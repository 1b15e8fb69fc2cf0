package com.zalbevia.teacher.fragment;

import com.zalbevia.teacher.response.ClassListResponse;

/**
 * Shows the first page of classes in place of the listed ones.
 */
class LoadFinishedCallback {

    final ClassInfoListFragment fragment;

    LoadFinishedCallback(ClassInfoListFragment fragment) {
        this.fragment = fragment;
    }

    final void onLoaded(ClassListResponse response) {
        fragment.response = response;
        fragment.adapter.clear();
        if (response.clazzList != null) {
            fragment.adapter.addAll(response.clazzList);
        }
    }
}
