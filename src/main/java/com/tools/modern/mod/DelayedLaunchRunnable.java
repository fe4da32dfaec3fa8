/*
 * Runs on the UI thread after the splash delay. It shows the loaded interstitial, or goes straight
 * to the main screen when ads are switched off.
 */
package com.tools.modern.mod;

class DelayedLaunchRunnable implements Runnable {
  final SleepRunnable runner;

  DelayedLaunchRunnable(final SleepRunnable sleepRunnable) {
    this.runner = sleepRunnable;
  }

  @Override
  public void run() {
    if (SplashActivity.entity.isActiveAds()) {
      // adIndex still points at the network whose ad just reported loaded.
      runner.task.activity.showAdProvider(runner.task.activity.adNetworks[runner.task.activity.adIndex]);
    } else {
      runner.task.activity.launchMainActivity();
    }
  }
}
