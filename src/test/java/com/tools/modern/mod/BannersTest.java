/*
 * Checks that MainActivity, NextActivity and InstallActivity each end up with the Facebook banner
 * when the first configured banner network has an empty id. The configuration is put straight into
 * SplashActivity.entity instead of being fetched. Each screen is then built with the INFO option,
 * its main looper is run so posted load callbacks arrive, and the last child of its banner layout
 * is inspected.
 */
package com.tools.modern.mod;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannersTest {

  @After
  public void tearDown() {
    // entity is static, so it is cleared after each test to keep one test's configuration from
    // reaching the next.
    SplashActivity.entity = null;
  }

  @Test
  public void eachScreenFallsBackToTheNextBannerNetwork() {
    // Networks and ids pair by position: startapp gets an empty id and facebook gets fb1, so only
    // the second entry can load.
    SplashActivity.entity = TestSupport.entity(
        "{\"activeAds\":true,\"bannersNetwork\":\"startapp,facebook\",\"bannersIds\":\",fb1\"}");
    for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, NextActivity.class, InstallActivity.class)) {
      Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("option", "INFO");
      Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
      // The ad classes report loads by posting to the main looper, so it must be idled before the
      // banner layout holds its final view.
      shadowOf(Looper.getMainLooper()).idle();
      ViewGroup banners = activity.findViewById(R.id.layout_banner);
      View last = banners.getChildAt(banners.getChildCount() - 1);
      assertEquals(screen.getSimpleName(), com.facebook.ads.AdView.class, last.getClass());
    }
  }
}
