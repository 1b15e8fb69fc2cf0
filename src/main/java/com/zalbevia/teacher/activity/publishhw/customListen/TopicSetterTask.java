/*
 * Runnable that shows the topic at the adapter's selected index in the detail editor, reaching the
 * activity through the drag callback.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

class TopicSetterTask implements Runnable{
    final EditCustomListenReadActivity.TopicDragCallback task;
    TopicSetterTask(EditCustomListenReadActivity.TopicDragCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.topicDetailView.setTopic(task.activity.topics.get(task.activity.topicAdapter.getSelectedIndex()));
    }
}
