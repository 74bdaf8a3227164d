/*
 * Stores and reads string values in one preference file named by PREF_FILE_NAME, and defines the
 * keys used there. The setter writes synchronously with commit before it returns. The getter
 * returns the text 0 for a key that has never been written, so a caller that reads before writing
 * gets 0 rather than null.
 */
package com.info.gngpl.commonfunction;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtility {
    /**
     * Both methods open this one file, so every key below shares it, and two constants with the
     * same value would overwrite each other.
     */
    public static final String PREF_FILE_NAME = "GNGPL";
    public static final String REFER_EARN = "refer";

    public static final String FROM_WHERE = "from_where";
    //Login Response
    public static final String LOGIN_RESPONSE = "login";
    public static final String LOGIN_MOBILE = "mobile";
    public static final String LOGIN_EMAIL = "email";
    public static final String LOGIN_FATHER = "father";
    public static final String LOGIN_ADDRESS = "address";
    public static final String LOGIN_WHATSAPP = "whatsApp";
    public static final String LOGIN_PHONE = "phone";
    public static final String LOGIN_KYC = "kyc";

    public static final String PAN_CARD = "PAN_CARD";
    public static final String ADHAR_CARD = "adhar";

    public static final String GET_DROP_DOWN_LIST = "list";
    public static final String GET_DROP_DOWN_METER_LIST = "meter_list";

    public static final String IS_LOGIN = "is_Login";
    public static final String FULL_NAME = "name";
    public static final String PROFILE_IMG = "img";
    public static final String MOBILE_NUM = "mobile_num";
    public static final String OTP_NUM = "otp_num";
    public static final String METER_READIND = "metre";
    public static final String APPLICATION_ID = "application_id";
    public static final String BP_NUM = "bp_num";
    public static final String METER_NUMBER = "meter_number";
    public static final String FCM_TOKEN = "fcm";

    public static final String NOTIFICATION_STATUS = "notification_status";
    public static final String REFER_EARN_AMOUNT = "refer_earn_amount";

    public static final String CONNECTION_PAYMENT_TYPE = "conn_payment_type";
    public static final String PAYMENT_STATUS = "payment_status";
    public static final String MAKE_PAYMENT_DATA = "make_payment_data";
    public static final String READING_BUTTON = "reading_button";
    public static final String READING_BUTTON_MSG = "reading_button_msg";


    //Fuel
    public static final String CNG_PETROL = "CNG_PETROL";
    public static final String CNG_DIESEL = "CNG_DIESEL";
    public static final String CNG_GAS = "CNG_GAS";
    public static final String Industrial_fuel = "Industrial_fuel";

    public static final String cost_of_fourty_five_kg_cylinder = "cost_of_fourty_five_kg_cylinder";
    public static final String cost_of_nineteen_kg_cylinder = "cost_of_nineteen_kg_cylinder";
    public static final String current_price_sub = "current_price_sub";
    public static final String current_price_sub1 = "current_price_sub1";
    public static final String current_price_non = "current_price_non";
    public static final String current_price_non1 = "current_price_non1";

    /**
     * Each call fetches the preferences and an editor afresh. commit blocks the calling thread
     * until the value is written to storage, so frequent calls on the main thread stall it. A null
     * value removes the key, which then reads as 0.
     */
    public static void setSharedPrefer(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getSharedPrefer(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_APPEND);
        // A stored 0 and a missing key give the same result, so 0 cannot be told apart from unset;
        // for example, IS_LOGIN reads 0 until it is first set.
        return pref.getString(key, "0");
    }
}
