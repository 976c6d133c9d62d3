/*
 * Drives one WaitingTimerView frame by frame. While the clock is before the view's endTime, each
 * run notifies the view's time-left listeners, sets the sweep angle from the elapsed time and
 * reposts itself for the next animation frame.
 */
package com.fenbeza.zalnovio.main.common.views;

import app.game.timer.WaitingTimerUpdater;

/**
 * Advances the timer arc and notifies listeners each frame until the end time is reached.
 */
public final
class TimerTick implements Runnable {

    public final WaitingTimerView timerView;

    public TimerTick(WaitingTimerView timerView) {
        this.timerView = timerView;
    }

    @Override
    public
    void run() {
        WaitingTimerView view = this.timerView;
        long currentTimeMillis = System.currentTimeMillis();
        boolean running;
        if (currentTimeMillis < view.endTime) {
            view.timeLeftListeners.dispatch(new WaitingTimerUpdater(view, currentTimeMillis));
            long start = view.startTime;
            // Elapsed share of the interval in degrees; for example, start 0, end 10000 and now
            // 2500 give 90.
            view.sweepAngle = (currentTimeMillis - start) * 360.0F / (view.endTime - start);
            view.invalidate();
            running = true;
        } else {
            running = false;
        }
        if (running) {
            this.timerView.postOnAnimation(this);
        }
    }
}
