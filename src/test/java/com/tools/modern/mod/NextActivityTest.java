/*
 * Checks NextActivity according to its option extra. Only the MAPA screen shows the button to the
 * install screen. That button shows a loaded interstitial first and opens InstallActivity only
 * after the ad closes. When no configured interstitial loads, it opens InstallActivity at once.
 * The configuration goes into the static SplashActivity.entity, and the main looper is idled so
 * posted ad callbacks run.
 */
package com.tools.modern.mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NextActivityTest {

  @After
  public void tearDown() {
    SplashActivity.entity = null;
  }

  private static NextActivity open(String option) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), NextActivity.class).putExtra("option", option);
    return Robolectric.buildActivity(NextActivity.class, intent).setup().get();
  }

  @Test
  public void mapScreenShowsTheInterstitialThenOpensTheInstallScreen() {
    // One startapp interstitial with a non-empty id, which the test expects to load.
    SplashActivity.entity = TestSupport.entity(
        "{\"activeAds\":true,\"interstitialsNetwork\":\"startapp\",\"interstitialsIds\":\"app1\"}");
    // For the INFO option the install button is gone, not just invisible.
    assertEquals(View.GONE, open("INFO").findViewById(R.id.buttonGoToInstall).getVisibility());
    NextActivity map = open("MAPA");
    // Runs the posted ad load before the tap, so the ad is ready when the button is clicked.
    shadowOf(Looper.getMainLooper()).idle();
    View install = map.findViewById(R.id.buttonGoToInstall);
    assertEquals(View.VISIBLE, install.getVisibility());

    install.performClick();
    // peek leaves the queue untouched; nothing starts until the ad's close callback runs on the
    // next idle.
    assertNull(shadowOf(map).peekNextStartedActivity());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(InstallActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void unknownOrFailedInterstitialsLeaveTheScreenUntilATap() {
    // Same unusable list as in MainActivityTest: names in the wrong case and an admob entry with
    // an empty id.
    SplashActivity.entity = TestSupport.entity("{\"activeAds\":true,"
        + "\"interstitialsNetwork\":\"Admob,admob,Facebook\",\"interstitialsIds\":\"a1,,f1\"}");
    NextActivity map = open("MAPA");
    shadowOf(Looper.getMainLooper()).idle();
    // No ad means nothing starts by itself, and the tap then opens the install screen without
    // waiting.
    assertNull(shadowOf(map).getNextStartedActivity());
    map.findViewById(R.id.buttonGoToInstall).performClick();
    assertEquals(InstallActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
  }
}
