/*
 * Builds MainActivity for a logged-in user and checks its five fragments, found by tags "0" to
 * "4". start logs in through TestSupport, grants READ_CONTACTS when asked, and builds the
 * activity, keeping the token and activity in fields that tab and assertPage read, so every test
 * calls start first. Each tab's WebView must load its page with the token as its Authorization
 * header; link handling is probed through follow, and listeners the views keep private are reached
 * by reflection. The Stores test also drives the "Android" JavaScript interface, the redeem sheet
 * and the server's point balance, and the Settings tests check saved keys and FirebaseMessaging
 * topics.
 */
package in.jaltadex.Fragment;

import static in.jaltadex.TestSupport.follow;
import static in.jaltadex.TestSupport.idle;
import static in.jaltadex.TestSupport.logIn;
import static in.jaltadex.TestSupport.nextStartedClass;
import static in.jaltadex.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.messaging.FirebaseMessaging;

import in.jaltadex.Activity.ContactActivity;
import in.jaltadex.Activity.DealsActivity;
import in.jaltadex.Activity.EmployeeActivity;
import in.jaltadex.Activity.FeedbackActivity;
import in.jaltadex.Activity.MainActivity;
import in.jaltadex.Activity.OffersActivity;
import in.jaltadex.Activity.OwnerActivity;
import in.jaltadex.Activity.ProfileActivity;
import in.jaltadex.Activity.ReferActivity;
import in.jaltadex.Activity.RewardsRedeemActivity;
import in.jaltadex.Activity.AddressActivity;
import in.jaltadex.Activity.StaticPageActivity;
import in.jaltadex.Interface.JavaScript;
import in.jaltadex.R;
import in.jaltadex.Storage.SharedHelper;
import in.jaltadex.TestSupport;

import java.lang.reflect.Field;
import java.util.Map;

