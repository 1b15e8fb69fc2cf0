package com.zalbevia.teacher.activity.publishhw.customListen;

class AlbumScrollTask implements Runnable {
    final AlbumDetailCallback parent;
    AlbumScrollTask(AlbumDetailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Scrolls to the last row once per albumUpdated request. The count check stops index
        // -1 on an empty list.
        if (parent.activity.albumUpdated && parent.activity.lessonAdapter.getItemCount() >= 1) {
            parent.activity.albumUpdated = false;
            parent.activity.recyclerView.scrollToPosition(parent.activity.lessonAdapter.getItemCount() - 1);
        }
    }
}
