/*
 * Per-tick update of the recording overlay. It stops recording once the mode's time limit is
 * reached; otherwise it shows the elapsed seconds and a microphone level icon. Mode 0 is capped at
 * RecordView.maxDuration and takes its level from the recorder manager's peak amplitude. Mode 1 is
 * capped at RecordView.warningDuration and reads its level from recorder.getVolume().
 */
package com.zalbevia.view;

import com.zalbevia.teacher.R;
import com.zalbevia.util.ToastUtil;

class MicLevelUpdater implements Runnable {
    final RecordTickTask holder;

    MicLevelUpdater(RecordTickTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        long duration = System.currentTimeMillis() - holder.startTime;
        if (holder.recordView.mode == 0 && duration >= RecordView.maxDuration) {
            ToastUtil.showShort("录音最长5分钟");
            holder.recordView.processRecord();
        } else if (holder.recordView.mode == 1 && duration >= RecordView.warningDuration) {
            ToastUtil.showShort("录音最长60秒");
            holder.recordView.stopAll();
        } else {
            // Integer division truncates, so 2750 ms is shown as 2s.
            holder.timeView.setText(duration / 1000 + "s");
            int level = 0;
            if (holder.recordView.mode == 0) {
                if (holder.recordView.recordManager.getRecorder() != null) {
                    int amplitude = 0;
                    try {
                        // Any exception leaves amplitude at 0, which yields level 0.
                        amplitude = (holder.recordView.recordManager.getRecorder().getMaxAmplitude()) / 1000;
                    } catch (Exception e) {
                    }
                    if (amplitude > 1) {
                        // Example: a peak of 3000 gives 3, and 20*log10(3) is about 9.5, truncated
                        // to 9, then 9 / 4 = 2. A peak of 32767 gives 32, about 30 dB, then level
                        // 7, which falls to the default icon.
                        double db = 20 * Math.log10(amplitude);
                        level = (int) db;
                    }
                    level = level / 4;
                }
            } else {
                if (holder.recordView.recorder != null) {
                    level = holder.recordView.recorder.getVolume();
                }
            }

            // Levels 4 and 5 share img_mic_4, and anything outside 0 to 5 shows img_mic_0.
            switch (level) {
                case 0: {
                    holder.iconView.setImageResource(R.drawable.img_mic_0);
                }
                break;
                case 1: {
                    holder.iconView.setImageResource(R.drawable.img_mic_1);
                }
                break;
                case 2: {
                    holder.iconView.setImageResource(R.drawable.img_mic_2);
                }
                break;
                case 3: {
                    holder.iconView.setImageResource(R.drawable.img_mic_3);
                }
                break;
                case 4: {
                    holder.iconView.setImageResource(R.drawable.img_mic_4);
                }
                break;
                case 5: {
                    holder.iconView.setImageResource(R.drawable.img_mic_4);
                }
                break;
                default: {
                    holder.iconView.setImageResource(R.drawable.img_mic_0);
                }
                break;

            }
        }
    }
}
