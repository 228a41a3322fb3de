/*
 * Passport endpoint URLs for third-party login and binding, and for mobile register, login, code
 * sending and SMS login. Each one is built from CommonConstants' SI prefix when the class loads.
 */
package com.ss.android.constants;

/**
 * Constants for account APIs.
 */
public class AccountConsts {
	/**
	 * Built from CommonConstants' prefix, which copied the SI host at load time. These strings do
	 * not follow later AppConsts host changes.
	 */
	public static String AUTH_LOFIN = CommonConstants.API_URL_PREFIX_SI + "/passport/auth/login/";

	public static String THIRD_BIND = CommonConstants.API_URL_PREFIX_SI + "/passport/auth/bind/";

	public static String SWTICH_BIND = CommonConstants.API_URL_PREFIX_SI + "/passport/auth/switch_bind/";

	public static String REGISTER = CommonConstants.API_URL_PREFIX_SI + "/passport/mobile/register/";

	public static String LOGIN = CommonConstants.API_URL_PREFIX_SI + "/passport/mobile/login/";

	public static String SEND_CODE = CommonConstants.API_URL_PREFIX_SI + "/passport/mobile/send_code/";

	public static String SMS_LOGIN = CommonConstants.API_URL_PREFIX_SI + "/passport/mobile/sms_login/";
}
