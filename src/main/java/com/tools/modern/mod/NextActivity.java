/*
 * Shows one of three texts chosen by the "option" extra. For "MAPA" only, it also reveals a button
 * whose listener receives this activity and can call openInstallActivity to start InstallActivity.
 * Ad handling follows the menu screen: when SplashActivity.entity has ads active, an interstitial
 * chain in adProvider and a banner chain in bannerLayout each walk parallel comma-split lists of
 * networks and ids in order. onAdError advances the interstitial chain and onAdFailed advances the
 * banner chain. onAdClosed opens InstallActivity, so closing the interstitial moves the user on.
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
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.tools.modern.mod.ads.AdProvider;
import com.tools.modern.mod.ads.AdmobProvider;
import com.tools.modern.mod.ads.AppnextProvider;
import com.tools.modern.mod.ads.FacebookProvider;
import com.tools.modern.mod.ads.StartAppProvider;
import com.tools.modern.mod.model.BlogDownloadCallback;
import com.tools.modern.mod.model.BlogEntity;

public class NextActivity extends Activity implements BlogDownloadCallback {
    /**
     * Package-private and never reset here, so once set it stays true for this instance.
     */
    boolean launched = false;
    /**
     * Starts at 0 and only grows, through onAdError.
     */
    int interstitialIndex = 0;
    /**
     * Null until initAdProvider meets a known network name, and replaced on each later fallback
     * step.
     */
    private AdProvider adProvider;
    private int bannerIndex = 0;

    private RelativeLayout bannerLayout;
    private String[] bannerNetworks;
    private String[] bannerIds;
    String[] interstitialNetworks;
    private String[] interstitialIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_next);

        bannerLayout = findViewById(R.id.layout_banner);
        // getStringExtra returns null when the extra is missing, and a switch on a null String
        // throws NullPointerException, so this screen must be started with "option" set.
        String text = getIntent().getStringExtra("option");

        Button installActivityButton = findViewById(R.id.buttonGoToInstall);
        TextView tvText = findViewById(R.id.tvText);

        switch(text) {
            case "MAPA":
                // Only "MAPA" makes the button visible. For any other value it keeps the
                // visibility set in the layout.
                installActivityButton.setVisibility(View.VISIBLE);
                tvText.setText(getText(R.string.tv_mapa));
                break;
            case "INFO":
                tvText.setText(getText(R.string.tv_info));
                break;
            case "HOWTO":
                tvText.setText(getText(R.string.tv_howto));
                break;
        }
        BlogEntity entity = SplashActivity.entity;
        // Interstitials load before banners, and each chain has its own index, so a failure in one
        // does not affect the other.
        if (entity != null && entity.isActiveAds()) {
            loadInterstitialAds();
            loadBannerAds();
        }

        // The listener is attached even when the button stays hidden.
        installActivityButton.setOnClickListener(new NextClickListener(this));
    }

    /**
     * Sets launched, so later taps open the screen without an ad.
     */
    final void openInstallActivity() {
        launched = true;
        Intent nextIntent = new Intent(this, InstallActivity.class);
        startActivity(nextIntent);
    }

    @Override
    public void onAdLoaded() {

    }

    private void loadBannerAds() {
        // Each call restarts the banner chain at its first entry.
        bannerIndex = 0;
        // Both strings must be non-null and non-empty. With networks "admob,appnext" and ids
        // "a,b", the first attempt is admob with id a.
        if (SplashActivity.entity.getBannersNetwork() != null && !SplashActivity.entity.getBannersNetwork().equals("") && SplashActivity.entity.getBannersIds() != null && !SplashActivity.entity.getBannersIds().equals("")) {
            bannerNetworks = SplashActivity.entity.getBannersNetwork().split(",");
            bannerIds = SplashActivity.entity.getBannersIds().split(",");
            // An empty split, from a string of only commas, makes index 0 throw, and the screen
            // keeps no banner.
            try {
                loadAd(bannerNetworks[bannerIndex], bannerIds[bannerIndex]);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onAdClosed() {   openInstallActivity();   }

    final void showAd(String adName){
        // Each known name shows whatever provider adProvider holds, and it must not be null,
        // because only initAdProvider assigns it.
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
     * adNetwork must be one of the four names here. Any other name is skipped like a failed load.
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
                // The recursive onAdError skips to the next entry. With "x,startapp", x is passed
                // over and startapp is loaded at index 1.
                onAdError();
                return;
        }
        // The callback is set before load, so a result that comes back during load still reaches
        // this activity.
        adProvider.callback = this;
        adProvider.load(this, id);
    }

    private void loadInterstitialAds() {
        // onCreate calls this once, so interstitialIndex is still 0 here.
        if (SplashActivity.entity.getInterstitialsNetwork() != null && !SplashActivity.entity.getInterstitialsNetwork().equals("") && SplashActivity.entity.getInterstitialsIds() != null && !SplashActivity.entity.getInterstitialsIds().equals("")) {
            interstitialNetworks = SplashActivity.entity.getInterstitialsNetwork().split(",");
            interstitialIds = SplashActivity.entity.getInterstitialsIds().split(",");
            // An empty split, such as from ",", makes index 0 throw. The install button then opens
            // InstallActivity without an interstitial.
            try {
                initAdProvider(interstitialNetworks[interstitialIndex], interstitialIds[interstitialIndex]);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    // Falls back to the next configured interstitial network; when none is left, the install
    // button opens InstallActivity directly.
    @Override
    public void onAdError() {
        try {
            // After the last configured network fails, the index runs past the end and the install
            // button opens InstallActivity without an interstitial.
            this.interstitialIndex++;
            initAdProvider(interstitialNetworks[this.interstitialIndex], interstitialIds[this.interstitialIndex]);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    private void loadAd(String adNetwork, String id) {
        // A name that matches no case adds no view and sets no callback, so the banner chain stops
        // at that entry.
        switch (adNetwork) {
            case "facebook":
                FacebookProvider provider = new FacebookProvider();
                provider.callback = this;
                AdView adView = (AdView) provider.createBanner(this, id);
                bannerLayout.addView(adView);
                break;
            case "admob":
                AdmobProvider admobProvider = new AdmobProvider();
                admobProvider.callback = this;
                // The cast requires createBanner to return the SDK AdView. Any other type throws
                // ClassCastException, and callers catch only index errors.
                com.google.android.gms.ads.AdView admobView = (com.google.android.gms.ads.AdView) admobProvider.createBanner(this, id);
                AdRequest.Builder builder = new AdRequest.Builder();
                // This is the only branch that sends its own request, and it marks one device id
                // as a test device.
                builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                admobView.loadAd(builder.build());
                bannerLayout.addView(admobView);
                break;
            case "appnext":
                AppnextProvider appnextProvider = new AppnextProvider();
                appnextProvider.callback = this;
                View appnextView = appnextProvider.createBanner(this, id);
                bannerLayout.addView(appnextView);
                break;
            case "startapp":
                StartAppProvider startAppProvider = new StartAppProvider();
                startAppProvider.callback = this;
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
