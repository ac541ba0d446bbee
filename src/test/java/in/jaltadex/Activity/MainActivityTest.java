/*
 * Checks MainActivity's five bottom tabs, its version prompt, the push token upload and logout,
 * each starting from a user logged in on a LoyaltyServer double. Each tab is a fragment tagged
 * with its index in TABS. assertShown checks that only the chosen tab is visible, along with the
 * status bar colour and the selected menu item. resetVersions sets both server versions back to 11
 * after each test, so a changed version does not carry over into later tests.
 */
package in.jaltadex.Activity;

import static in.jaltadex.TestSupport.idle;
import static in.jaltadex.TestSupport.logIn;
import static in.jaltadex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.FirebaseMessaging;

import in.jaltadex.R;
import in.jaltadex.Storage.SharedPrefManager;
import in.jaltadex.TestSupport;

import java.util.ArrayList;

import loyaltyserver.LoyaltyServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Menu ids in tab order; a tab's index here is also its fragment's tag.
     */
    private static final int[] TABS = {R.id.nav_home, R.id.nav_settings, R.id.nav_partner, R.id.nav_history, R.id.nav_stores};

    private final Context context = RuntimeEnvironment.getApplication();
    private final LoyaltyServer server = TestSupport.server();

    @After
    public void resetVersions() {
        server.setVersions("11", "11");
    }

    private MainActivity start(String phone) {
        logIn(context, phone, 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void assertShown(MainActivity main, int tab) {
        for (int index = 0; index < TABS.length; index++) {
            Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(index));
            // If a tab's fragment is missing, this line fails with a NullPointerException rather
            // than an assertion message.
            assertEquals("tab " + index, index != tab, fragment.isHidden());
        }
        // The home tab, index 0, expects the secondary colour on the status bar; every other tab
        // expects the primary colour.
        int colour = ContextCompat.getColor(main, tab == 0 ? R.color.secondary : R.color.primary);
        assertEquals(colour, main.getWindow().getStatusBarColor());
        assertEquals(TABS[tab], main.bottomNavigationView.getSelectedItemId());
    }

    @Test
    public void bottomBarSwitchesTabsAndBackReturnsHome() {
        logIn(context, "9200000001", 0);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // Walks from the last tab back to home, so every switch also has to hide the tab shown
        // before it.
        for (int tab = TABS.length - 1; tab >= 0; tab--) {
            main.bottomNavigationView.setSelectedItemId(TABS[tab]);
            idle();
            assertShown(main, tab);
        }
        main.bottomNavigationView.setSelectedItemId(R.id.nav_history);
        idle();
        // A rotation recreates the screen with the tabs that the manager restores.
        main = screen.recreate().get();
        idle();
        assertEquals(TABS.length, main.getSupportFragmentManager().getFragments().size());
        assertShown(main, 3);
        // The first back press from a non-home tab returns to home; only a back press on home
        // finishes the activity.
        main.onBackPressed();
        idle();
        assertShown(main, 0);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private MainActivity main;

    private AlertDialog updateDialog(String current, String force, String phone) {
        // With both versions at 11, no dialog appears. Versions 12 and 11 give an update prompt
        // that can be dismissed, and 13 and 12 give a forced one, as the tests below show.
        server.setVersions(current, force);
        main = start(phone);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionOffersUpdate() {
        AlertDialog dialog = updateDialog("12", "11", "9200000002");
        // The update button opens the store page with ACTION_VIEW; the cancel button then closes
        // the dialog and the app keeps running.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=in.jaltadex&hl=en_IN&gl=US", store.getDataString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void forcedUpdateCancelClosesApp() {
        AlertDialog dialog = updateDialog("13", "12", "9200000003");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        // In the forced case the dialog stays open after the update button, and cancel finishes
        // the activity.
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void startSendsPushTokenAndNoPromptForCurrentVersion() {
        start("9200000004");
        // The token task's result is read without waiting; the test then polls until the server's
        // record for this user holds the same token.
        String pushToken = FirebaseMessaging.getInstance().getToken().getResult();
        waitFor(() -> pushToken.equals(server.userRecord("9200000004").get("fcmToken")));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void logoutRowLogsOut() {
        MainActivity main = start("9200000005");
        // Tag "1" is the settings tab, and its Logout row is found by its visible text.
        View settings = main.getSupportFragmentManager().findFragmentByTag("1").getView();
        ArrayList<View> rows = new ArrayList<>();
        settings.findViewsWithText(rows, "Logout", View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        // Logout has cleared the token by the time the click returns, with no wait; the activity
        // has also started the splash, shown a toast and begun finishing.
        assertFalse(SharedPrefManager.getInstance(context).isloggedin());
        assertEquals(SplashScreen.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(context.getString(R.string.logout_Success), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }
}
