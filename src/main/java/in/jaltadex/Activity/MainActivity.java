/*
 * Hosts five tab fragments in one frame and switches between them from the bottom bar by hiding
 * the shown one and showing another, with `active` as the state every switch reads and updates.
 * `onCreate` must bind views and build the fragment list before the bar's listener can fire. It
 * also asks `Controller` for app settings and registers the push token, using the stored login
 * token for both. The settings reply comes back through `onSuccess` and may open an update dialog.
 * Logging out clears stored data and cookies, signs out of Firebase and returns to the splash
 * screen.
 */
package in.jaltadex.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import in.jaltadex.API.ApiResponseListener;
import in.jaltadex.API.Controller;
import in.jaltadex.API.SuperClass;
import in.jaltadex.BuildConfig;
import in.jaltadex.Fragment.History;
import in.jaltadex.Fragment.Home;
import in.jaltadex.Fragment.Partner;
import in.jaltadex.Fragment.Settings;
import in.jaltadex.Fragment.Stores;
import in.jaltadex.R;
import in.jaltadex.Response.AppSettingsResponse;
import in.jaltadex.Storage.SharedPrefManager;

import java.util.ArrayList;

import pl.aprilapps.easyphotopicker.EasyImage;
import pl.aprilapps.easyphotopicker.MediaFile;

/**
 * Receives `Controller` results through `ApiResponseListener`; only the app-settings tag is acted
 * on, while failures and errors are ignored.
 */
public class MainActivity extends AppCompatActivity implements ApiResponseListener {
    /**
     * Set by `ButterKnife.bind` in `onCreate`, so it is null before that call.
     */
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;

    private String phone = "5550100000";
    private String otp = "0011";
    Controller controller;
    /**
     * The list index is also the fragment's tag in the manager: 0 Home, 1 Settings, 2 Partner, 3
     * History, 4 Stores.
     */
    private ArrayList<Fragment> fragmentArrayList;
    /**
     * The tab now shown; each load method hides it before showing the new tab and then replaces
     * it, so one tab stays visible.
     */
    private Fragment active = null;
    private final FragmentManager fragmentManager = getSupportFragmentManager();
    EasyImage easyImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before the navigation listener is set, since that uses `bottomNavigationView`.
        ButterKnife.bind(this);
        easyImage = new EasyImage.Builder(this).build();
        // The controller reports back to this activity's `onSuccess`, `onFailure` and `onError`.
        controller = new Controller(this);
        // Built before the listener is attached, so every load method finds `fragmentArrayList`
        // filled.
        initFragments();

