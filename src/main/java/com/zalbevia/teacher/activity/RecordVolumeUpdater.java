/*
 * Updates the recording UI from a MicLevelTimerTask's state: elapsed whole seconds go into its
 * text view, and its image view gets a mic level image chosen from the recorder's peak amplitude.
 * Once elapsed time reaches BaseActivity.MAX_RECORD_TIME and a callback is set, it reports the
 * limit and stops the owner's mic timer instead of updating.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.teacher.R;

class RecordVolumeUpdater implements Runnable {

    final MicLevelTimerTask task;

    RecordVolumeUpdater(MicLevelTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // keepTime is the elapsed milliseconds.
        long keepTime = System.currentTimeMillis() - task.startTimeMillis;
        // Without a callback the limit is not applied here, and the display keeps counting.
        if (keepTime >= BaseActivity.MAX_RECORD_TIME && task.callback != null) {
            task.callback.onRecordLimitReached();
            task.owner.stopMicTimerTask();
        } else {
            // Integer division truncates: 12,345 ms shows as 12s.
            task.textView.setText(keepTime / 1000L + "s");

            int number = 0;
            if (task.manager.getRecorder() != null) {
                int value = 0;
                try{
                    // Any exception leaves value at 0, which gives the quietest image.
                    value = task.manager.getRecorder().getMaxAmplitude() / 1000;
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (value > 1) {
                    // For example, value 2 gives 6 and value 10 gives 20; a value of 0 or 1 keeps
                    // number at 0.
                    number = (int) (20.0D * Math.log10(value));
                }
                // Buckets of 4: 6 becomes 1 (img_mic_1) and 20 becomes 5 (img_mic_4). Value 100
                // gives 40, bucket 10, which the default case shows as img_mic_0.
                number = number / 4;
            }
            switch (number) {
                case 0:
                    task.imageView.setImageResource(R.drawable.img_mic_0);
                    break;
                case 1:
                    task.imageView.setImageResource(R.drawable.img_mic_1);
                    break;
                case 2:
                    task.imageView.setImageResource(R.drawable.img_mic_2);
                    break;
                case 3:
                    task.imageView.setImageResource(R.drawable.img_mic_3);
                    break;
                case 4:
                    task.imageView.setImageResource(R.drawable.img_mic_4);
                    break;
                case 5:
                    task.imageView.setImageResource(R.drawable.img_mic_4);
                    break;
                default:
                    task.imageView.setImageResource(R.drawable.img_mic_0);
                    break;
            }
        }

    }
}
