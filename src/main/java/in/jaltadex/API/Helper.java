/*
 * Holds the string constants shared by the API layer: two base addresses, endpoint path names and
 * a key setting. Api's annotations can use the path constants directly only because they are
 * compile-time constants. The paths are relative names with no leading slash, so Retrofit appends
 * them to the path of the base URL instead of replacing it.
 */
package in.jaltadex.API;

public class Helper {

    public static final String BASE_URL = "https://app.loyalty-service.example/";
    public static final String BASE_URL_WITH_API = "https://app.loyalty-service.example/api/v1/";

    /**
     * Each value is the exact path segment the server expects; editing one changes the URL of
     * every Api method that names it.
     */
    public static final String SEND_OTP = "sendOTP";
    public static final String VERIFY_OTP = "verifyOTP";
    public static final String ADD_NEW_USER = "addNewUser";
    public static final String ADD_REWARDS = "addRewards";
    public static final String TOKEN_CHECK = "tokenCheck";
    public static final String OWNER = "owner";
    public static final String LOGIN_WITH_TOKEN = "loginWithToken";
    public static final String ADD_FCM_TOKEN = "addFCMToken";
    public static final String LOGIN_WITH_EMAIL = "loginWithEmail";
    public static final String LOGIN_WITH_PHONE = "loginWithPhone";


    //links
    public static final String OFFERS = "offers";
    /**
     * Everything from here on follows the same rule: plain relative names, never full URLs.
     */
    public static final String DEALS = "deals";
    public static final String INVITE_NUMBER = "inviteNumber";
    public static final String GET_CONTACT_PAGE = "getContactPage";
    public static final String GET_FEEDBACK_PAGE = "getFeedbackPage";
    public static final String GET_HISTORY_PAGE = "getHistoryPage";
    public static final String GET_PARTNER_PAGE = "getPartnerPage";
    public static final String GET_ADDRESS_PAGE = "getAddressPage";
    public static final String GET_EMPLOYEE_PAGE = "getEmployeePage";
    public static final String GET_PROFILE_PAGE = "getProfilePage";
    public static final String GET_STORE_PAGE = "getStoresPage";
    public static final String GET_REDEEM_PAGE = "getRedeemPage";
    public static final String GET_STATIC_PAGE = "getStaticPage";
    public static final String GET_HOME_PAGE = "getHomePage";
    public static final String GET_APP_SETTINGS = "getAppSettings";
    /**
     * Api.getRedeemData posts to this value, so the constant name and the server path differ;
     * changing the value moves that request.
     */
    public static final String GET_REDEEM_DATA = "getStoreData";
    public static final String ADD_REWARDS_REDEEM = "addRewardsRedeem";
    public static final String GET_INVITED_NUMBERS = "getInvitedNumbers";
    public static final String CHECK_USER_EXIST = "checkUserExist";


    //keys
    public static final String GOOGLE_WEB_CLIENT_ID = "YOUR_GOOGLE_WEB_CLIENT_ID";


}
