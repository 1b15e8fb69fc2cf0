/*
 * Receives the translation response for a TranslateTask and reports to the conversion listener.
 * Success calls onSuccess with the audio path, the recognized text and the translation. Failure
 * calls onSuccessWithTranslateFailed with the error message. The audio and the text are delivered
 * either way.
 */
package com.zalbevia.util;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.TranslateResponse;

class TranslateCallback implements ResponseListener {

    final TranslateTask translateTask;

    TranslateCallback(TranslateTask translateTask) {
        this.translateTask = translateTask;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // The request must have been made for a TranslateResponse, or this cast throws.
        final TranslateResponse translateResponse = (TranslateResponse) result;
        handleTranslate(translateResponse);
    }

    public void handleTranslate(TranslateResponse translateResponse) {
        translateTask.convertTask.listener.onSuccess(
                translateTask.convertTask.audioPath,
                translateTask.convertTask.recognizedText,
                translateResponse.result
        );
    }

    @Override
    public void onFailure(BaseException ex, Throwable t) {
        translateTask.convertTask.listener.onSuccessWithTranslateFailed(
                translateTask.convertTask.audioPath,
                translateTask.convertTask.recognizedText,
                ex.message
        );
    }
}
