/*
 * Drives InstallActivity's install button through the storage permission request and checks what
 * follows. After a grant, the two packs are copied from the app's assets into the game folders
 * under external storage, and the button turns into a way back to the menu. Missing folders give a
 * toast and a fresh request on the next tap, and the rating dialog's two buttons are checked.
 * Every test gets a freshly built activity from the field initializers and has WRITE_SETTINGS left
 * unset. tapAndGrant then feeds back a granted answer the way the system's permission screen
 * would.
 */
package com.tools.modern.mod;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.widget.Button;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InstallActivityTest {
  // The extras of the system's permission screen (PackageManager's hidden names).
  private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
  private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
  /**
   * The games/com.mojang folder under the external storage root; tests that need its pack folders
   * create them themselves.
   */
  private final File game = new File(Environment.getExternalStorageDirectory(), "games/com.mojang");
  /**
   * JUnit makes a new instance per test method, so each test gets its own activity; setup() takes
   * it through create, start and resume.
   */
  private final InstallActivity activity = Robolectric.buildActivity(InstallActivity.class).setup().get();
  private final Button button = activity.findViewById(R.id.buttonInstall);

  /** The app holds no WRITE_SETTINGS, as on a device, so the tap asks for storage access. */
  @Before
  public void withoutWriteSettings() {
    // Must be in place before any tap; MODE_DEFAULT is the state of an op the user never changed.
    shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
        Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_DEFAULT);
  }

  /** Taps install; returns the system's permission screen that the tap starts. */
  private Intent tap() {
    button.performClick();
    // requestPermissions starts the system's permission screen through startActivityForResult, and
    // Robolectric records it instead of running it; reading it here also removes it from the
    // queue.
    return shadowOf(activity).getNextStartedActivity();
  }

  /** Taps install and answers the permission request as the system does when it is granted. */
  private void tapAndGrant() {
    Intent request = tap();
    // receiveResult below matches the answer to this recorded request, so the activity gets it
    // back under the code it asked with.
    assertEquals(2001, shadowOf(activity).getLastRequestedPermission().requestCode);
    String[] names = request.getStringArrayExtra(PERMISSION_NAMES);
    // Order matters: the results array below is paired with these names by index.
    assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, names);
    Intent answer = new Intent().putExtra(PERMISSION_NAMES, names)
        .putExtra(PERMISSION_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    // RESULT_OK with both entries granted is how the system screen reports a grant; Activity turns
    // it into an onRequestPermissionsResult call.
    shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
  }

  /**
   * Reads a whole asset; the test holds each copied pack to these exact bytes.
   */
  private byte[] asset(String name) throws Exception {
    try (InputStream in = activity.getAssets().open(name)) {
      return in.readAllBytes();
    }
  }

  @Test
  public void installCopiesBothPacksThenReturnsToTheMenu() throws Exception {
    // Both folders must exist before the tap; the next test shows that nothing is copied without
    // them.
    assertTrue(new File(game, "behavior_packs").mkdirs() && new File(game, "resource_packs").mkdirs());
    tapAndGrant();
    assertArrayEquals(asset("behavior.mcpack"), Files.readAllBytes(new File(game, "behavior_packs/behavior.mcpack").toPath()));
    assertArrayEquals(asset("resource.mcpack"), Files.readAllBytes(new File(game, "resource_packs/resource.mcpack").toPath()));
    // After a copy the button's text changes, and its next click leads back to MainActivity
    // instead of installing again.
    assertEquals("MAP INSTALLED", button.getText().toString());

    button.performClick();
    assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void withoutTheGameFoldersNothingIsCopiedAndTheNextTapAsksAgain() {
    // The game folders are not created here, so the grant leads to no copy.
    tapAndGrant();
    assertFalse(new File(game, "behavior_packs/behavior.mcpack").exists());
    assertEquals(activity.getString(R.string.permission_needed), ShadowToast.getTextOfLatestToast());
    // tap() returns the newly started permission screen; non-null names show that the request was
    // made again rather than skipped.
    assertNotNull(tap().getStringArrayExtra(PERMISSION_NAMES));
  }

  @Test
  public void ratingDialogYesOpensTheStorePageAndNoOnlyCloses() {
    // No game folders exist in this test, so the rating dialog is shown after a grant even when
    // nothing was copied.
    tapAndGrant();
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    // Dialog button clicks dismiss through a posted message, so the looper runs before the checks.
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertFalse(dialog.isShowing());

    // tap() consumes the new permission request intent, so the only started activity left to read
    // afterwards is the store page.
    tap();
    ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent store = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("market://details?id=com.tools.modern.mod", store.getDataString());
  }

  @Test
  public void backLeavesTheInstallScreen() {
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }
}
