package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import com.zalbevia.view.RecordAudioDialog;
import com.zalbevia.view.weiKeContent.MicroLessonContent;

class TextContentInputCallback implements RecordAudioDialog.OnRecordListener {
    final AddContentClickListener owner;

    TextContentInputCallback(AddContentClickListener owner) {
        this.owner = owner;
    }

    /**
     * Makes the content view visible before adding a local type-2 content built from the recorded
     * file, then refreshes the header.
     */
    @Override
    public void onRecordFinished(String fileName) {
        owner.activity.contentView.setVisibility(View.VISIBLE);
        MicroLessonContent content = new MicroLessonContent();
        content.type = 2;
        content.path = fileName;
        content.local = true;
        owner.activity.contentView.addContent(content);
        // audioHelper is cleared on both finish and cancel.
        owner.activity.audioHelper = null;
        owner.activity.initHeader();
    }

    @Override
    public void onCancel() {
        owner.activity.audioHelper = null;
    }
}
