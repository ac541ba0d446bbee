/*
 * Checks where WelcomeActivity sends the user on launch, depending on the saved login and on how
 * the server answers. launch builds the activity, moves the main looper clock on by two seconds,
 * then polls until an activity has been started or a toast has appeared, and returns the started
 * intent or null. Each test sets up its state first: a token from TestSupport.logIn, a token the
 * server never issued, no saved user, a stopped server, or no active network.
 */
package in.jaltadex.Activity;

import static in.jaltadex.TestSupport.logIn;
import static in.jaltadex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;


import in.jaltadex.R;
import in.jaltadex.Model.User;
import in.jaltadex.Storage.SharedPrefManager;
import in.jaltadex.TestSupport;

import java.time.Duration;

import loyaltyserver.LoyaltyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final LoyaltyServer server = TestSupport.server();

    private Intent launch() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Runs main-looper tasks scheduled within the next two seconds, so delayed work has fired
        // before polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // One-element array so the lambda can store the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        // Stops on whichever outcome comes first; a toast with no started activity makes launch
        // return null.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                || ShadowToast.getLatestToast() != null);
        return next[0];
    }

    @Test
    public void liveTokenOpensMainActivity() {
        logIn(context, "9000000001", 0);
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void rejectedTokenStaysWithToast() {
        // Saves a token the server never issued, so the server rejects it rather than failing.
        SharedPrefManager.getInstance(context).saveUser(new User(), "Bearer not-a-session");
        assertNull(launch());
        assertEquals(context.getString(R.string.please_try_again), ShadowToast.getTextOfLatestToast());
        // A rejected token leaves the login in place; only a failed call clears it.
        assertTrue(SharedPrefManager.getInstance(context).isloggedin());
    }

    @Test
    public void failedCallClearsLoginAndOpensSplashScreen() throws Exception {
        logIn(context, "9000000002", 0);
        // With the server stopped the call fails outright, which must clear the login, open
        // SplashScreen and show session_expire.
        server.stop();
        try {
            assertEquals(SplashScreen.class.getName(), launch().getComponent().getClassName());
            assertFalse(SharedPrefManager.getInstance(context).isloggedin());
            assertEquals(context.getString(R.string.session_expire), ShadowToast.getTextOfLatestToast());
        } finally {
            // restartServer keeps the port that api.base.url already names, so later tests reach a
            // new, empty server.
            TestSupport.restartServer();
        }
    }

    @Test
    public void loggedOutUserGoesToSplashScreen() {
        assertEquals(SplashScreen.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void offlineLaunchWaitsUntilTheScreenIsLeft() {
        // A null active network makes the device look offline.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ActivityController<WelcomeActivity> screen = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Three seconds of looper time pass with no network, giving the offline toast and no next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Please connect to the Internet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen.get()).getNextStartedActivity());

        screen.pause().stop().destroy();
        // Clears the recorded toasts so the count below covers only what happens after the screen
        // is destroyed.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Zero toasts shows that pending offline work stops once the screen is left.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
