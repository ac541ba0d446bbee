/*
 * Static helpers for screens: a connectivity check and coloured Snackbar messages. The two public
 * message methods differ only in the background colour they pass to one shared private builder.
 */
package in.jaltadex.Helper;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class Tools {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo gives null, which is reported as not
        // connected instead of throwing.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void DisplayMessageGreen(View view, String message) {
        displayMessage(view, message, Color.rgb(0x2E, 0x7D, 0x32));
    }

    public static void DisplayMessageRed(View view, String message) {
        displayMessage(view, message, Color.rgb(0xC6, 0x28, 0x28));
    }

    private static void displayMessage(View view, String message, int color) {
        // Snackbar.make looks up a suitable parent from the given view, so any view in the screen
        // can be passed.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(color);
        snackbar.setTextColor(Color.WHITE);
        snackbar.show();
    }
}
