/*
 * Provides static put, get and clear operations on one private preferences file named "Cache".
 * Each call reopens the file from the passed Context and stores the handle in public static
 * fields, which later calls overwrite.
 */
package in.jaltadex.Storage;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedHelper {

    public static SharedPreferences.Editor editor;
    public static SharedPreferences sharedPreferences;

    public static void putKey(Context context, String key, String value) {

        sharedPreferences = context.getSharedPreferences("Cache", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString(key, value);
        // apply writes to disk asynchronously. The value is readable through getKey at once but
        // may not be persisted yet if the process dies.
        editor.apply();
    }

    public static String getKey(Context context,String key){

        sharedPreferences = context.getSharedPreferences("Cache", Context.MODE_PRIVATE);
        // A key that was never stored yields an empty string rather than null.
        return sharedPreferences.getString(key, "");
    }

    public static void clearSharedPreferences(Context context){

        sharedPreferences = context.getSharedPreferences("Cache", Context.MODE_PRIVATE);
        // Removes every key in the file, including the store_id written by the JavaScript bridge.
        sharedPreferences.edit().clear().apply();
    }
}
