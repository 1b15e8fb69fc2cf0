/*
 * Scroll listener that keeps a pinned section header in step with the list. It forwards each event
 * to the list's user listener, then chooses which section, if any, to pin for the current first
 * visible item.
 */
package com.zalbevia.view;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

class PinnedSectionScrollListener implements AbsListView.OnScrollListener {

    final PinnedSectionListView listView;

    PinnedSectionScrollListener(PinnedSectionListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (listView.userScrollListener != null) {
            listView.userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listView.userScrollListener != null) {
            listView.userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // The user listener is called before the adapter check, so it still receives events when
        // there is no adapter or no visible item.
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null || visibleItemCount == 0)
            return; // nothing to do

        final boolean isFirstVisibleItemSection = PinnedSectionListView.isSectionItem(adapter, adapter.getItemViewType(firstVisibleItem));

        if (isFirstVisibleItemSection) {
            // Child 0 is the view of firstVisibleItem, so its top is compared with the top padding
            // to see whether the real section row sits at the top edge.
            View sectionView = listView.getChildAt(0);
            if (sectionView.getTop() == listView.getPaddingTop()) {  // view sticks to the top
                listView.clearSection();
            } else { // section doesn't stick to the top
                listView.updateSection(firstVisibleItem, firstVisibleItem, visibleItemCount);
            }
        } else { // section is not the first visible view
            // Searches back from firstVisibleItem, and -1 means no section row lies at or above
            // it.
            int sectionPosition = listView.findSectionAtOrBefore(firstVisibleItem);
            if (sectionPosition > -1) {
                listView.updateSection(sectionPosition, firstVisibleItem, visibleItemCount);
            } else { // no section yet
                listView.clearSection();
            }
        }
    }

}
