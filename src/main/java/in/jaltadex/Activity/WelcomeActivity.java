/*
 * Startup gate screen: after a one-second delay it waits for a network connection, then after
 * another second either asks the server to check the stored login token or goes straight to the
 * splash screen. The answer to the token check comes back through the listener methods. A
 * successful response opens the main screen. An unsuccessful one only shows a toast. A failure or
 * error clears stored preferences, signs out of Firebase and returns to the splash screen. All
 * delayed work runs on the one Handler, which onDestroy empties.
 */
package in.jaltadex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

import in.jaltadex.API.ApiResponseListener;
import in.jaltadex.API.Controller;
import in.jaltadex.API.SuperClass;
import in.jaltadex.Helper.Tools;
import in.jaltadex.R;
import in.jaltadex.Response.DefaultResponse;
import in.jaltadex.Storage.SharedPrefManager;

public class WelcomeActivity extends AppCompatActivity implements ApiResponseListener {

    private Controller controller;
    // Runs the delayed checks; what it still holds is dropped when the screen is destroyed.
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // The controller gets this activity as its listener, so checkToken results arrive in
        // onSuccess, onFailure or onError below.
        this.controller = new Controller(this);

        checkInternet();
    }

    /**
     * Checks once a second. While offline it shows a toast and posts itself again, so it keeps
     * retrying until a connection appears or the screen is destroyed.
     */
    private void checkInternet() {
        handler.postDelayed(() -> {
            if (Tools.isNetworkConnected(this)) {
                doNextProcess();
            } else {
                Toast.makeText(this, "Please connect to the Internet", Toast.LENGTH_SHORT).show();
                checkInternet();
            }
        },1000);
    }

    private void doNextProcess() {
        handler.postDelayed(() -> {
            SharedPrefManager sharedPrefManager = SharedPrefManager.getInstance(this);
            if (sharedPrefManager.isloggedin()){
                // Nothing navigates here; the screen waits for one of the listener methods to be
                // called with the outcome.
                controller.checkToken(sharedPrefManager.getToken());
            }else {
                Intent intent = new Intent(this, SplashScreen.class);
                startActivity(intent);
                finish();
            }
        },1000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, ending the retry loop and any
        // pending doNextProcess so neither starts an activity after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onSuccess(String requestName, SuperClass response) {
        // Only this request name is acted on. An unsuccessful result leaves the user on this
        // screen with a toast and does not retry.
        if (requestName.equals("checkTokenResponse")){
            DefaultResponse defaultResponse = (DefaultResponse)response;
            if (defaultResponse.getData().isSuccess()){
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }else{
                Toast.makeText(this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // Failure and error are handled identically: the stored session is cleared before leaving.
        SharedPrefManager.getInstance(this).clear();
        goToSplashScreen();
    }

    @Override
    public void onError(String errorMessage) {
        SharedPrefManager.getInstance(this).clear();
        goToSplashScreen();
    }

    private void goToSplashScreen() {
        startActivity(new Intent(this, SplashScreen.class));
        FirebaseAuth.getInstance().signOut();
        // Called right after startActivity so the switch to the splash screen runs without a
        // transition animation.
        overridePendingTransition(0,0);
        finish();
        Toast.makeText(this, getResources().getString(R.string.session_expire), Toast.LENGTH_SHORT).show();
    }
}
