/*
 * Runs the main menu. Four buttons pass this activity to their listeners, and openNextActivity
 * sends launchOption to NextActivity as the "option" extra. When SplashActivity.entity has ads
 * active, onCreate starts two separate fallback chains. The interstitial chain keeps its current
 * provider in adProvider, and the banner chain adds views to bannerLayout. Each chain walks
 * parallel lists split from comma-separated entity strings: onAdError advances the interstitial
 * chain and onAdFailed advances the banner chain. showAd displays the current interstitial, and
 * onAdClosed opens NextActivity, so closing the ad moves the user on.
 */
package com.tools.modern.mod;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.tools.modern.mod.ads.AdProvider;
import com.tools.modern.mod.ads.AdmobProvider;
import com.tools.modern.mod.ads.AppnextProvider;
import com.tools.modern.mod.ads.FacebookProvider;
import com.tools.modern.mod.ads.StartAppProvider;
import com.tools.modern.mod.model.BlogDownloadCallback;
import com.tools.modern.mod.model.BlogEntity;

public class MainActivity extends Activity implements BlogDownloadCallback {
    private Button mapButton;
    private Button infoButton;
    private Button howToButton;
    private Button rateButton;
    /**
     * This is the value NextActivity switches on, and it handles "MAPA", "INFO" and "HOWTO".
     * Nothing in this class changes it, but the field is package-private, so code in the same
     * package can set it before openNextActivity runs.
     */
    String launchOption = "MAPA";
    /**
     * Package-private and never reset here, so once set it stays true for this instance.
     */
    boolean launched = false;
    /**
     * Position in interstitialNetworks/interstitialIds of the interstitial being tried. Unlike
     * bannerIndex, loadInterstitialAds does not reset it.
     */
    int interstitialIndex = 0;
    /**
     * Holds the latest interstitial provider, and each fallback step replaces it. It stays null
     * when ads are off or when no entry has a known network name.
     */
    private AdProvider adProvider;
    private int bannerIndex = 0;

