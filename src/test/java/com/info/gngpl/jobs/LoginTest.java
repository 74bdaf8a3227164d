/*
 * Robolectric tests drive the consumer's sign-in, password reset, password change and logout
 * screens through the AppTest helpers, then check what the screens show, what is kept in shared
 * preferences and what the test backend holds. The private helpers chain the screens. login fills
 * the Login form and waits for one of two outcomes. otpForPassword and forgotPassword walk the
 * forgotten-password path from the BP number to a wrong OTP and then to the one the backend last
 * issued for MOBILE. Tests start from the BP_NUMBER consumer whose password is Gas@1234, and a
 * later step in a test expects the earlier password change to have taken effect.
 */
package com.info.gngpl.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.info.gngpl.AppTest;
import com.info.gngpl.R;
import com.info.gngpl.activity.ChangePasswordActivity;
import com.info.gngpl.activity.DashBoardActivity;
import com.info.gngpl.activity.ForgetPassWordActivity;
import com.info.gngpl.activity.HomeActivity;
import com.info.gngpl.activity.LoginActivity;
import com.info.gngpl.activity.NewConnectionActivity;
import com.info.gngpl.activity.OTPForPasswordActivity;
import com.info.gngpl.activity.SetNewPasswordActivity;
import com.info.gngpl.activity.UserProfileActivity;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LoginTest extends AppTest {
    /**
     * Typed nowhere. It is only the key for backend.lastOtp in the forgotten-password flow, so it
     * must be the mobile the backend sends the BP_NUMBER consumer's OTP to, or the lookup finds
     * nothing.
     */
    private static final String MOBILE = "9800000011";

    /**
     * Logs in through the Login tab; answers the dashboard, or null when the login is refused.
     */
    private DashBoardActivity login(String bp, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.etBpNum, bp);
        type(login, R.id.etPassword, password);
        // The toast count is read before the click so the wait below reacts only to a toast this
        // attempt shows; a toast left from an earlier login call would otherwise end the wait at
        // once.
        int toasts = ShadowToast.shownToastCount();
        click(login, R.id.btnSubmit);
        // Success finishes LoginActivity and refusal shows a new toast, so whichever comes first
        // ends the wait.
        waitFor(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        // A finished login hands back the DashBoardActivity it started; a refusal returns null,
        // which the tests compare against.
        return login.isFinishing() ? next(login, DashBoardActivity.class) : null;
    }

    @Test
    public void theSeededConsumerLogsInAndLandsOnTheDashboard() {
        DashBoardActivity dashboard = login(BP_NUMBER, "Gas@1234");
        assertEquals("Asha Rao", text(dashboard, R.id.tvUserName));
        // After a successful login the app keeps the session flag and the account's meter and
        // referral codes in shared preferences.
        assertEquals("TRUE", SharedPreferencesUtility.getSharedPrefer(dashboard, "is_Login"));
        assertEquals("MTR5001", SharedPreferencesUtility.getSharedPrefer(dashboard, "metre"));
        assertEquals("ASHA100", SharedPreferencesUtility.getSharedPrefer(dashboard, "refer"));
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldIsRefusedAndTheOtherButtonsOpenTheirScreens() {
        // Every attempt goes through login and so gets a fresh LoginActivity. A validation toast
        // shown before any request still raises the toast count, so the empty-field cases end the
        // wait too.
        assertEquals(null, login(BP_NUMBER, "wrong"));
        assertEquals("Invalid BP number or password.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, login("", "x"));
        assertEquals("BP number required", ShadowToast.getTextOfLatestToast());
        assertEquals(null, login(BP_NUMBER, ""));
        assertEquals("Password required", ShadowToast.getTextOfLatestToast());

        // getNextStartedActivity takes the intent off the queue, so each assertion sees only what
        // the click just before it started.
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.mApplyConnection);
        assertEquals(NewConnectionActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        click(login, R.id.btnForgetPassword);
        assertEquals(ForgetPassWordActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    private OTPForPasswordActivity otpForPassword() {
        ForgetPassWordActivity forgot = start(ForgetPassWordActivity.class);
        type(forgot, R.id.etBpNum, BP_NUMBER);
        click(forgot, R.id.btnSubmit);
        waitFor(forgot::isFinishing);
        return next(forgot, OTPForPasswordActivity.class);
    }

    private SetNewPasswordActivity forgotPassword() {
        OTPForPasswordActivity otp = otpForPassword();
        // Picks a code that cannot be the issued one: 111111 when the last OTP is 000000,
        // otherwise 000000.
        typeOtp(otp, "000000".equals(backend.lastOtp(MOBILE)) ? "111111" : "000000");
        click(otp, R.id.btnSubmit);
        waitForToast("Invalid OTP.");
        // The backend is read again at this point, so the code typed is the one still current
        // after the refused attempt.
        typeOtp(otp, backend.lastOtp(MOBILE));
        click(otp, R.id.btnSubmit);
        waitFor(otp::isFinishing);
        return next(otp, SetNewPasswordActivity.class);
    }

    @Test
    public void aForgottenPasswordIsResetThroughTheOtpAndOnlyTheNewOneLogsIn() {
        SetNewPasswordActivity reset = forgotPassword();
        type(reset, R.id.etNewPassword, "New@5678");
        // The confirmation differs from the new password only in the case of its first letter, so
        // a case-insensitive comparison would let it through. The toast is asserted without
        // waiting because the mismatch is caught before anything is sent.
        type(reset, R.id.etConfirmPass, "new@5678");
        click(reset, R.id.btnSubmit);
        assertEquals("Password and confirm password do not match", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.etConfirmPass, "New@5678");
        click(reset, R.id.btnSubmit);
        waitFor(reset::isFinishing);
        next(reset, LoginActivity.class);

        // After the reset the old password is refused and only New@5678 opens the dashboard.
        assertEquals(null, login(BP_NUMBER, "Gas@1234"));
        assertTrue(login(BP_NUMBER, "New@5678") != null);
    }

    @Test
    public void aResendTappedOfflineComesBackWhenItsCountdownEnds() {
        OTPForPasswordActivity otp = otpForPassword();
        // Moves the main looper's clock 61 seconds forward so the resend countdown has run out
        // before the resend is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        resendOffline(otp);
        click(otp, R.id.tvResend);
        // Once no dialog shows, the backend's latest OTP is accepted, so the tapped resend reached
        // the backend.
        waitFor(() -> !dialogShowing());
        typeOtp(otp, backend.lastOtp(MOBILE));
        click(otp, R.id.btnSubmit);
        waitFor(otp::isFinishing);
    }

    @Test
    public void aFailedRequestIsReportedOnTheLoginAndPasswordScreens() throws Exception {
        // All four screens are filled in while the server is still reachable, because
        // forgotPassword and loggedIn need it. Only the submits happen offline.
        SetNewPasswordActivity reset = forgotPassword();
        type(reset, R.id.etNewPassword, "New@5678");
        type(reset, R.id.etConfirmPass, "New@5678");
        ForgetPassWordActivity forgot = start(ForgetPassWordActivity.class);
        type(forgot, R.id.etBpNum, BP_NUMBER);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.etBpNum, BP_NUMBER);
        type(login, R.id.etPassword, "Gas@1234");
        loggedIn();
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        type(change, R.id.etOldPassword, "Gas@1234");
        type(change, R.id.etNewPassword, "Other@99");
        type(change, R.id.etConfirmPass, "Other@99");

        // Each submit below must fail with its screen's own message. The reset and change screens
        // end theirs with a period and the other two do not, so each expected text must keep its
        // screen's exact wording.
        serverReachable(false);
        click(reset, R.id.btnSubmit);
        failed("Something went wrong.");
        click(forgot, R.id.btnSubmit);
        failed("Something went wrong");
        click(login, R.id.btnSubmit);
        failed("Something went wrong");
        click(change, R.id.btnSubmit);
        failed("Something went wrong.");
        // The stored password is still the original, so neither the reset nor the change went
        // through offline.
        assertEquals("Gas@1234", backend.consumer(BP_NUMBER).get("password").getAsString());
    }

    @Test
    public void changingThePasswordNeedsTheOldOneAndTheNewOneLogsIn() {
        loggedIn();
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        type(change, R.id.etOldPassword, "nope");
        type(change, R.id.etNewPassword, "Other@99");
        type(change, R.id.etConfirmPass, "Other@99");
        click(change, R.id.btnSubmit);
        // The wrong old password is refused by the server, so the toast is awaited rather than
        // read at once.
        waitForToast("Old password is incorrect.");
        type(change, R.id.etOldPassword, "Gas@1234");
        click(change, R.id.btnSubmit);
        waitForToast("Password changed successfully.");
        // After a successful change the old-password field is emptied.
        assertEquals("", text(change, R.id.etOldPassword));
        assertTrue(login(BP_NUMBER, "Other@99") != null);
    }

    @Test
    public void logoutEndsTheSessionAndOpensHomeWithTheTaskCleared() {
        loggedIn();
        UserProfileActivity profile = start(UserProfileActivity.class);
        click(profile, R.id.tvLogOut);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvYes)).performClick();
        waitFor(profile::isFinishing);
        assertEquals("FALSE", SharedPreferencesUtility.getSharedPrefer(profile, "is_Login"));
        // Logout also clears the session on the backend, not only the local flag.
        assertTrue(!backend.consumer(BP_NUMBER).has("session_device"));
        Intent home = shadowOf(profile).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Masking with the two flags ignores any other flags on the intent, and equality demands
        // that both are set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                home.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
