/*
 * Posted to the recognizer's handler after audio conversion. It sends the recognized text to the
 * manager's store for translation, with TranslateCallback handling the reply. When no text was
 * recognized, it reports success at once with an empty text and translation.
 */
package com.zalbevia.util;

import org.apache.commons.lang.StringUtils;

class TranslateTask implements Runnable {

    final AudioConvertTask convertTask;

    TranslateTask(AudioConvertTask convertTask) {
        this.convertTask = convertTask;
    }

    @Override
    public void run() {
        // Null or empty text skips both onStartTranslate and the network request.
        if (StringUtils.isNotEmpty(convertTask.recognizedText)) {
            convertTask.listener.onStartTranslate();
            convertTask.manager.store.translate(convertTask.recognizedText, new TranslateCallback(this));
        } else {
            convertTask.listener.onSuccess(convertTask.audioPath, StringUtils.EMPTY, StringUtils.EMPTY);
        }
    }
}
