/*
 * Callback contract that receives an array of image URIs on success.
 */
package in.jaltadex.Interface;

import android.net.Uri;

public interface UploadImageListener {
    public void onSuccess(Uri[] uriList);
}
