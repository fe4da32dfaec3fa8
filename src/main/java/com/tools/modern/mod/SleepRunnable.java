/*
 * Waits the given number of milliseconds on its own thread. Then it posts DelayedLaunchRunnable to
 * the splash activity's UI thread, which shows the ad or continues to the main screen.
 */
package com.tools.modern.mod;

class SleepRunnable implements Runnable {
  final SplashActivity.SplashDelayTask task;
  final int delayMillis;

  SleepRunnable(final SplashActivity.SplashDelayTask splashDelayTask, final int delayMillis) {
    this.task = splashDelayTask;
    this.delayMillis = delayMillis;
  }

  @Override
  public void run() {
    try {
      // If the sleep is interrupted, the exception is printed and the launch still happens, only
      // earlier.
      Thread.sleep(delayMillis);
    } catch (Exception e) {
      e.printStackTrace();
    }
    task.activity.runOnUiThread(new DelayedLaunchRunnable(this));
  }
}
