/*
 * Holds the server base URL, the endpoint paths used with it, and the key names used for stored
 * preferences.
 */
package com.belnotix.collect.constants;

/**
 * constant class which is holding the key value pair used all over the project
 *
 */

public class Constant{
    // Base URL for the server
    public static final String BASE_URL="https://api.example/Subdomain/Case/Api/";


    //URL for the requirement
    public static final String loginURL="Login.php";
    public static final String registrationURL="Registration.php";
    public static final String forgotPasswordURL="ForgotPassword.php";
    public static final String logoutURL="Logout.php";
    public static final String advKeyURL="AdvKey.php";
    public static final String appStatusURL="UpdateAppStatus.php";
    public static final String deviceTokenURL="UpdateDeviceToken.php";

    /**
     * These two paths end with "?" so a query string can follow directly.
     */
    public static final String UPDATE_USER_DETAILS_URL = "mcarrotapi/api/UpdateUserDetailsByMobile?";
    public static final String FEEDBACK_SUBMISSION_URL ="mcarrotapi/api/Feedback/PostFeedBack?";

    public static final String ADD_USER_DETAILS_URL = "mcarrotAPI/api/Feedback/PostUserDetails";

    //Preference Key
    public static String IS_LOGIN="isLogin";
    /**
     * Unlike the URL constants above, the preference keys are non-final static fields, so they can
     * be reassigned at run time.
     */
    public static String MERCHANT_ACCOUNT="pref_Account";
    public static String MERCHANT_QUESTION="pref_Question";
    public static String USER_FEEDBACK="pref_Feedback";

    /**
     * Key names under which the username and password are kept in preferences.
     */
    public static String USERNAME="pref_username";
    public static String PASSWORD="pref_password";

}
