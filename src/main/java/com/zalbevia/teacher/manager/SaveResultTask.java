/*
 * Runs on the single-thread pool after a successful evaluation: converts the recorded wav to aac,
 * deletes the wav, then posts SuccessNotifier, or posts FailureNotifier if conversion throws
 * AppRuntimeException.
 */
package com.zalbevia.teacher.manager;

import com.blankj.utilcode.util.FileUtils;
import com.zalbevia.teacher.exception.AppRuntimeException;
import com.zalbevia.teacher.response.vo.RecordEvalResult;

class SaveResultTask implements Runnable {

    final ChivoxEvalManager.ChivoxEngineCallback engineCallback;
    final ChivoxEvalManager manager;
    final RecordEvalResult result;

    SaveResultTask(ChivoxEvalManager manager, ChivoxEvalManager.ChivoxEngineCallback engineCallback, RecordEvalResult result) {
        this.manager = manager;
        this.engineCallback = engineCallback;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            // Both paths are read from the manager when the task runs, not captured when it was
            // created.
            manager.recordEngine.convertAudioToAac(manager.wavPath, manager.audioPath);
            // Reached only after conversion succeeds, so on failure the wav stays in place.
            FileUtils.delete(manager.wavPath);
            manager.postToMain(new SuccessNotifier(this));
        } catch (AppRuntimeException e) {
            manager.postToMain(new FailureNotifier(this));
        }
    }

}
