/*
 * Callback contract for Controller results: tagged success, failure or error.
 */
package in.jaltadex.API;

public interface ApiResponseListener {
    public void onSuccess(String tag, SuperClass superClass);
    public void onFailure(String message);
    public void onError(String error);
}
