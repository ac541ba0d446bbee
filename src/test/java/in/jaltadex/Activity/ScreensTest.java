/*
 * Checks, under Robolectric, the activities that each show a single page. For each web-page screen
 * the test builds the activity, reads the URL its WebView last loaded, calls the WebViewClient's
 * page start and finish callbacks by hand to see the loading view hidden, and clicks back to see
 * the activity finish. StaticPageActivity is started with a "page_name" extra after a user is
 * logged in through TestSupport. Its content comes from the shared LoyaltyServer: HTML loaded into
 * the WebView, or a retry toast when the server has no page of that name. Server answers are
 * handled on the main looper, so these tests poll with waitFor.
 */
package in.jaltadex.Activity;

import static in.jaltadex.TestSupport.follow;
import static in.jaltadex.TestSupport.idle;
import static in.jaltadex.TestSupport.logIn;
import static in.jaltadex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import in.jaltadex.R;
import in.jaltadex.TestSupport;

import java.util.Map;

import loyaltyserver.LoyaltyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The screens that show one page: the web pages of the site, and the server's static pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * TestSupport.server() builds the server on its first call and points the system property
     * api.base.url at it, so reading it in a field initializer makes sure the app's client targets
     * it before any activity is built.
     */
    private final LoyaltyServer server = TestSupport.server();

    @Test
    public void webPageScreensLoadTheirPageAndGoBack() {
        // The returned token keeps its "Bearer " prefix; only RewardsRedeemActivity is checked for
        // sending it.
        String token = logIn(context, "9400000001", 0);
        // Maps each screen to the URL its WebView must load; Map.of has no fixed order, so each
        // entry is checked on its own with a fresh activity.
        Map<Class<? extends Activity>, String> pages = Map.of(
                ProfileActivity.class, "https://app.profile-host.example/getProfilePage",
                ContactActivity.class, "https://app.loyaltyhub.example/getContactPage",
                FeedbackActivity.class, "https://app.loyaltyhub.example/getFeedbackPage",
                DealsActivity.class, "https://app.loyaltyhub.example/deals",
                OffersActivity.class, "https://app.shop.example/offers",
                OwnerActivity.class, "https://app.shop.example/owner",
                AddressActivity.class, "https://app.loyaltyhub.example/getAddressPage",
                RewardsRedeemActivity.class, "https://app.loyalty-hub.example/api/v1/getRedeemPage");
        for (Map.Entry<Class<? extends Activity>, String> page : pages.entrySet()) {
            // setup() runs the creation lifecycle, so the WebView has already been asked to load
            // its page when it is read.
            Activity activity = Robolectric.buildActivity(page.getKey()).setup().get();
            WebView webView = activity.findViewById(R.id.webview);
            assertEquals(page.getValue(), shadowOf(webView).getLastLoadedUrl());
            View loading = activity.findViewById(R.id.loading);
            // The loading view must show until the page reports that it has finished.
            assertEquals(View.VISIBLE, loading.getVisibility());
            WebViewClient client = shadowOf(webView).getWebViewClient();
            // The shadow WebView runs no browser, so the start and finish callbacks are fired
            // here; the assertion message names the screen that failed.
            client.onPageStarted(webView, page.getValue(), null);
            client.onPageFinished(webView, page.getValue());
            assertEquals(page.getKey().getSimpleName(), View.GONE, loading.getVisibility());
            if (page.getKey() == RewardsRedeemActivity.class) {
                // Compared with the whole stored token, prefix included.
                assertEquals(token, shadowOf(webView).getLastAdditionalHttpHeaders().get("Authorization"));
            }
            if (page.getKey() == ContactActivity.class) {
                // follow answers false when the client leaves the link to the WebView and true
                // when the screen takes it over; here the second link is handed to an ACTION_VIEW
                // intent.
                assertFalse(follow(webView, "https://app.loyaltyhub.example/map"));
                assertTrue(follow(webView, "https://maps.example/shop"));
                assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
            }
            activity.findViewById(R.id.backBtn).performClick();
            // Runs the work the back click posted, so finish() has taken effect before isFinishing
            // is read.
            idle();
            assertTrue(activity.isFinishing());
        }
    }

    /**
     * Logs a user in first so the page request carries a saved token; the "page_name" extra both
     * picks the page and gives the title.
     */
    private StaticPageActivity staticPage(String name) {
        logIn(context, "9400000002", 0);
        Intent intent = new Intent(context, StaticPageActivity.class).putExtra("page_name", name);
        return Robolectric.buildActivity(StaticPageActivity.class, intent).setup().get();
    }

    @Test
    public void staticPageShowsTheServersPage() {
        // The page is registered under the same string that is passed as "page_name".
        server.putPage("Terms & Conditions", "<h1>Terms</h1><p>Points never expire.</p>");
        StaticPageActivity page = staticPage("Terms & Conditions");
        assertEquals("Terms & Conditions", ((TextView) page.findViewById(R.id.pageTitle)).getText().toString());
        WebView webView = page.findViewById(R.id.webview);
        // The HTML only arrives once the server's answer is handled on the main looper, so the
        // test polls for loadDataWithBaseURL.
        waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        ShadowWebView.LoadDataWithBaseURL shown = shadowOf(webView).getLastLoadDataWithBaseURL();
        assertEquals("<h1>Terms</h1><p>Points never expire.</p>", shown.data);
        assertEquals("text/html", shown.mimeType);
    }

    @Test
    public void missingStaticPageShowsToast() {
        // No page was registered under this name, so the screen is expected to show the
        // please_try_again toast and load nothing.
        staticPage("No Such Page");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(context.getString(R.string.please_try_again), ShadowToast.getTextOfLatestToast());
    }
}