    private RelativeLayout bannerLayout;
    private String[] bannerNetworks;
    private String[] bannerIds;
    /**
     * Package-private, unlike interstitialIds. It stays null when ads are off or either string is
     * empty.
     */
    String[] interstitialNetworks;
    private String[] interstitialIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // StartApp is initialized on every launch before the layout is set, whether or not ads are
        // active. disableSplash turns off the SDK's own splash ad.
        StartAppSDK.init(this, getResources().getString(R.string.startapp_id), true);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_main);

        findViews();
        bindClickListeners();
        // This repeats the lookup already done in findViews and returns the same view.
        bannerLayout = findViewById(R.id.layout_banner);

        BlogEntity entity = SplashActivity.entity;
        if (entity != null && entity.isActiveAds()) {
            // The interstitial chain starts before the banner chain. They use separate indexes and
            // arrays, so a failure in one never advances the other.
            loadInterstitialAds();
            loadBannerAds();
        }
    }

    private void findViews() {
        mapButton = findViewById(R.id.buttonMap);
        infoButton = findViewById(R.id.buttonInfo);
        howToButton = findViewById(R.id.buttonHowTo);
        rateButton = findViewById(R.id.buttonRate);
        bannerLayout = findViewById(R.id.layout_banner);
    }

    private void bindClickListeners() {
        mapButton.setOnClickListener(new MapMenuClickListener(this));
        infoButton.setOnClickListener(new InfoMenuClickListener(this));
        howToButton.setOnClickListener(new HowtoMenuClickListener(this));
        rateButton.setOnClickListener(new MainRateClickListener(this));
    }

    /**
     * Sets launched before leaving, so later taps open the screen without an ad.
     */
    final void openNextActivity() {
        launched = true;
        Intent nextIntent = new Intent(this, NextActivity.class);
        // NextActivity switches on this value. A value outside its three cases leaves its text as
        // the layout sets it.
        nextIntent.putExtra("option", launchOption);
        startActivity(nextIntent);
    }

    @Override
    public void onAdLoaded() {

    }

    private void loadBannerAds() {
        // Each call restarts the banner chain at its first entry.
        bannerIndex = 0;
        // Attempts are made only when both strings are non-null and non-empty. Networks
        // "facebook,startapp" with ids "a,b" allow two attempts, and the first is facebook with id
        // a.
        if (SplashActivity.entity.getBannersNetwork() != null && !SplashActivity.entity.getBannersNetwork().equals("") && SplashActivity.entity.getBannersIds() != null && !SplashActivity.entity.getBannersIds().equals("")) {
            bannerNetworks = SplashActivity.entity.getBannersNetwork().split(",");
            bannerIds = SplashActivity.entity.getBannersIds().split(",");
            try {
                loadAd(bannerNetworks[bannerIndex], bannerIds[bannerIndex]);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onAdClosed() {   openNextActivity();   }

    /**
     * adProvider is set only by initAdProvider, so this must run after loadInterstitialAds has
     * created one. Names outside the four cases show nothing.
     */
    final void showAd(String adName){
        // All four cases call the same show method, so adName only screens out unknown names and
        // does not choose the provider.
        switch (adName) {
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

    /**
     * adNetwork must be one of the four names here. Any other name is skipped like a failed
     * load.
     */
    private void initAdProvider(String adNetwork, String id) {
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
            default:
                // The recursive onAdError moves straight to the next entry. With "x,y,admob", x
                // and y are skipped in turn and admob is loaded at index 2.
                onAdError();
                return;
        }
        // The callback is set before load, so a result that comes back during load still reaches
        // this activity.
        adProvider.callback = MainActivity.this;
        adProvider.load(this, id);
    }

    private void loadInterstitialAds() {
        // onCreate calls this once per instance, so interstitialIndex is still 0 even though it is
        // not reset here.
        if (SplashActivity.entity.getInterstitialsNetwork() != null && !SplashActivity.entity.getInterstitialsNetwork().equals("") && SplashActivity.entity.getInterstitialsIds() != null && !SplashActivity.entity.getInterstitialsIds().equals("")) {
            interstitialNetworks = SplashActivity.entity.getInterstitialsNetwork().split(",");
            interstitialIds = SplashActivity.entity.getInterstitialsIds().split(",");
            // A list like "," splits to an empty array. Index 0 then throws and the menu taps open
            // NextActivity without an interstitial.
            try {
                initAdProvider(interstitialNetworks[interstitialIndex], interstitialIds[interstitialIndex]);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    // Falls back to the next configured interstitial network; when none is left, taps open
    // NextActivity directly.
    @Override
    public void onAdError() {
        try {
            // With "admob,startapp", the second error makes interstitialIndex 2. The lookup throws
            // and the next tap opens NextActivity without an interstitial.
            this.interstitialIndex++;
            initAdProvider(interstitialNetworks[this.interstitialIndex], interstitialIds[this.interstitialIndex]);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Passes the back press to the StartApp SDK before the default handling closes the menu.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    private void loadAd(String adNetwork, String id) {
        // A name that matches no case adds nothing and sets no callback, so the banner chain stops
        // at that entry.
        switch (adNetwork) {
            case "facebook":
                FacebookProvider provider = new FacebookProvider();
                provider.callback = MainActivity.this;
                AdView adView = (AdView) provider.createBanner(this, id);
                bannerLayout.addView(adView);
                break;
            case "admob":
                AdmobProvider admobProvider = new AdmobProvider();
                admobProvider.callback = MainActivity.this;
                // The cast requires createBanner to return the SDK AdView. Other types throw
                // ClassCastException, which is not caught here.
                com.google.android.gms.ads.AdView admobView = (com.google.android.gms.ads.AdView) admobProvider.createBanner(this, id);
                AdRequest.Builder builder = new AdRequest.Builder();
                // Only this branch sends a request itself, and it registers one test device id
                // with it.
                builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                admobView.loadAd(builder.build());
                bannerLayout.addView(admobView);
                break;
            case "appnext":
                AppnextProvider appnextProvider = new AppnextProvider();
                appnextProvider.callback = MainActivity.this;
                View appnextView = appnextProvider.createBanner(this, id);
                bannerLayout.addView(appnextView);
                break;
            case "startapp":
                StartAppProvider startAppProvider = new StartAppProvider();
                startAppProvider.callback = MainActivity.this;
                View startAppView = startAppProvider.createBanner(this, id);
                bannerLayout.addView(startAppView);
                break;
        }
    }

    // Falls back to the next configured banner network.
    @Override
    public void onAdFailed() {
        try {
            // Once bannerIndex passes the end of either list, the lookup throws and no further
            // banner is tried.
            bannerIndex++;
            loadAd(bannerNetworks[bannerIndex], bannerIds[bannerIndex]);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
