/*
 * Drives the staff screen against a LoyaltyServer test double. A logged-in staff user opens the
 * add-user page, grants the camera to enter reward mode, and then scans QR codes or types numbers;
 * each registered customer ends on the rewards page for that number. assertRewardMode checks that
 * reward mode and web mode exclude each other across three views. waitForPage polls until the
 * WebView shows the expected address and then confirms that web mode is back.
 */
package in.jaltadex.Activity;

import static in.jaltadex.TestSupport.idle;
import static in.jaltadex.TestSupport.logIn;
import static in.jaltadex.TestSupport.messageBarText;
import static in.jaltadex.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import in.jaltadex.TestSupport;

import loyaltyserver.LoyaltyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class EmployeeActivityTest {

    private static final String SITE = "https://app.loyaltyhub.example/";

    private final LoyaltyServer server = TestSupport.server();
    private EmployeeActivity staff;

    /** The camera shows the scanner a QR code holding this text. */
    private void showCode(String text) throws Exception {
        // Renders the text as a 240 by 240 QR matrix and turns it into one greyscale byte per
        // pixel, row by row at index y * 240 + x, with dark modules as 0 and light ones as 255.
        // The result is handed to the scanner as a camera preview frame.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        byte[] frame = new byte[240 * 240];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                frame[y * 240 + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        staff.scanner_view.onPreviewFrame(frame, 240, 240);
        idle();
    }

    private void assertRewardMode(boolean rewardMode) {
        // In reward mode the scanner and the bottom sheet are visible and the WebView is gone;
        // outside reward mode it is the reverse.
        assertEquals(rewardMode ? View.VISIBLE : View.GONE, staff.scanner_view.getVisibility());
        assertEquals(rewardMode ? View.VISIBLE : View.GONE, staff.standardBottomSheet.getVisibility());
        assertEquals(rewardMode ? View.GONE : View.VISIBLE, staff.mWebView.getVisibility());
    }

    private void waitForPage(String url) {
        waitFor(() -> staff.mWebView.getVisibility() == View.VISIBLE
                && url.equals(shadowOf(staff.mWebView).getLastLoadedUrl()));
        assertRewardMode(false);
    }

    @Test
    public void staffAddUsersAndRewardScannedOrTypedCustomers() throws Exception {
        logIn(RuntimeEnvironment.getApplication(), "9700000001", 0);
        server.addUser("9700000002", null, "Customer", 0);
        staff = Robolectric.buildActivity(EmployeeActivity.class).setup().get();

        staff.addUserBtn.performClick();
        waitForPage(SITE + "addNewUser");
        idle();
        // Before the camera is granted, tapping add rewards only requests the permission and
        // leaves the screen in web mode.
        staff.addRewardsBtn.performClick();
        assertRewardMode(false);
        ShadowActivity.PermissionsRequest request = shadowOf(staff).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);

        // The user grants the camera: the answer alone opens reward mode.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        staff.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertRewardMode(true);

        // A code of 12345 leaves the message bar empty after 200 ms. The scanner is then tapped
        // before the next scan, and the registered number 9700000002 opens its rewards page.
        showCode("12345");
        Thread.sleep(200);
        assertNull(messageBarText(staff));
        staff.scanner_view.performClick();
        showCode("9700000002");
        waitForPage(SITE + "addRewards/9700000002");

        staff.addRewardsBtn.performClick();
        staff.scanner_view.performClick();
        // A ten-digit number the server does not know produces the message bar text instead of a
        // page.
        showCode("9700000099");
        waitFor(() -> "Phone number is not registered".equals(messageBarText(staff)));

        // The phone field rejects a +91 prefix and a leading zero: setting either leaves the field
        // empty. The plain ten digits are kept, and checkUser looks them up.
        staff.phoneNumber.setText("+919700000002");
        assertEquals("", staff.phoneNumber.getText().toString());
        staff.phoneNumber.setText("09700000002");
        assertEquals("", staff.phoneNumber.getText().toString());
        staff.phoneNumber.setText("9700000002");
        staff.checkUser(null);
        waitForPage(SITE + "addRewards/9700000002");
    }
}
