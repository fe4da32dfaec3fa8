/*
 * Checks MainActivity's menu. An interstitial loaded at start is shown on the first button tap,
 * and the screen opens only when it closes. Later taps open their NextActivity screens at once. A
 * configuration whose interstitials are all unusable leaves the menu waiting for a tap, and the
 * rate and back buttons are checked too. Each configuration is put into the static
 * SplashActivity.entity before the menu is built, and the main looper is idled so posted ad load
 * and close callbacks run.
 */
package com.tools.modern.mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @After
  public void tearDown() {
    // Cleared so the static configuration does not leak into the next test.
    SplashActivity.entity = null;
  }

  private static String textOf(Intent next) {
    // Builds the screen the menu's intent would open and reads its text, so the test checks that
    // the option extra picks what is shown.
    NextActivity screen = Robolectric.buildActivity(NextActivity.class, next).setup().get();
    return ((TextView) screen.findViewById(R.id.tvText)).getText().toString();
  }

  @Test
  public void menuShowsTheInterstitialOnceThenOpensEachScreen() {
    // The test expects this single admob entry to have loaded once the looper has run.
    SplashActivity.entity = TestSupport.entity(
        "{\"activeAds\":true,\"interstitialsNetwork\":\"admob\",\"interstitialsIds\":\"id1\"}");
    MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    // The loaded interstitial shows first; its close opens the screen.
    menu.findViewById(R.id.buttonMap).performClick();
    // Nothing starts on the tap itself; the screen waits for the ad's close callback, which is
    // posted and so only runs on the next idle.
    assertNull(shadowOf(menu).peekNextStartedActivity());
    shadowOf(Looper.getMainLooper()).idle();
    Intent map = shadowOf(menu).getNextStartedActivity();
    assertEquals("MAPA", map.getStringExtra("option"));
    assertEquals(menu.getString(R.string.tv_mapa), textOf(map));

    // The ad was shown and closed: the next tap opens its screen at once.
    menu.findViewById(R.id.buttonMap).performClick();
    // No idle is needed: with the interstitial used up, the intent is recorded during the click.
    assertEquals("MAPA", shadowOf(menu).getNextStartedActivity().getStringExtra("option"));
    menu.findViewById(R.id.buttonInfo).performClick();
    assertEquals(menu.getString(R.string.tv_info), textOf(shadowOf(menu).getNextStartedActivity()));
    menu.findViewById(R.id.buttonHowTo).performClick();
    assertEquals(menu.getString(R.string.tv_howto), textOf(shadowOf(menu).getNextStartedActivity()));
  }

  @Test
  public void unknownOrFailedInterstitialsLeaveTheMenuUntilATap() {
    // Networks pair with ids by index: "Admob" and "Facebook" differ in case from the names the
    // app knows, and "admob" has an empty id, so no entry yields an ad.
    SplashActivity.entity = TestSupport.entity("{\"activeAds\":true,"
        + "\"interstitialsNetwork\":\"Admob,admob,Facebook\",\"interstitialsIds\":\"a1,,f1\"}");
    MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    // Without an ad nothing starts on its own; the menu only reacts to a tap.
    assertNull(shadowOf(menu).getNextStartedActivity());
    menu.findViewById(R.id.buttonInfo).performClick();
    assertEquals("INFO", shadowOf(menu).getNextStartedActivity().getStringExtra("option"));
  }

  @Test
  public void rateOpensThisAppsStorePage() {
    // No entity is set: the menu must build, and rate must work, with no configuration at all.
    MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
    menu.findViewById(R.id.buttonRate).performClick();
    Intent store = shadowOf(menu).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("market://details?id=com.tools.modern.mod", store.getDataString());
  }

  @Test
  public void backLeavesTheMenu() {
    MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
    menu.onBackPressed();
    assertTrue(menu.isFinishing());
  }
}
