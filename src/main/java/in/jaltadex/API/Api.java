/*
 * Declares the server endpoints as a Retrofit interface: each method becomes an HTTP call whose
 * relative path comes from a Helper constant and whose return type is the class the reply body is
 * converted into. POST methods send their @Field arguments as a form-encoded body, while GET
 * methods send no body. Methods with an Authorization header pass the caller's token string
 * unchanged; sendOTP, verifyOTP and the two login calls send none. Controller wraps each method in
 * one call of its own.
 */
package in.jaltadex.API;

import in.jaltadex.Response.AppSettingsResponse;
import in.jaltadex.Response.DefaultResponse;
import in.jaltadex.Response.InviteResponse;
import in.jaltadex.Response.LoginResponse;
import in.jaltadex.Response.RedeemDataResponse;
import in.jaltadex.Response.StaticPageResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface Api {

    /**
     * Retrofit leaves null field values out of the form, so a null email or name sends only the
     * remaining fields.
     */
    @FormUrlEncoded
    @POST(Helper.VERIFY_OTP)
    Call<DefaultResponse> verifyOTP(
            @Field("phone") String phone,
            @Field("otp") String otp,
            @Field("email") String email,
            @Field("name") String name
    );

    @FormUrlEncoded
    @POST(Helper.SEND_OTP)
    Call<DefaultResponse> sendOTP(
            @Field("phone") String phone
    );

    /**
     * The form field carries whatever constant the caller passes; the per-user part of this
     * request is the Authorization header.
     */
    @FormUrlEncoded
    @POST(Helper.TOKEN_CHECK)
    Call<DefaultResponse> tokenCheck(
            @Field("somethiing") String something,
            @Header("Authorization") String authToken
    );

    @GET(Helper.GET_APP_SETTINGS)
    Call<AppSettingsResponse> getAppSettings(
            @Header("Authorization") String authToken
    );

    @FormUrlEncoded
    @POST(Helper.ADD_FCM_TOKEN)
    Call<DefaultResponse> addToken(
            @Field("fcmToken") String token,
            @Header("Authorization") String authToken
    );

    @FormUrlEncoded
    @POST(Helper.LOGIN_WITH_PHONE)
    Call<LoginResponse> loginWithPhone(
            @Field("phone") String phone,
            @Field("otp") String otp
    );

    @FormUrlEncoded
    @POST(Helper.LOGIN_WITH_EMAIL)
    Call<LoginResponse> loginWithEmail(
            @Field("email") String email
    );

    @FormUrlEncoded
    @POST(Helper.GET_STATIC_PAGE)
    Call<StaticPageResponse> getStaticPage(
            @Field("page_name") String pageName,
            @Header("Authorization") String authToken

    );

    /**
     * Sent to the path held in GET_REDEEM_DATA, which is getStoreData, with the id as a form
     * field.
     */
    @FormUrlEncoded
    @POST(Helper.GET_REDEEM_DATA)
    Call<RedeemDataResponse> getRedeemData(
            @Field("id") String id,
            @Header("Authorization") String authToken
    );

    /**
     * Points travel as a string form field, so no numeric parsing happens on this side.
     */
    @FormUrlEncoded
    @POST(Helper.ADD_REWARDS_REDEEM)
    Call<DefaultResponse> addRewardsRedeem(
            @Field("store_id") String store_id,
            @Field("points") String points,
            @Header("Authorization") String authToken

    );

    @GET(Helper.GET_INVITED_NUMBERS)
    Call<InviteResponse> getInvitedNumbers(
           @Header("Authorization") String authToken
    );

    @FormUrlEncoded
    @POST(Helper.INVITE_NUMBER)
    Call<DefaultResponse> inviteNumber(
            @Field("phone") String phone,
            @Header("Authorization") String authToken
    );

    @FormUrlEncoded
    @POST(Helper.CHECK_USER_EXIST)
    Call<DefaultResponse> checkUserExists(
            @Field("phone") String phone,
            @Header("Authorization") String authToken
    );
}
