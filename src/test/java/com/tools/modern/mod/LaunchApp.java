/*
 * Reads the page to serve from stubs/config under the path of the decrypted configuration address,
 * so the app's own fetch is answered by a local server. Robolectric only records started
 * activities instead of launching them. So each activity is built from the intent its predecessor
 * recorded, and the loop stops once a MainActivity is built. The server and the static
 * configuration are cleared in finally, even when runUntil times out.
 */
package com.tools.modern.mod;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The app's start here, where Robolectric is the host: serves the configuration page stand-in of
 * stubs/config/ at the app's configuration address, starts SplashActivity and follows each
 * activity the app starts until MainActivity shows, printing each screen and its visible texts.
 * Run it with `mvn -q test -Dtest=LaunchApp`; surefire's default patterns leave it out of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

  @Test
  public void start() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // Only the URL's path picks the file: a path of /x/y.html reads stubs/config/x/y.html,
    // relative to the working directory.
    String page = new String(Files.readAllBytes(Paths.get("stubs/config", TestSupport.configUrl(context).getPath())),
        StandardCharsets.UTF_8);
    HttpServer server = TestSupport.serve(context, page);
    try {
      Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
      print(screen);
      while (!(screen instanceof MainActivity)) {
        ShadowActivity shadow = shadowOf(screen);
        // Waits, within runUntil's 15-second limit, for the current screen to record its
        // successor; the splash only does so after work that runs off the main looper.
        TestSupport.runUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        // Rebuilds the recorded component with its own intent, so extras reach it as they would on
        // a device; asSubclass throws if the class is not an Activity.
        screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
            .setup().get();
        // Lets callbacks posted during setup, such as ad loads, run before the screen is printed.
        shadowOf(Looper.getMainLooper()).idle();
        print(screen);
      }
    } finally {
      server.stop(0);
      // entity is static and set by the splash, so it is reset for any other test in the same JVM.
      SplashActivity.entity = null;
    }
  }

  private static void print(Activity screen) {
    System.out.println("== " + screen.getClass().getSimpleName());
    print(screen.getWindow().getDecorView());
  }

  private static void print(View view) {
    // isShown is false if this view or any ancestor is not visible, so hidden subtrees are skipped
    // whole.
    if (!view.isShown()) return;
    // Buttons are TextViews too, so their labels print; empty texts are left out.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("   " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
  }
}
