package in.jaltadex.Storage;

import android.content.Context;

import com.google.gson.Gson;

import in.jaltadex.Model.User;

/**
 * Keeps the logged-in user and the session token in SharedHelper's preferences. A kept token means
 * logged in.
 */
public class SharedPrefManager {

    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "user";

    private final Context context;

    private SharedPrefManager(Context context) {
        this.context = context;
    }

    public static SharedPrefManager getInstance(Context context) {
        return new SharedPrefManager(context);
    }

    /**
     * The token is kept exactly as given, so callers pass the full Authorization value.
     */
    public void saveUser(User user, String token) {
        SharedHelper.putKey(context, KEY_USER, new Gson().toJson(user));
        SharedHelper.putKey(context, KEY_TOKEN, token);
    }

    /**
     * Null when no user is kept.
     */
    public User getUser() {
        return new Gson().fromJson(SharedHelper.getKey(context, KEY_USER), User.class);
    }

    public String getToken() {
        return SharedHelper.getKey(context, KEY_TOKEN);
    }

    public boolean isloggedin() {
        return !getToken().isEmpty();
    }

    public void clear() {
        SharedHelper.clearSharedPreferences(context);
    }
}
