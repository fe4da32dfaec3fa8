/*
 * Copies two packs bundled in the app's assets into folders under external storage, and shows a
 * banner strip when ads are on. onCreate wires the install button. When SplashActivity.entity
 * exists with ads active, it starts a banner chain that walks two comma-separated lists of
 * networks and ids, and onAdFailed moves it to the next pair. requestPermissionsAndInstall either
 * copies at once or asks for storage permission, and then onRequestPermissionsResult does the copy
 * when it is granted. Every path ends by showing the rating dialog. A successful copy is recorded
 * in installed and in the button label.
 */
package com.tools.modern.mod;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.tools.modern.mod.ads.AdmobProvider;
import com.tools.modern.mod.ads.AppnextProvider;
import com.tools.modern.mod.ads.FacebookProvider;
import com.tools.modern.mod.ads.StartAppProvider;
import com.tools.modern.mod.model.BlogDownloadCallback;
import com.tools.modern.mod.model.BlogEntity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Receives the callbacks of every banner provider it creates, through the callback field that
 * loadAd sets on each one.
 */
public class InstallActivity extends Activity implements BlogDownloadCallback {
    private RelativeLayout bannerLayout;
    private Button installButton;
    /**
     * Set true after any one pack has been copied in full, so it can be true even if the other
     * copy failed. Nothing in this class sets it back to false.
     */
    boolean installed = false;
    /**
     * Position in bannerNetworks/bannerIds of the banner currently being tried. onAdFailed advances
     * it.
     */
    private int bannerIndex = 0;
    /**
     * bannerNetworks and bannerIds are parallel arrays, so entry i of each forms one attempt, and
     * the shorter array limits how many attempts are made.
     */
    private String[] bannerNetworks;
    private String[] bannerIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or the platform throws. The flag
        // then hides the status bar for this window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_install);

        installButton = findViewById(R.id.buttonInstall);
        installButton.setOnClickListener(new InstallContinueListener(this));

        bannerLayout = findViewById(R.id.layout_banner);

