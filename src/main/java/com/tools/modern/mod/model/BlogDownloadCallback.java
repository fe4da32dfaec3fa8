/*
 * Event contract that every ad provider reports to: interstitial loaded, banner failed,
 * interstitial error, and interstitial closed.
 */
package com.tools.modern.mod.model;

public interface BlogDownloadCallback {

   void onAdLoaded();
   void onAdFailed();
   void onAdError();
   void onAdClosed();
}
