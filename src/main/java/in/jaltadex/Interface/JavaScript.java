/*
 * Object exposed to WebView script. When script calls showToast with a store ID, it trims the ID.
 * It then asks the Controller for redeem data using the token held since construction, and saves
 * the same trimmed ID under "store_id" in SharedHelper preferences.
 */
package in.jaltadex.Interface;

import android.content.Context;
import android.webkit.JavascriptInterface;

import in.jaltadex.API.Controller;
import in.jaltadex.Storage.SharedHelper;

public class JavaScript {

    Context mContext;
    Controller controller;
    String token;
    public JavaScript(Context context, Controller controller,String token) {
        mContext = context;
        this.controller = controller;
        this.token = token;
    }

    @JavascriptInterface
    public void showToast(String storeID) {
        controller.getRedeemData(storeID.trim(), this.token);
        SharedHelper.putKey(mContext, "store_id", storeID.trim());
    }
}
