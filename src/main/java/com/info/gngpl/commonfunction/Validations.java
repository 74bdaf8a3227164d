package com.info.gngpl.commonfunction;

import android.util.Patterns;

/**
 * Checks on what the user typed; callers test emptiness first.
 */
public class Validations {

    /**
     * Letters, with spaces and dots between words.
     */
    public static boolean isValidName(String name) {
        return name != null && name.trim().matches("[A-Za-z][A-Za-z. ]*");
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Whether a stored preference holds a real value: the preferences answer "0" for a missing key.
     */
    public static boolean isValidString(String value) {
        return value != null && !value.trim().isEmpty() && !value.equalsIgnoreCase("null") && !value.equals("0");
    }
}
