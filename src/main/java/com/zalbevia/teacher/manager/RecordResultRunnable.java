/*
 * Maps a finish-recording result code to listener calls on the handler's thread. Code 0 calls
 * onStart. Codes 1 to 4 show a toast and then call onStop: 1 means ending the recording failed, 2
 * means audio transcoding failed, and 3 or 4 mean the recording was too short. Any other code does
 * nothing.
 */
package com.zalbevia.teacher.manager;

class RecordResultRunnable implements Runnable {
    final int resultCode;

    final RecordFinishCallbackImpl callback;

    RecordResultRunnable(RecordFinishCallbackImpl callback, int resultCode) {
        this.callback = callback;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        // With no listener, nothing happens at all, not even the toast.
        if (this.callback.task.listener != null) {
            switch (this.resultCode) {
                case 0:
                    this.callback.task.listener.onStart();
                    return;
                case 1:
                    this.callback.task.controller.showToast("结束录音失败");
                    this.callback.task.listener.onStop();
                    return;
                case 2:
                    this.callback.task.controller.showToast("音频转码失败");
                    this.callback.task.listener.onStop();
                    return;
                case 3:
                    this.callback.task.controller.showToast("录音时间太短了");
                    this.callback.task.listener.onStop();
                    return;
                case 4:
                    this.callback.task.controller.showToast("录音时间太短了");
                    this.callback.task.listener.onStop();
                    return;
                default:
                    return;
            }
        }
    }
}
