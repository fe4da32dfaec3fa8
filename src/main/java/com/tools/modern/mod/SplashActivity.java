/*
 * Drives app startup. It decrypts a configuration address from resources, then downloads and
 * parses the remote configuration in a background task. It next shows either a cross-promotion
 * overlay or the interstitial sequence, which tries comma-separated network and unit id pairs in
 * order and advances adIndex on each failure. The first successful load starts a three-second
 * delay before the ad is shown. Closing the ad, or any dead end, opens MainActivity. The parsed
 * configuration stays in a static field that later screens read.
 */
package com.tools.modern.mod;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.tools.modern.mod.ads.AdProvider;
import com.tools.modern.mod.ads.AdmobProvider;
import com.tools.modern.mod.ads.AesDecryptor;
import com.tools.modern.mod.ads.AppnextProvider;
import com.tools.modern.mod.ads.FacebookProvider;
import com.tools.modern.mod.ads.StartAppProvider;
import com.tools.modern.mod.model.BlogDownloadCallback;
import com.tools.modern.mod.model.BlogEntity;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.lang.reflect.Type;
import java.net.URL;

public class SplashActivity extends Activity implements BlogDownloadCallback {

  /**
   * Because it is static, it outlives this activity, which is how the listeners on other screens
   * check isActiveAds. It stays null until a configuration parses.
   */
  static BlogEntity entity;
  RelativeLayout loadingLayout;

  /**
   * Finishing the splash keeps Back from returning to it once the main screen is open.
   */
  final void launchMainActivity() {
    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
    startActivity(intent);
    finish();
  }

  /**
   * Exists only to start the post-load delay. doInBackground hands the wait to a separate thread
   * and returns null at once.
   */
  class SplashDelayTask extends AsyncTask<Integer, String, String> {
    final SplashActivity activity = SplashActivity.this;

    private SplashDelayTask() {
    }

    @Override
    protected String doInBackground(final Integer... vs) {
      // vs[0] is the delay in milliseconds; onAdLoaded passes 3000.
      final int sleepTime = vs[0];

      final Runnable sleeper = new SleepRunnable(this, sleepTime);
      final Thread sleeperThread = new Thread(sleeper);
      sleeperThread.start();

      return null;
    }
  }

  /**
   * Set to this activity in onCreate.
   */
  public BlogDownloadCallback callback = null;

  /**
   * These hold parallel arrays split from the configuration: adNetworks[i] names the network whose
   * unit id is adKeys[i].
   */
  String[] adNetworks;
  private String[] adKeys;
  /**
   * Index of the pair currently being tried. Only onAdFailed changes it, always upward, and
   * DelayedLaunchRunnable reads it to pick the network to show.
   */
  int adIndex = 0;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    // Window features must be requested before setContentView. Here they are also set before
    // super.onCreate.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);

    StartAppSDK.init(this, getResources().getString(R.string.startapp_id), true);
    // Turns off StartApp's own splash ad so that it does not take over this screen.
    StartAppAd.disableSplash();

