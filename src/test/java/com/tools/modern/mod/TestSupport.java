/*
 * Builds configurations straight from JSON with Gson, so tests can skip the fetch. It recovers the
 * configuration URL by decrypting the app's string resources with the app's own key, and serves
 * one fixed page on localhost at that URL's port. It also pumps the main looper while background
 * threads finish, failing after a fixed wait.
 */
package com.tools.modern.mod;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.tools.modern.mod.ads.AesDecryptor;
import com.tools.modern.mod.model.BlogEntity;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** What the tests and LaunchApp share: a configuration, the page server and the looper loop. */
final class TestSupport {
  private TestSupport() {
  }

  static BlogEntity entity(String json) {
    // Gson sets only the fields the JSON names; all others keep whatever default the object was
    // created with.
    return new Gson().fromJson(json, BlogEntity.class);
  }

  /** The app's configuration address, decrypted as SplashActivity does. */
  static URL configUrl(Context context) throws Exception {
    AesDecryptor aes = new AesDecryptor(context.getString(R.string.url_key));
    // url holds the encrypted address and url_key the key the decryptor is built with; both must
    // be present, or the tests cannot find the port.
    return new URL(aes.decrypt(context.getString(R.string.url)));
  }

  /** Serves page at every path on the port of the app's configuration address. */
  static HttpServer serve(Context context, String page) throws Exception {
    // getPort is -1 when the URL names no port, which InetSocketAddress rejects, so the address
    // must carry an explicit port; a backlog of 0 takes the system default.
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", configUrl(context).getPort()), 0);
    byte[] body = page.getBytes(StandardCharsets.UTF_8);
    server.createContext("/", exchange -> {
      exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
      // The length is the byte count of the UTF-8 body, not the string length, so the header
      // matches what is written.
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    // start returns at once, and requests are handled on the server's own thread.
    server.start();
    return server;
  }

  /** Runs the main looper until done holds; background threads go on meanwhile. */
  static void runUntil(BooleanSupplier done) throws InterruptedException {
    // A limit of 15 seconds of wall time, counted from the call.
    long deadline = System.currentTimeMillis() + 15000;
    while (!done.getAsBoolean()) {
      if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
      shadowOf(Looper.getMainLooper()).idle();
      // The sleep gives the worker threads time between looper passes; the condition is tested
      // before the deadline, so a result that arrives just in time still counts.
      Thread.sleep(20);
    }
  }
}
