/*
 * Runs SplashActivity against a local HTTP server that serves a chosen page, and checks what it
 * does with it. The JSON between #JSON# markers becomes SplashActivity.entity, and a page without
 * markers still leads to a working menu. A non-empty appPackage shows a cross-promotion panel
 * first. With activeAds, interstitial networks are tried in order before MainActivity starts. The
 * splash's work goes on off the main thread, so each test waits with runUntil, which keeps idling
 * the main looper, until the next activity's start is recorded.
 */
package com.tools.modern.mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
  /**
   * Kept so tearDown can stop it; a server left running would hold the configuration port and make
   * the next bind fail.
   */
  private HttpServer server;

  @After
  public void tearDown() {
    // Null when a test never called start or serve threw before returning.
    if (server != null) server.stop(0);
    SplashActivity.entity = null;
  }

  private SplashActivity start(String page) throws Exception {
    server = TestSupport.serve(RuntimeEnvironment.getApplication(), page);
    // The server is up before the splash is built, so it is already listening when the splash
    // fetches the page.
    return Robolectric.buildActivity(SplashActivity.class).setup().get();
  }

  private static Intent waitForStart(SplashActivity splash) throws InterruptedException {
    ShadowActivity shadow = shadowOf(splash);
    // Polls instead of idling once, because the page arrives on another thread.
    TestSupport.runUntil(() -> shadow.peekNextStartedActivity() != null);
    return shadow.getNextStartedActivity();
  }

  @Test
  public void fetchesTheConfigurationAndOpensTheMenu() throws Exception {
    // Only the text between the two #JSON# markers is parsed; an empty appPackage and false
    // activeAds send the splash to the menu with no promotion and no ad.
    SplashActivity splash = start("<html><body>#JSON#{\"activeAds\":false,\"appPackage\":\"\","
        + "\"bannersNetwork\":\"facebook\",\"bannersIds\":\"b1\"}#JSON#</body></html>");
    assertEquals(MainActivity.class.getName(), waitForStart(splash).getComponent().getClassName());
    assertEquals("facebook", SplashActivity.entity.getBannersNetwork());
    assertEquals("b1", SplashActivity.entity.getBannersIds());
  }

  @Test
  public void pageWithoutMarkerOpensAWorkingMenu() throws Exception {
    SplashActivity splash = start("<html><body>maintenance</body></html>");
    Intent main = waitForStart(splash);
    // A page with no marker leaves entity null rather than holding an empty configuration.
    assertNull(SplashActivity.entity);
    // Built from the splash's own intent; the menu must cope with a null entity.
    MainActivity menu = Robolectric.buildActivity(MainActivity.class, main).setup().get();
    menu.findViewById(R.id.buttonMap).performClick();
    Intent next = shadowOf(menu).getNextStartedActivity();
    assertEquals(NextActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("MAPA", next.getStringExtra("option"));
  }

  @Test
  public void crossPromotionOpensTheStoreAndClosesIntoTheAdFlow() throws Exception {
    // Picasso gets its context from this provider, which Robolectric does not start on its own;
    // without it the logo load could not run.
    Robolectric.setupContentProvider(PicassoProvider.class);
    // The logo address points at port 1, where nothing is expected to listen, so the panel must
    // show even without its image.
    SplashActivity splash = start("<html><body>#JSON#{\"activeAds\":false,\"appPackage\":\"com.example.game\","
        + "\"appLogoUrl\":\"http://localhost:1/logo.png\"}#JSON#</body></html>");
    View promotion = splash.findViewById(R.id.frameCrossPromotion);
    TestSupport.runUntil(() -> promotion.getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, splash.loadingLayout.getVisibility());
    assertEquals(View.VISIBLE, splash.findViewById(R.id.frameClose).getVisibility());

    splash.findViewById(R.id.buttonCross).performClick();
    // Tapping the promotion records the store intent for appPackage while the splash stays open.
    Intent store = shadowOf(splash).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("market://details?id=com.example.game", store.getDataString());

    // Closing the panel brings the loading layout back, and only then does the splash go on to the
    // menu.
    splash.findViewById(R.id.closeCrossPromotion).performClick();
    assertEquals(View.GONE, promotion.getVisibility());
    assertEquals(View.GONE, splash.findViewById(R.id.frameClose).getVisibility());
    assertEquals(View.VISIBLE, splash.loadingLayout.getVisibility());
    assertEquals(MainActivity.class.getName(), waitForStart(splash).getComponent().getClassName());
  }

  @Test
  public void interstitialFallsBackToTheNextNetworkThenOpensTheMenuWhenClosed() throws Exception {
    // facebook pairs with an empty id and fails, so admob with id2 is tried next.
    SplashActivity splash = start("<html><body>#JSON#{\"activeAds\":true,\"appPackage\":\"\","
        + "\"interstitialsNetwork\":\"facebook,admob\",\"interstitialsIds\":\",id2\"}#JSON#</body></html>");
    long started = System.currentTimeMillis();
    assertEquals(MainActivity.class.getName(), waitForStart(splash).getComponent().getClassName());
    // Even counted from after setup returns, at least 3000 ms pass before the menu starts.
    assertTrue(System.currentTimeMillis() - started >= 3000);
    // adIndex is left on the network that loaded.
    assertEquals("admob", splash.adNetworks[splash.adIndex]);
  }

  @Test
  public void activeAdsWithoutAUsableInterstitialStillOpenTheMenu() throws Exception {
    // activeAds with no interstitial fields at all must not keep the splash from reaching the
    // menu.
    SplashActivity splash = start("<html><body>#JSON#{\"activeAds\":true,\"appPackage\":\"\"}#JSON#</body></html>");
    assertEquals(MainActivity.class.getName(), waitForStart(splash).getComponent().getClassName());
    // Stopped here because the second start binds the same port again.
    server.stop(0);
    // An unknown name is skipped like a failed network.
    splash = start("<html><body>#JSON#{\"activeAds\":true,\"appPackage\":\"\","
        + "\"interstitialsNetwork\":\"Facebook,admob\",\"interstitialsIds\":\"f1,id2\"}#JSON#</body></html>");
    assertEquals(MainActivity.class.getName(), waitForStart(splash).getComponent().getClassName());
    // "Facebook" with a capital F is skipped, so admob, the second entry, is the one that loads.
    assertEquals("admob", splash.adNetworks[splash.adIndex]);
  }
}