        // If entity is null or its ads are off, no provider ever gets this activity as its
        // callback, and bannerNetworks stays null.
        BlogEntity entity = SplashActivity.entity;
        if (entity != null && entity.isActiveAds()) {
            loadBannerAds();
        }
    }

    final void requestPermissionsAndInstall() {

        // Below API 23 there are no runtime permissions, so the copy runs at once. From API 23,
        // when canWrite is false, the storage permissions are requested with code 2001 and the
        // copy is left to onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 2001);
            } else installPacks();

        } else installPacks();
        // The dialog opens on every path right after the branch, before any permission answer
        // arrives and whether or not the copy worked. A BadTokenException from an unusable window
        // is only printed.
        try {
            showRatingDialog();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Only code 2001, the one sent by requestPermissionsAndInstall, is handled. Any other code
        // falls through and does nothing.
        switch (requestCode) {
            case 2001: {
                try {
                    // Only the first result is checked, which matches the write permission listed
                    // first in the request. If grantResults is empty, the index throws, the catch
                    // prints it, and neither branch runs.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.e("Permission", "Granted");
                        installPacks();

                    } else {
                        Log.e("Permission", "Denied");
                        Toast.makeText(this, getResources().getString(R.string.permission_needed), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onAdLoaded() {

    }

    private void loadBannerAds() {
        // Resetting the index makes each call start from the first configured network.
        bannerIndex = 0;
        // Both strings must be non-null and non-empty. For example, networks "admob,facebook" with
        // ids "a,b" allow two attempts, and attempt 0 loads admob with id a.
        if (SplashActivity.entity.getBannersNetwork() != null && !SplashActivity.entity.getBannersNetwork().equals("") && SplashActivity.entity.getBannersIds() != null && !SplashActivity.entity.getBannersIds().equals("")) {
            bannerNetworks = SplashActivity.entity.getBannersNetwork().split(",");
            bannerIds = SplashActivity.entity.getBannersIds().split(",");
            // A string made only of commas splits to an empty array, so index 0 throws here and
            // the screen keeps no banner.
            try {
                loadAd(bannerNetworks[bannerIndex], bannerIds[bannerIndex]);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

    }

    private void loadAd(String adNetwork, String id) {
        // A name that matches no case adds no view and sets no callback. Nothing then calls
        // onAdFailed, so the chain stops at that entry.
        switch (adNetwork) {
            case "facebook":
                FacebookProvider provider = new FacebookProvider();
                provider.callback = InstallActivity.this;
                // The cast requires createBanner to return the SDK AdView. Any other view type
                // throws ClassCastException, and callers catch only index errors.
                AdView adView = (AdView) provider.createBanner(this, id);
                bannerLayout.addView(adView);
                break;
            case "admob":
                AdmobProvider admobProvider = new AdmobProvider();
                admobProvider.callback = InstallActivity.this;
                com.google.android.gms.ads.AdView admobView = (com.google.android.gms.ads.AdView) admobProvider.createBanner(this, id);
                // This is the only branch that builds and sends a load request here. The other
                // branches add the view exactly as createBanner returns it.
                AdRequest.Builder builder = new AdRequest.Builder();
                // Marks one device id as a test device for this request.
                builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                admobView.loadAd(builder.build());
                bannerLayout.addView(admobView);
                break;
            case "appnext":
                AppnextProvider appnextProvider = new AppnextProvider();
                appnextProvider.callback = InstallActivity.this;
                View appnextView = appnextProvider.createBanner(this, id);
                bannerLayout.addView(appnextView);
                break;
            case "startapp":
                StartAppProvider startAppProvider = new StartAppProvider();
                startAppProvider.callback = InstallActivity.this;
                View startAppView = startAppProvider.createBanner(this, id);
                bannerLayout.addView(startAppView);
                break;
        }
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdError() {

    }

    // Falls back to the next configured banner network.
    @Override
    public void onAdFailed() {
        try {
            // Once bannerIndex passes the end of either list, the lookup throws and the chain ends
            // with no banner. With two networks, the second failure makes bannerIndex 2.
            bannerIndex++;
            loadAd(bannerNetworks[bannerIndex], bannerIds[bannerIndex]);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Passes the back press to the StartApp SDK first, and then the default handling finishes
        // the activity.
        StartAppAd.onBackPressed(this);

        super.onBackPressed();
    }

    /**
     * The title is a fixed literal, while the message and both button labels come from resources.
     * Both listeners receive this activity.
     */
    public void showRatingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Please, vote app.")
                .setMessage(getResources().getString(R.string.sucessfull))
                .setPositiveButton(getResources().getString(R.string.yes_rate), new InstallRateListener(this))
                .setNegativeButton(getResources().getString(R.string.no_rate), new InstallCancelListener(this))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * The two copies run independently, so if the first fails the second is still tried. Each
     * failure shows its own toast.
     */
    private void installPacks() {
        copyAssetToStorage("behavior.mcpack", "behavior_packs/");
        copyAssetToStorage("resource.mcpack", "resource_packs/");
    }

    private void copyAssetToStorage(String fileName, String destinationDirectory){
        AssetManager assetMgr = this.getApplicationContext().getAssets();
        InputStream inputStream = null;
        FileOutputStream outputStream = null;

        try{
            // Open the asset file as an input stream.
            // The name should be relative to the assets directory.
            inputStream = assetMgr.open(fileName);

            // The path is the games folder in external storage plus destinationDirectory plus
            // fileName, for example ending in behavior_packs/behavior.mcpack. The folder is not
            // created here, so if it is missing the FileOutputStream constructor throws. An
            // existing file at that path is overwritten.
            String outputFileName = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/games/com.mojang/"+ destinationDirectory + fileName;
            // Create the output stream
            outputStream = new FileOutputStream(outputFileName);

            // Read 1 KB of data at a time
            byte[] buffer = new byte[1024];
            int read;

            // read returns -1 only at end of stream. Writing exactly the number of bytes read
            // keeps the last short chunk correct: a 2500-byte asset is written as 1024, 1024 and
            // 452.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }

            inputStream.close();
            // Each stream is nulled after closing so that the finally block does not close it a
            // second time.
            inputStream = null;

            outputStream.flush();
            outputStream.close();
            outputStream = null;
            // This is reached only after both streams closed without an exception.
            installed = true;
            installButton.setText("MAP INSTALLED");

        }
        catch(Exception ex){
            // Any failure, such as a missing asset, an output path that cannot be opened, or a
            // failed write, shows the same permission-needed message.
            System.out.println(ex);
            Toast.makeText(this, getResources().getString(R.string.permission_needed), Toast.LENGTH_SHORT).show();
        }
        finally {
            // Release all the resources
            if(inputStream != null)
                try{inputStream.close();} catch(IOException ie){System.out.println("Exception while closing input stream");}

            // Only streams left open by an early exit from the try block are still non-null here.
            // Errors while closing are printed and then ignored.
            if(outputStream != null)
                try{outputStream.close();} catch(IOException le){System.out.println("Exception while closing output stream");}

        }

    }
}
