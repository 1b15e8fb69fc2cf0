/*
 * Carries one evaluation result while the evaluator's WAV recording is transcoded to its AAC path.
 * When the conversion succeeds, the WAV is deleted and ResultSuccessRunnable is posted to the main
 * thread. When it fails with AppRuntimeException, ResultFailureRunnable is posted instead,
 * carrying a fixed error.
 */
package com.zalbevia.teacher.manager;

import com.blankj.utilcode.util.FileUtils;
import com.zalbevia.teacher.exception.AppRuntimeException;
import com.zalbevia.teacher.response.vo.RecordEvalError;
import com.zalbevia.teacher.response.vo.RecordEvalResult;

class ConvertRunnable implements Runnable {
    final IflyEvaluatorListener listener;
    final RecordEvalResult result;

    ConvertRunnable(IflyEvaluatorListener listener, RecordEvalResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        try {

            // A blocking conversion. It reads wavPath and audioPath from the evaluator at run
            // time; startEvaluating cannot change these while evaluating is still true.
            listener.evaluator.transcoder.convertAudioToAac(listener.evaluator.wavPath, listener.evaluator.audioPath);

            // The WAV is deleted only after a successful conversion. If conversion throws, the
            // file stays on disk.
            FileUtils.delete(listener.evaluator.wavPath);

            listener.evaluator.runOnMainThread(new ResultSuccessRunnable(this));

        } catch (AppRuntimeException e) {

            // Only AppRuntimeException is turned into a RecordEvalError. It reaches the caller on
            // the main thread, just as the success path does.
            RecordEvalError err = new RecordEvalError(
                    (byte) 2, (byte) 2,
                    "评测音频转码模块安装失败，请尝试重新安装APP");

            listener.evaluator.runOnMainThread(new ResultFailureRunnable(this, err));

        }
    }
}