    setContentView(R.layout.activity_splash);
    callback = this;
    loadingLayout = findViewById(R.id.relativeLayoutLoading);
    // The configuration address is stored encrypted, with its key also in resources. A decryption
    // failure or a malformed URL lands in the outer catch and skips straight to the main screen.
    final AesDecryptor aes = new AesDecryptor(getResources().getString(R.string.url_key));
    final String encString = getResources().getString(R.string.url);
    try {
      URL url = new URL(aes.decrypt(encString));
      try {
        // If starting the task throws, configuration is skipped and the main screen opens.
        new ConfigTask().execute(url.toString());
      } catch (Exception ex) {
        ex.printStackTrace();
        launchMainActivity();
      }

    } catch (final Exception e) {
      launchMainActivity();
    }
  }

  /**
   * Guards onAdLoaded so only the first load starts the delay, even if providers report loading
   * more than once.
   */
  private boolean firstAdLoad = true;

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  /**
   * Downloads the configuration page off the main thread. Back on the UI thread, it chooses
   * between the cross-promotion overlay and the ad sequence.
   */
  class ConfigTask extends AsyncTask<String, String, BlogEntity> {
    final SplashActivity activity = SplashActivity.this;

    @Override
    protected BlogEntity doInBackground(final String... strings) {
      BlogEntity result = null;
      try {
        // The request carries a query parameter, a fixed user agent and a 10-second timeout.
        // ignoreContentType lets Jsoup accept non-HTML responses instead of rejecting them.
        Connection connection = Jsoup.connect(strings[0]);
        connection.data("query", "JavaScript");
        connection.userAgent("Chrome");
        connection.ignoreContentType(true);
        connection.timeout(10000);
        final Document document = connection.get();
        // text() flattens the page to its visible text, so the marker and JSON must appear as page
        // text.
        String body = document.text();
        // the configuration JSON follows the "#JSON#" marker in the page
        final String[] parts = body.split("#JSON#");
        final Type entityType = new BlogEntityTypeToken().getType();
        Gson g = new Gson();
        // parts[1] is the text between the first marker and the next one, or the end. With no
        // marker, this index throws and result stays null.
        result = g.fromJson(parts[1], entityType);
        entity = result;
      } catch (Exception e) {
        // Network errors, a missing marker and malformed JSON all end here, and the task returns
        // null.
        Log.e("Configuration", e.getMessage());
      }
      return result;
    }

    @Override
    protected void onPostExecute(final BlogEntity result) {
      super.onPostExecute(result);
      // The loading view is shown first and hidden again only when a promotion is displayed.
      loadingLayout.setVisibility(View.VISIBLE);
      // A non-empty appPackage means the configuration asks for a cross promotion. A null result
      // or an empty package, for example "", goes straight to startAdFlow.
      if (result != null && result.getAppPackage().length() > 0) {
        loadingLayout.setVisibility(View.GONE);
        final LinearLayout frameClose = findViewById(R.id.frameClose);
        final RelativeLayout frameCrossPromotion = findViewById(R.id.frameCrossPromotion);
        final ImageView closeCrossPromotion = findViewById(R.id.closeCrossPromotion);
        final Button button = findViewById(R.id.buttonCross);
        final ImageView crossImage = findViewById(R.id.imageCross);
        Picasso.get().load(result.getAppLogoUrl()).into(crossImage);
        // Both listeners get this task so they can reach the activity. Closing the promotion
        // resumes through startAdFlow, the same path the else branch takes.
        button.setOnClickListener(new CrossPromotionMarketListener(this, result));
        closeCrossPromotion.setOnClickListener(new CrossPromotionCloseListener(this, frameClose, frameCrossPromotion, crossImage));
        frameClose.setVisibility(View.VISIBLE);
        frameCrossPromotion.setVisibility(View.VISIBLE);
      } else {
        startAdFlow();
      }
    }
  }

  /**
   * Opens the main screen when there is no configuration, ads are off, or either list is null or
   * empty. Otherwise it starts with the first network and unit id.
   */
  final void startAdFlow() {
    if (entity == null || !entity.isActiveAds()) {
      launchMainActivity();
    } else {
      if (entity.getInterstitialsNetwork() != null && !entity.getInterstitialsNetwork().equals("")) {
        if (entity.getInterstitialsIds() != null && !entity.getInterstitialsIds().equals("")) {
          // Networks "admob,facebook" with ids "a1,f1" give pairs (admob, a1) then (facebook, f1).
          // If the lists differ in length, the shorter one bounds how many pairs are tried.
          adNetworks = entity.getInterstitialsNetwork().split(",");
          adKeys = entity.getInterstitialsIds().split(",");
          try {
            // Only the first pair is tried here; onAdFailed reaches the later pairs.
            initAdProvider(adNetworks[0], adKeys[0]);
          } catch (final ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            launchMainActivity();
          }
        } else {
          launchMainActivity();
        }
      } else {
        launchMainActivity();
      }
    }
  }

  private AdProvider adProvider;

  @Override
  public void onAdLoaded() {
    // Clearing the flag before scheduling means any later load report is ignored.
    if (firstAdLoad) {
      firstAdLoad = false;
      new SplashDelayTask().execute(3000);
    }
  }

  @Override
  public void onAdError() {
    // Errors are handled exactly like failed loads.
    onAdFailed();
  }

  @Override
  public void onAdFailed() {
    try {
      // The index is advanced before the lookup. With two networks, a failure at index 1 makes it
      // 2, and the out-of-bounds catch opens the main screen.
      adIndex++;
      initAdProvider(adNetworks[adIndex], adKeys[adIndex]);
    } catch (final ArrayIndexOutOfBoundsException e) {
      launchMainActivity();
      e.printStackTrace();
    }
  }

  @Override
  public void onAdClosed() {
    // Closing the shown ad is what moves on to the main screen.
    launchMainActivity();
  }

  /**
   * Network names are matched case-sensitively against these exact strings; any other name is
   * skipped like a failed load.
   */
  private void initAdProvider(final String adNetwork, final String unitId) {
    switch (adNetwork) {
      case "facebook":
        adProvider = new FacebookProvider();
        break;
      case "admob":
        adProvider = new AdmobProvider();
        break;
      case "appnext":
        adProvider = new AppnextProvider();
        break;
      case "startapp":
        adProvider = new StartAppProvider();
        break;
      // An unknown name calls onAdFailed, which advances adIndex and re-enters this method with
      // the next pair. A run of unknown names is therefore skipped one by one.
      default:
        onAdFailed();
        return;
    }
    // The provider reports back through this activity's onAdLoaded, onAdError and onAdClosed.
    adProvider.callback = this;
    adProvider.load(this, unitId);
  }

  /**
   * Every listed name calls show on the provider created by the last initAdProvider call. Any
   * other name does nothing here.
   */
  final void showAdProvider(final String adNetwork) {
    switch (adNetwork) {
      case "facebook":
        adProvider.show();
        break;
      case "admob":
        adProvider.show();
        break;
      case "appnext":
        adProvider.show();
        break;
      case "startapp":
        adProvider.show();
        break;
    }
  }

}
