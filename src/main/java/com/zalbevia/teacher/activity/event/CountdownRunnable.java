/*
 * Fills the day, hour and minute countdown fields from the time left until the event's end time,
 * padding each value below 10 to two digits; activity.eventDetail must already be set.
 */
package com.zalbevia.teacher.activity.event;

class CountdownRunnable implements Runnable {
    final EventCompetitionDetailActivity activity;

    CountdownRunnable(EventCompetitionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 计算剩余时间的天时分
        long endTs = activity.eventDetail.event.endTime;
        long currentTs = System.currentTimeMillis();
        long timeLeft = endTs - currentTs;
        // Example: 90,061,000 ms left gives day 1; 3,661,000 / 3,600,000 gives 1 hour; 61,000 /
        // 60,000 gives 1 minute. These show as 01, 01 and 01, and seconds are dropped.
        int day = (int) (timeLeft / (24 * 60 * 60 * 1000));
        int hours = (int) (timeLeft % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
        int minutes = (int) (timeLeft % (60 * 60 * 1000) / (60 * 1000));
        if (day >= 10) {
            activity.remainingDayTv.setText("" + day);
        } else {
            activity.remainingDayTv.setText("0" + day);
        }
        if (hours >= 10) {
            activity.remainingHourTv.setText("" + hours);
        } else {
            activity.remainingHourTv.setText("0" + hours);
        }
        if (minutes >= 10) {
            activity.remainingMinuteTv.setText("" + minutes);
        } else {
            activity.remainingMinuteTv.setText("0" + minutes);
        }
    }
}