import loyaltyserver.LoyaltyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The five tabs of MainActivity, each a page of the server with the user's token.
 */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * Base URL of most tab pages and of the links followed inside them.
     */
    private static final String HUB = "https://app.loyalty-hub.example/";

    private final Context context = RuntimeEnvironment.getApplication();
    private final LoyaltyServer server = TestSupport.server();
    /**
     * Set by start; assertPage compares the Authorization header with it.
     */
    private String token;
    private MainActivity main;

    private MainActivity start(String phone, int points, boolean contactsGranted) {
        token = logIn(context, phone, points);
        if (contactsGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    private <T> T tab(int index) {
        // Fragments are tagged with their tab index as a string; the unchecked cast means a wrong
        // type fails only where the caller uses the result.
        return (T) main.getSupportFragmentManager().findFragmentByTag(String.valueOf(index));
    }

    private void assertPage(WebView webView, String url) {
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // Both the URL and the header come from the WebView's last loadUrl call.
        assertEquals(token, shadowOf(webView).getLastAdditionalHttpHeaders().get("Authorization"));
    }

    /** A listener the views keep and don't hand out. */
    private static <T> T listener(Object owner, Class<?> type, String name) throws Exception {
        // getDeclaredField finds only fields of that exact class, so type must be the class that
        // declares the field, not a subclass.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    private static void pullToRefresh(SwipeRefreshLayout swipeRefresh, WebView webView) throws Exception {
        ((SwipeRefreshLayout.OnRefreshListener) listener(swipeRefresh, SwipeRefreshLayout.class, "mListener")).onRefresh();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void homeLoadsPageAndOpensItsLinks() throws Exception {
        start("9300000001", 0, true);
        Home home = tab(0);
        WebView webView = home.getView().findViewById(R.id.webview);
        assertPage(webView, HUB + "api/v1/getHomePage");

        // Each link path maps to the screen it must open; nextStartedClass takes the started
        // intent off the queue, so every pass reads its own.
        Map<String, Class<?>> links = Map.of("user/profile", ProfileActivity.class, "redeem", RewardsRedeemActivity.class,
                "Employee", EmployeeActivity.class, "deals", DealsActivity.class, "offers", OffersActivity.class,
                "owner", OwnerActivity.class);
        for (Map.Entry<String, Class<?>> link : links.entrySet()) {
            assertTrue(follow(webView, HUB + link.getKey()));
            assertEquals(link.getValue().getName(), nextStartedClass(main));
        }
        // The lowercase path is left to the WebView, so the match that opens EmployeeActivity is
        // case-sensitive.
        assertFalse(follow(webView, HUB + "employee"));

        assertTrue(follow(webView, HUB + "earn"));
        // Lets the fragment switch caused by the "earn" link commit before Partner's visibility is
        // read.
        idle();
        assertFalse(((Partner) tab(2)).isHidden());
        assertTrue(((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getMenu().findItem(R.id.nav_partner).isChecked());

        // The browser engine hands the WebView's keys to its OnKeyListener; here the test does.
        Object listeners = listener(webView, View.class, "mListenerInfo");
        // mListenerInfo holds View's listeners in an object whose own class declares
        // mOnKeyListener, hence listeners.getClass().
        View.OnKeyListener onKey = listener(listeners, listeners.getClass(), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // With no history, back is not consumed; once the WebView can go back, the key is consumed
        // and goBack is called once.
        assertFalse(onKey.onKey(webView, KeyEvent.KEYCODE_BACK, back));
        shadowOf(webView).setCanGoBack(true);
        assertTrue(onKey.onKey(webView, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        pullToRefresh(home.swipeRefresh, webView);
    }

    @Test
    public void historyLoadsPageAndRefreshes() throws Exception {
        start("9300000002", 0, true);
        History history = tab(3);
        // History's WebView and refresh layout are read straight from its fields, reachable
        // because this test shares its package.
        assertPage(history.mWebView, HUB + "api/v1/getHistoryPage");
        pullToRefresh(history.swipeRefresh, history.mWebView);
    }

    @Test
    public void partnerAsksForContactsAndOpensReferScreen() {
        // Contacts are not granted here, so opening Partner must request READ_CONTACTS.
        start("9300000003", 0, false);
        Partner partner = tab(2);
        assertPage(partner.mWebView, HUB + "api/v1/getPartnerPage");
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        // Takes one started activity off the queue so the checks below read only the intents the
        // links start.
        shadowOf(main).getNextStartedActivity();

        assertTrue(follow(partner.mWebView, HUB + "refer"));
        assertEquals(ReferActivity.class.getName(), nextStartedClass(main));
        // "partners" stays in the WebView, while a link to another host becomes an ACTION_VIEW
        // intent carrying the URL as its data.
        assertFalse(follow(partner.mWebView, HUB + "partners"));
        assertTrue(follow(partner.mWebView, "https://elsewhere.example/offer"));
        Intent out = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://elsewhere.example/offer", out.getDataString());

        // A link that no installed app opens is left unopened.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(follow(partner.mWebView, "market://details?id=in.jaltadex"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void storesRedeemsPointsThroughTheSheet() {
        // The user has 300 points and the store allows at most 200, so the two limits can be
        // tested apart.
        start("9300000004", 300, true);
        server.addStore("S1", "Corner Store", 200);
        main.findViewById(R.id.nav_stores).performClick();
        idle();
        Stores stores = tab(4);
        // The sheet is laid out with a height but stays hidden until a store is chosen.
        assertTrue(stores.bottomSheet.getHeight() > 0);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(stores.bottomSheet).getState());
        assertPage(stores.mWebView, "https://app.storefront.example/api/v1/getStoresPage");
        // The https store link is left to the WebView; the http one is taken over.
        assertFalse(follow(stores.mWebView, "https://app.storefront.example/store/S1"));
        assertTrue(follow(stores.mWebView, "http://app.storefront.example/store/S1"));

        ((JavaScript) shadowOf(stores.mWebView).getJavascriptInterface("Android")).showToast(" S1 ");
        waitFor(() -> stores.storeName.getText().length() > 0);
        assertEquals("Corner Store", stores.storeName.getText().toString());
        assertEquals("300 Points", stores.userPoints.getText().toString());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(stores.bottomSheet).getState());

        // 250 is over the store's 200 maximum, so the field shows the store's limit and is
        // cleared.
        stores.points.setText("250");
        assertEquals("Corner Store allowed Max: 200 points", stores.points.getError().toString());
        assertEquals("", stores.points.getText().toString());

        // An accepted amount that is then deleted is not redeemed.
        View redeem = stores.getView().findViewById(R.id.redeemRewards);
        // 120 passes both limits, but once the field is emptied the click must redeem nothing and
        // the server keeps 300.
        stores.points.setText("120");
        stores.points.setText("");
        redeem.performClick();
        waitFor(() -> stores.loading.getVisibility() == View.GONE);
        assertEquals(300, server.userRecord("9300000004").get("points"));

        // 150 passes both limits: the server goes from 300 to 150 and the page is reloaded through
        // a javascript: URL.
        stores.points.setText("150");
        redeem.performClick();
        waitFor(() -> "Rewards Redeemed Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(150, server.userRecord("9300000004").get("points"));
        assertEquals("javascript:window.location.reload( true )", shadowOf(stores.mWebView).getLastLoadedUrl());

        ((JavaScript) shadowOf(stores.mWebView).getJavascriptInterface("Android")).showToast("S1");
        waitFor(() -> stores.userPoints.getText().toString().equals("150 Points"));
        stores.points.setText("199");
        assertEquals("You have only 150 points", stores.points.getError().toString());
        assertEquals("", stores.points.getText().toString());
    }

    @Test
    public void settingsSwitchesAreSavedAndMirroredAsTopics() {
        start("9300000005", 0, true);
        Settings settings = tab(1);
        // The switch's listener runs on idle, saving "1" and subscribing to the matching topic.
        settings.rewards_alert.toggle();
        idle();
        assertEquals("1", SharedHelper.getKey(context, "isRewardsAlert"));
        assertTrue(FirebaseMessaging.getInstance().isSubscribed("rewards_alert"));
        settings.promotional_alert.toggle();
        idle();
        assertTrue(FirebaseMessaging.getInstance().isSubscribed("promotional_alert"));
        // Toggling a second time turns it off again, saving "0" and unsubscribing.
        settings.promotional_alert.toggle();
        idle();
        assertEquals("0", SharedHelper.getKey(context, "isPromotionalAlert"));
        assertFalse(FirebaseMessaging.getInstance().isSubscribed("promotional_alert"));

        // A new activity must read both switches back from the saved keys.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settings = tab(1);
        assertTrue(settings.rewards_alert.isChecked());
        assertFalse(settings.promotional_alert.isChecked());
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        start("9300000006", 0, true);
        View view = ((Settings) tab(1)).getView();
        // Three parallel arrays, one index per row; "page_name" is set only for the two
        // StaticPageActivity rows and is null for the rest.
        int[] rows = {R.id.profileClickView, R.id.privacyPolicyClickLayout, R.id.termsAndConditionsClickLayout,
                R.id.feedbackClickLayout, R.id.contactClickLayout, R.id.addressClickLayout};
        Class<?>[] screens = {ProfileActivity.class, StaticPageActivity.class, StaticPageActivity.class,
                FeedbackActivity.class, ContactActivity.class, AddressActivity.class};
        String[] pageNames = {null, "Privacy Policy", "Terms & Conditions", null, null, null};
        for (int row = 0; row < rows.length; row++) {
            view.findViewById(rows[row]).performClick();
            idle();
            // Each click starts one activity, read off the queue before the next row is clicked.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[row].getName(), intent.getComponent().getClassName());
            assertEquals(pageNames[row], intent.getStringExtra("page_name"));
        }
    }
}
