package com.zalbevia.view.pulllistview;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.zalbevia.view.PinnedSectionListView;

/**
 * Prepares the pull lists of a screen: the colour behind a PullListView's header, and a
 * PinnedSectionListView with its pull header and load-more footer inside a container.
 */
public class PullListViewHelper {

    public static PullListView setup(Activity activity, PullListView listView) {
        return listView;
    }

    /** headerColor is a colour resource shown behind the pull header. */
    public static PullListView setup(Activity activity, PullListView listView, Integer headerColor) {
        if (headerColor != null) listView.setHeaderBackgroundColor(ContextCompat.getColor(activity, headerColor));
        return listView;
    }

    /** Returns the PinnedSectionListView in container, adding one if it holds none. */
    public static PinnedSectionListView setup(Activity activity, View container) {
        PinnedSectionListView listView = findChild(container, PinnedSectionListView.class);
        if (listView == null) {
            listView = new PinnedSectionListView(activity, null);
            ((ViewGroup) container).addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        listView.setupPullViews(activity, android.R.layout.simple_list_item_1, android.R.layout.simple_list_item_1);
        PinnedPullTexts texts = new PinnedPullTexts();
        listView.setRefreshStateListener(texts);
        listView.setMoreStateListener(texts);
        return listView;
    }

    static <T extends View> T findChild(View container, Class<T> type) {
        if (type.isInstance(container)) return type.cast(container);
        if (!(container instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) container;
        for (int i = 0; i < group.getChildCount(); i++) {
            T found = findChild(group.getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
