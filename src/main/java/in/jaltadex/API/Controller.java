/*
 * Turns each Api endpoint into a fire-and-forget request whose outcome goes to the
 * ApiResponseListener given at construction. Every public method builds a Retrofit Call through
 * RetrofitClient, enqueues it and returns at once. Later, exactly one listener method runs:
 * onSuccess with a fixed tag and the converted body for a 2xx reply, onFailure("Failed") for any
 * other HTTP status, or onError("Error") when the call itself fails. The tag is the only thing
 * that tells the listener which request produced a body, because every body arrives typed as
 * SuperClass. The listener is the only state kept, so requests may overlap and complete in any
 * order.
 */
package in.jaltadex.API;

import in.jaltadex.Response.AppSettingsResponse;
import in.jaltadex.Response.DefaultResponse;
import in.jaltadex.Response.InviteResponse;
import in.jaltadex.Response.LoginResponse;
import in.jaltadex.Response.RedeemDataResponse;
import in.jaltadex.Response.StaticPageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Controller {

    /**
     * Set once by the constructor and used by every callback this instance creates, so all replies
     * of one Controller go to the same listener.
     */
    ApiResponseListener apiResponseListener;

    public Controller(ApiResponseListener apiResponseListener) {
        this.apiResponseListener = apiResponseListener;
    }

    public void checkToken(String token){
        // The form field gets the constant "something"; only the token passed in as the
        // Authorization header varies between calls.
        Call<DefaultResponse> call = RetrofitClient.getInstance().getApi().tokenCheck(
                "something",
                token
        );
        // enqueue runs the request in the background; checkToken returns before any listener
        // method is called.
        call.enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {

                // isSuccessful is true only for HTTP codes 200 to 299; a 401 for a stale token,
                // for example, lands in the else branch, and neither the status code nor the error
                // body is passed on.
                if (response.isSuccessful()){
                    // This assignment compiles only because DefaultResponse is a subtype of
                    // SuperClass; the listener must cast back, and for a 204 or 205 reply Retrofit
                    // hands over a null body.
                    SuperClass superClass = response.body();
                    apiResponseListener.onSuccess("checkTokenResponse", superClass);
                }else {
                    apiResponseListener.onFailure("Failed");
                }

            }

            @Override
            public void onFailure(Call<DefaultResponse> call, Throwable t) {
                // Reached on a network exception or when the body cannot be converted; the
                // Throwable is discarded, so the listener sees only the fixed text.
                apiResponseListener.onError("Error");
            }
        });
    }


    /**
     * Same pattern as checkToken, but the endpoint is a GET, so only the Authorization header is
     * sent.
     */
    public void getAppSettings(String token){

        Call<AppSettingsResponse> call = RetrofitClient.getInstance().getApi().getAppSettings(
                token
        );
        call.enqueue(new Callback<AppSettingsResponse>() {
            @Override
            public void onResponse(Call<AppSettingsResponse> call, Response<AppSettingsResponse> response) {
                if (response.isSuccessful()){
                    SuperClass superClass = response.body();
                    // Listeners that branch on the tag must use exactly getAppSettingsResponse;
                    // the body behind it is an AppSettingsResponse.
                    apiResponseListener.onSuccess("getAppSettingsResponse", superClass);
                }else {
                    apiResponseListener.onFailure("Failed");
                }
            }

            @Override
            public void onFailure(Call<AppSettingsResponse> call, Throwable t) {
                apiResponseListener.onError("Error");
            }
        });
    }


    /**
     * fcmToken goes in the form body and accessToken in the Authorization header; both are
     * Strings, so swapping the arguments would still compile.
     */
    public void addFcmToken(String fcmToken, String accessToken){
        Call<DefaultResponse> call = RetrofitClient.getInstance().getApi().addToken(
                fcmToken,
                accessToken
        );
        call.enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {
                if (response.isSuccessful()){
                    SuperClass superClass = response.body();
                    apiResponseListener.onSuccess("addFcmTokenResponse", superClass);
                }else {
                    apiResponseListener.onFailure("Failed");
                }
            }

            @Override
            public void onFailure(Call<DefaultResponse> call, Throwable t) {
                apiResponseListener.onError("Error");
            }
        });
    }

    /**
     * Sends no Authorization header, so it can run before the user holds a token.
     */
    public void sendOTP(String phone){

        Call<DefaultResponse> call = RetrofitClient.getInstance().getApi().sendOTP(
            phone
        );

        call.enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {
                if (response.isSuccessful()){
                    SuperClass superClass = response.body();
                    apiResponseListener.onSuccess("sendOTPResponse", superClass);
                }else {
                    apiResponseListener.onFailure("Failed");
                }
            }

            @Override
            public void onFailure(Call<DefaultResponse> call, Throwable t) {
                apiResponseListener.onError("Error");
            }
        });


    }

    /**
     * Argument order must match Api.verifyOTP (phone, otp, email, name); a null email or name is
     * dropped from the form.
     */
    public void verifyOTP(String phone, String otp, String email, String name){

        Call<DefaultResponse> call = RetrofitClient.getInstance().getApi().verifyOTP(
                phone,
                otp,
                email,
                name
        );
        call.enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {
                if (response.isSuccessful()){
                    SuperClass superClass = response.body();
                    apiResponseListener.onSuccess("verifyOTPResponse", superClass);
                }else {
                    apiResponseListener.onFailure("Failed");
                }
            }

            @Override
            public void onFailure(Call<DefaultResponse> call, Throwable t) {
                apiResponseListener.onError("Error");

            }
        });

    }

    /**
     * Like sendOTP, this needs no token; the body is a LoginResponse.
     */
    public void loginWithPhone(String phone, String otp){
        Call<LoginResponse> call = RetrofitClient.getInstance().getApi().loginWithPhone(
                phone, otp
        );
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.isSuccessful()){
                    SuperClass superClass = response.body();
                    apiResponseListener.onSuccess("loginWithPhoneResponse", superClass);
                }else {
                    apiResponseListener.onFailure("Failed");
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                apiResponseListener.onError("Error");
            }
        });
    }

    /**
     * Only the email is sent, with no OTP and no token; the reply is converted to a LoginResponse.
     */
    public void loginWithEmail(String email){
        Call<LoginResponse> call = RetrofitClient.getInstance().getApi().loginWithEmail(
                email
        );
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.isSuccessful()){
                    SuperClass superClass = response.body();
                    apiResponseListener.onSuccess("loginWithEmailResponse", superClass);
                }else {
                    apiResponseListener.onFailure("Failed");
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                apiResponseListener.onError("Error");
            }
        });
    }

    public void getStaticPage(String pageName, String accessToken){
        Call<StaticPageResponse> call = RetrofitClient.getInstance().getApi().getStaticPage(
                pageName, accessToken
        );
        call.enqueue(new Callback<StaticPageResponse>() {
            @Override
            public void onResponse(Call<StaticPageResponse> call, Response<StaticPageResponse> response) {
                if (response.isSuccessful()){
                    SuperClass superClass = response.body();
                    // This tag, StaticPageResponse, has no get prefix and starts with a capital
                    // letter, so a listener must match it exactly as written.
                    apiResponseListener.onSuccess("StaticPageResponse", superClass);
                }else {
                    apiResponseListener.onFailure("Failed");
                }
            }

            @Override
            public void onFailure(Call<StaticPageResponse> call, Throwable t) {
                apiResponseListener.onError("Error");
            }
        });
    }

    public void getRedeemData(String id, String token){
        // The id is posted to the getStoreData path, which is the value of Helper.GET_REDEEM_DATA.
        Call<RedeemDataResponse> call = RetrofitClient.getInstance().getApi().getRedeemData(
                id, token

        );
        call.enqueue(new Callback<RedeemDataResponse>() {
            @Override
            public void onResponse(Call<RedeemDataResponse> call, Response<RedeemDataResponse> response) {
                if (response.isSuccessful()){
                    SuperClass superClass = response.body();
                    // Tagged RedeemDataResponse, the same text as the body's class name.
                    apiResponseListener.onSuccess("RedeemDataResponse", superClass);
                }else {
                    apiResponseListener.onFailure("Failed");
                }
            }

            @Override
            public void onFailure(Call<RedeemDataResponse> call, Throwable t) {
                apiResponseListener.onError("Error");
            }
        });
    }

    /**
     * points is sent as text, so any formatting such as leading zeros reaches the server as given.
     */
    public void addRewardsRedeem(String store_id, String points, String accessToken){
        Call<DefaultResponse> call = RetrofitClient.getInstance().getApi().addRewardsRedeem(
                store_id, points, accessToken

        );
        call.enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {
                if (response.isSuccessful()){
                    SuperClass superClass = response.body();
                    apiResponseListener.onSuccess("addRewardsRedeemResponse", superClass);
                }else {
                    apiResponseListener.onFailure("Failed");
                }
            }

            @Override
            public void onFailure(Call<DefaultResponse> call, Throwable t) {
                apiResponseListener.onError("Error");
            }
        });

    }

    /**
     * A GET carrying only the Authorization header; the InviteResponse body is tagged
     * getInvitedNumbersResponse.
     */
    public void getInvitedNumbers(String token){
        Call<InviteResponse> call = RetrofitClient.getInstance().getApi().getInvitedNumbers(token);

        call.enqueue(new Callback<InviteResponse>() {
            @Override
            public void onResponse(Call<InviteResponse> call, Response<InviteResponse> response) {
                if (response.isSuccessful()){
                    SuperClass superClass = response.body();
                    apiResponseListener.onSuccess("getInvitedNumbersResponse", superClass);
                }else {
                    apiResponseListener.onFailure("Failed");
                }
            }

            @Override
            public void onFailure(Call<InviteResponse> call, Throwable t) {
                apiResponseListener.onError("Error");
            }
        });
    }

    public void inviteNumber(String phone, String token){
        Call<DefaultResponse> call = RetrofitClient.getInstance().getApi().inviteNumber(phone, token);

        call.enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {
                if (response.isSuccessful()){
                    SuperClass superClass = response.body();
                    // The tag is inviteNumbersResponse, with a trailing s that the method name
                    // lacks; listener checks must use this spelling.
                    apiResponseListener.onSuccess("inviteNumbersResponse", superClass);
                }else {
                    apiResponseListener.onFailure("Failed");
                }
            }

            @Override
            public void onFailure(Call<DefaultResponse> call, Throwable t) {
                apiResponseListener.onError("Error");
            }
        });

    }

    /**
     * Calls Api.checkUserExists, whose name ends in s unlike this method; the tag below follows
     * this method's spelling.
     */
    public void checkUserExist(String phone, String accessToken) {
        Call<DefaultResponse> call = RetrofitClient.getInstance().getApi().checkUserExists(phone, accessToken);

        call.enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {
                if (response.isSuccessful()){

                    SuperClass superClass = response.body();
                    apiResponseListener.onSuccess("checkUserExistResponse", superClass);
                } else {
                    apiResponseListener.onFailure("Failed");
                }
            }

            @Override
            public void onFailure(Call<DefaultResponse> call, Throwable t) {
                // As in every method here, no retry is made; the caller must start the request
                // again to recover.
                apiResponseListener.onError("Error");
            }
        });

    }
}
