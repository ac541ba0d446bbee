/*
 * Exercises SplashScreen, PhoneLoginActivity and PhoneLoginOTPActivity against a LoyaltyServer
 * double that records the codes it texts and the user records it holds. Each screen is built from
 * the intent the previous screen started: nextStarted polls for that intent, and loginWithPhone
 * chains number entry, the code request and code entry, then returns whatever the code screen
 * starts. Google sign-in is simulated by answering the picker's intent with an OK result that
 * carries email and name extras.
 */
package in.jaltadex.Activity;

import static in.jaltadex.TestSupport.messageBarText;
import static in.jaltadex.TestSupport.typeOnNumpad;
import static in.jaltadex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import in.jaltadex.R;
import in.jaltadex.Storage.SharedHelper;
import in.jaltadex.Storage.SharedPrefManager;
import in.jaltadex.TestSupport;

import java.util.Map;

import loyaltyserver.LoyaltyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign-in from SplashScreen: phone login with a texted code, and Google sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final LoyaltyServer server = TestSupport.server();

    /**
     * Polls until the activity has started something. The one-element array lets the lambda hand
     * back the intent it found, since a lambda cannot assign a local variable.
     */
    private static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static PhoneLoginActivity phoneLogin(Intent intent) {
        return Robolectric.buildActivity(PhoneLoginActivity.class, intent).setup().get();
    }

    /** Types the number, asks for a code, and types back the code the server texted. */
    private Intent loginWithPhone(Intent phoneLoginIntent, String phone) {
        PhoneLoginActivity login = phoneLogin(phoneLoginIntent);
        typeOnNumpad(login, phone);
        // The click handlers are called directly, with any view from the screen as their argument.
        login.goToVerifyPhone(login.phoneNumber);
        Intent otpIntent = nextStarted(login);
        assertEquals(PhoneLoginOTPActivity.class.getName(), otpIntent.getComponent().getClassName());

        PhoneLoginOTPActivity otp = Robolectric.buildActivity(PhoneLoginOTPActivity.class, otpIntent).setup().get();
        // The code is read from the server double, so the test never hard-codes one.
        typeOnNumpad(otp, server.sentCode(phone));
        otp.verifyOTP(otp.numpad_clear);
        return nextStarted(otp);
    }

    private Intent splashIntent(String emailAvailable) {
        return new Intent(context, PhoneLoginActivity.class).putExtra("emailAvailable", emailAvailable);
    }

    @Test
    public void phoneLoginKeepsUserAndToken() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        splash.loginWithPhone(null);
        Intent phoneLoginIntent = shadowOf(splash).getNextStartedActivity();
        // Phone login from the splash sends flag "0", so no Google email or name goes along.
        assertEquals("0", phoneLoginIntent.getStringExtra("emailAvailable"));

        Intent main = loginWithPhone(phoneLoginIntent, "9100000001");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The stored token carries the Bearer prefix, and the stored user JSON contains the phone
        // number.
        assertTrue(SharedPrefManager.getInstance(context).getToken().startsWith("Bearer "));
        assertTrue(SharedHelper.getKey(context, "user").contains("9100000001"));
    }

    @Test
    public void numpadTakesTenDigitsWithoutLeadingZero() {
        PhoneLoginActivity login = phoneLogin(splashIntent("0"));
        // Typing 0.98765432101 shows the numpad rules: the leading zero and the dot are ignored,
        // and input stops at ten digits, so the trailing 1 is dropped and 9876543210 remains.
        // Clear removes one digit; a long click clears everything.
        typeOnNumpad(login, "0.98765432101");
        assertEquals("9876543210", login.phoneNumber.getText().toString());
        login.numpad_clear.performClick();
        assertEquals("987654321", login.phoneNumber.getText().toString());
        login.numpad_clear.performLongClick();
        assertEquals("", login.phoneNumber.getText().toString());
    }

    @Test
    public void shortNumberShowsRedMessage() {
        PhoneLoginActivity login = phoneLogin(splashIntent("0"));
        typeOnNumpad(login, "98765");
        // Five digits fail the local length check before any request is made, so the server holds
        // no code for that number.
        login.goToVerifyPhone(login.phoneNumber);
        assertEquals(context.getString(R.string.please_enter_correct_phone), messageBarText(login));
        assertNull(server.sentCode("98765"));
    }

    @Test
    public void codeScreenNumpadAndWrongCode() {
        server.addUser("9100000002", null, null, 0);
        Intent intent = new Intent(context, PhoneLoginOTPActivity.class).putExtra("phone", "9100000002");
        PhoneLoginOTPActivity otp = Robolectric.buildActivity(PhoneLoginOTPActivity.class, intent).setup().get();
        // Three digits fail the local check and show a toast. Clear then empties the third box,
        // and a long clear empties the first as well.
        typeOnNumpad(otp, "123");
        otp.verifyOTP(otp.numpad_clear);
        assertEquals(context.getString(R.string.please_enter_correct_otp), ShadowToast.getTextOfLatestToast());
        otp.numpad_clear.performClick();
        assertEquals("", otp.otp_3.getText().toString());
        otp.numpad_clear.performLongClick();
        assertEquals("", otp.otp_1.getText().toString());

        // The typed digits fill the boxes in order, so the fourth box holds 4. No code was
        // requested for this number, so the server refuses and the user stays logged out.
        typeOnNumpad(otp, "12345");
        assertEquals("4", otp.otp_4.getText().toString());
        otp.verifyOTP(otp.numpad_clear);
        waitFor(() -> context.getString(R.string.please_try_again).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SharedPrefManager.getInstance(context).isloggedin());
    }

    @Test
    public void sendAgainTextsANewCodeThatLogsIn() {
        server.addUser("9100000005", null, null, 0);
        Intent intent = new Intent(context, PhoneLoginOTPActivity.class).putExtra("phone", "9100000005");
        PhoneLoginOTPActivity otp = Robolectric.buildActivity(PhoneLoginOTPActivity.class, intent).setup().get();
        // Send again shows its toast at once, but the new code reaches the server asynchronously,
        // which is why the test waits for it.
        otp.sendAgainOTP(null);
        assertEquals(context.getString(R.string.code_sent_again), ShadowToast.getTextOfLatestToast());
        waitFor(() -> server.sentCode("9100000005") != null);
        typeOnNumpad(otp, server.sentCode("9100000005"));
        otp.verifyOTP(otp.numpad_clear);
        assertEquals(MainActivity.class.getName(), nextStarted(otp).getComponent().getClassName());
    }

    private SplashScreen signInWithGoogle(String email, String name) {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        splash.signInWithGoogle(null);
        // The run stands in for the account picker.
        Intent picker = shadowOf(splash).getNextStartedActivity();
        shadowOf(splash).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("email", email).putExtra("name", name));
        return splash;
    }

    @Test
    public void googleSignInWithKnownEmailLogsIn() {
        // The email is registered, so login by email succeeds and MainActivity opens without going
        // through phone login.
        server.addUser("9100000003", "known@example.com", "Known", 0);
        Intent main = nextStarted(signInWithGoogle("known@example.com", "Known"));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(SharedPrefManager.getInstance(context).isloggedin());
    }

    @Test
    public void googleSignInWithUnknownEmailSignsUpByPhone() {
        // An unknown email leads to flag "1". Finishing phone login then stores the Google email
        // and name on the new user record, which shows they pass through both login screens.
        Intent phoneLoginIntent = nextStarted(signInWithGoogle("new@example.com", "New User"));
        assertEquals("1", phoneLoginIntent.getStringExtra("emailAvailable"));

        loginWithPhone(phoneLoginIntent, "9100000004");
        Map<String, Object> user = server.userRecord("9100000004");
        assertEquals("new@example.com", user.get("email"));
        assertEquals("New User", user.get("name"));
    }
}
