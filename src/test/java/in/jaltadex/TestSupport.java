package in.jaltadex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import in.jaltadex.Model.User;
import in.jaltadex.Storage.SharedPrefManager;

import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import loyaltyserver.LoyaltyServer;

/**
 * Runs the app against one stand-in server per test run, as its README says: the server is started
 * and the system property api.base.url points the app's Retrofit client at it.
 */
public final class TestSupport {

    private static LoyaltyServer server;

    private TestSupport() {
    }

    public static synchronized LoyaltyServer server() {
        if (server == null) {
            try {
                server = new LoyaltyServer(0, "11", "11");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.base.url", server.baseUrl());
        }
        return server;
    }

    /** Stops the server and starts a new one, with no data, on the same port. */
    public static synchronized void restartServer() throws IOException {
        int port = server.port();
        server.stop();
        server = new LoyaltyServer(port, "11", "11");
    }

    /** A user of the server, logged in on this device; answers the kept token. */
    public static String logIn(Context context, String phone, int points) {
        server().addUser(phone, phone + "@example.com", "User " + phone, points);
        String token = "Bearer " + server().login(phone);
        SharedPrefManager.getInstance(context).saveUser(new User(), token);
        return token;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as network answers arrive on it. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Presses the numpad keys, found by their tags, one per character. */
    public static void typeOnNumpad(Activity activity, String keys) {
        View root = activity.getWindow().getDecorView();
        for (char key : keys.toCharArray()) {
            root.findViewWithTag(String.valueOf(key)).performClick();
        }
    }

    /** The text of the message bar that Tools shows, or null. */
    public static String messageBarText(Activity activity) {
        idle();
        View text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** Asks the screen's WebViewClient whether it takes over a link to this URL. */
    public static boolean follow(WebView webView, String url) {
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
    }

    public static String nextStartedClass(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }
}
