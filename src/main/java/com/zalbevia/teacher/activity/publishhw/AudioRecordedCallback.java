package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import com.zalbevia.view.RecordAudioDialog;
import com.zalbevia.view.weiKeContent.MicroLessonContent;

class AudioRecordedCallback implements RecordAudioDialog.OnRecordListener {
    final AddAudioClickListener owner;

    AudioRecordedCallback(AddAudioClickListener owner) {
        this.owner = owner;
    }

    /**
     * Makes the content view visible before adding a local type-2 content built from the recorded
     * file, then scrolls to it.
     */
    @Override
    public void onSuccess(String fileName) {
        owner.activity.contentView.setVisibility(View.VISIBLE);
        MicroLessonContent content = new MicroLessonContent();
        content.contentType = 2;
        content.filePath = fileName;
        content.local = true;
        owner.activity.contentView.addContent(content);
        // dialog is cleared on both finish and failure.
        owner.activity.dialog = null;
        owner.activity.scrollToBottom();
    }

    @Override
    public void onFailure() {
        owner.activity.dialog = null;
    }
}