        // Maps each menu id to its load method; returning true lets the bar mark the tapped item
        // as selected.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.nav_history:
                    loadHistoryPage();
                    break;
                case R.id.nav_home:
                    loadHomePage();
                    break;
                case R.id.nav_partner:
                    loadPartnerPage();
                    break;
                case R.id.nav_settings:
                    loadSettingsPage();
                    break;
                case R.id.nav_stores:
                    loadStoresPage();
                    break;
            }
            return true;
        });

        //Check for the app settings.
        String token = SharedPrefManager.getInstance(this).getToken();
        // The reply arrives in `onSuccess` under the tag "getAppSettingsResponse".
        controller.getAppSettings(token);
        //FCM token
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    // On failure the problem is only logged and no token is sent to the server.
                    if (!task.isSuccessful()) {
                        Log.w("FCMToken", "Fetching FCM registration token failed", task.getException());
                        return;
                    }
                    // Get new FCM registration token
                    String message = getString(R.string.msg_token_fmt, task.getResult());
                    // Strips the literal prefix from the formatted text, so if it reads "FCM
                    // registration Token: abc" only "abc" is sent, together with the login token
                    // the lambda captured.
                    controller.addFcmToken(message.replaceAll("FCM registration Token: ", ""), token);
                });
    }

    //Fragment Initialization
    private void initFragments() {
        // Fresh instances are made on every create; after a recreation the restored ones replace
        // them below.
        fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(new Home());
        fragmentArrayList.add(new Settings());
        fragmentArrayList.add(new Partner());
        fragmentArrayList.add(new History());
        fragmentArrayList.add(new Stores());
        active = fragmentArrayList.get(0);
        // Home is the default tab and uses the secondary status bar colour.
        changeStatusBarColor(this);
        // After a recreation the manager has restored the tabs under their tags, each shown or
        // hidden as it was: those are kept, and none is added again over them.
        if (fragmentManager.findFragmentByTag("0") != null) {
            // Takes the restored fragment for each tag "0".."4"; the last one found not hidden
            // becomes `active`.
            for (int index = 0; index < fragmentArrayList.size(); index++) {
                fragmentArrayList.set(index, fragmentManager.findFragmentByTag(String.valueOf(index)));
                if (!fragmentArrayList.get(index).isHidden())
                    active = fragmentArrayList.get(index);
            }
            if (active != fragmentArrayList.get(0))
                clearSystemBarColor(this);
            return;
        }
        // All five tabs are added once, with only Home left visible, so later switches just hide
        // and show them and each keeps its own state.
        fragmentManager.beginTransaction().add(R.id.frame, fragmentArrayList.get(0), "0").commit();
        fragmentManager.beginTransaction().add(R.id.frame, fragmentArrayList.get(1), "1").hide(fragmentArrayList.get(1)).commit();
        fragmentManager.beginTransaction().add(R.id.frame, fragmentArrayList.get(2), "2").hide(fragmentArrayList.get(2)).commit();
        fragmentManager.beginTransaction().add(R.id.frame, fragmentArrayList.get(3), "3").hide(fragmentArrayList.get(3)).commit();
        fragmentManager.beginTransaction().add(R.id.frame, fragmentArrayList.get(4), "4").hide(fragmentArrayList.get(4)).commit();
    }

    public void loadHomePage() {
        // Checks the Home item directly, so the bottom bar matches when back returns here.
        bottomNavigationView.getMenu().findItem(R.id.nav_home).setChecked(true);
        // Home alone uses the secondary colour; every other load method sets the primary colour.
        changeStatusBarColor(this);
        fragmentManager.beginTransaction().hide(active).show(fragmentArrayList.get(0)).commit();
        active = fragmentArrayList.get(0);
    }

    /**
     * Unlike Home and Partner, this does not check its menu item; it leaves that to the bar's own
     * selection when reached from there.
     */
    public void loadSettingsPage() {
        clearSystemBarColor(this);
        fragmentManager.beginTransaction().hide(active).show(fragmentArrayList.get(1)).commit();
        active = fragmentArrayList.get(1);
    }

    public void loadPartnerPage() {
        // Checks its item directly, so a call from outside the bar still leaves the bar in step.
        bottomNavigationView.getMenu().findItem(R.id.nav_partner).setChecked(true);
        clearSystemBarColor(this);
        fragmentManager.beginTransaction().hide(active).show(fragmentArrayList.get(2)).commit();
        active = fragmentArrayList.get(2);
    }

    public void loadHistoryPage() {
        clearSystemBarColor(this);
        fragmentManager.beginTransaction().hide(active).show(fragmentArrayList.get(3)).commit();
        active = fragmentArrayList.get(3);
    }

    public void loadStoresPage() {
        clearSystemBarColor(this);
        fragmentManager.beginTransaction().hide(active).show(fragmentArrayList.get(4)).commit();
        active = fragmentArrayList.get(4);
    }

    /**
     * Back from any other tab returns to Home; only from Home does the default back behaviour run.
     */
    @Override
    public void onBackPressed() {
        if (active != fragmentArrayList.get(0))
            loadHomePage();
        else
            super.onBackPressed();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    public void changeStatusBarColor(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.secondary));
    }

    /**
     * Static, so it can be given any `Activity`.
     */
    public static void clearSystemBarColor(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.primary));
    }

    /**
     * Clears stored preferences, including the token used in onCreate, and the web pages' cookies
     * before signing out and leaving.
     */
    public void logOutUser(View view) {
        SharedPrefManager.getInstance(this).clear();
        CookieManager.getInstance().removeAllCookies(null);

        goToSplashScreen();
    }

    /**
     * Starts the splash screen, signs out of Firebase, turns off the transition animation, then
     * finishes so back cannot return here.
     */
    private void goToSplashScreen() {
        startActivity(new Intent(MainActivity.this, SplashScreen.class));
        FirebaseAuth.getInstance().signOut();
        overridePendingTransition(0, 0);
        finish();
        Toast.makeText(MainActivity.this, getResources().getString(R.string.logout_Success), Toast.LENGTH_SHORT).show();
    }


    /**
     * Only the shown tab receives the result; hidden tabs do not.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (active != null)
            active.onActivityResult(requestCode, resultCode, data);
    }

    private Uri[] getURIsFromMediaFiles(MediaFile[] mediaFiles) {
        Uri[] uriList = new Uri[mediaFiles.length];

        for (int index = 0; index < mediaFiles.length; index++)
            uriList[index] = Uri.parse(String.valueOf(mediaFiles[index]));

        return uriList;
    }

    /**
     * Compares the build's version code with both server values parsed as ints. Example: code 10,
     * current 12, force 11 gives a forced dialog. Current 12, force 9 gives an optional one.
     * Current 10 gives none. A value that is not a number makes `parseInt` throw.
     */
    @Override
    public void onSuccess(String tag, SuperClass response) {
        if (tag.equals("getAppSettingsResponse")) {
            AppSettingsResponse appSettingsResponse = (AppSettingsResponse) response;
            if (BuildConfig.VERSION_CODE < Integer.parseInt(appSettingsResponse.getData().getCurrent_version())) {
                if (BuildConfig.VERSION_CODE < Integer.parseInt(appSettingsResponse.getData().getForce_update_version())) {
                    updateNow(1);
                } else {
                    updateNow(0);
                }
            }
        }
    }

    /**
     * force 1 means forced: Cancel then finishes the activity. The dialog cannot be dismissed by
     * back or an outside touch. Update opens the store page and leaves the dialog showing.
     */
    private void updateNow(int force) {
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(this);
        dialog.setTitle("New update released")
                .setCancelable(false)
                .setMessage("Please update the application")
                .setNegativeButton("Cancel", (dialogInterface, which) -> {
                    // The forced case closes the activity, so the app cannot be used past the
                    // dialog.
                    if (force == 1)
                        finish();
                    else
                        dialogInterface.dismiss();
                })
                .setPositiveButton("Update", null)
                .show()
                // Set on the button itself, so Update leaves the dialog showing; a listener given
                // to the builder is followed by a dismiss.
                .getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=in.jaltadex&hl=en_IN&gl=US"));
                    startActivity(i);
                });
    }

    @Override
    public void onFailure(String errorResponse) {

    }

    @Override
    public void onError(String t) {

    }
}
