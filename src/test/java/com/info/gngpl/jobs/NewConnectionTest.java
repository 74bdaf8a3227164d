/*
 * Robolectric tests fill in the new-connection form in its three variants, picked by their place
 * in the connection-type list. Place 0 is the domestic form, 2 the commercial form and 4 the
 * society form. form() waits for the drop-down lists to arrive before opening the type picker.
 * domesticRequest submits a complete domestic form and returns the OTP screen that follows. The
 * tests check each form's validation messages, the application the backend stores under the
 * application_id kept in preferences, and OTP entry and resend. One test checks what the form does
 * when its lists cannot be fetched.
 */
package com.info.gngpl.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.info.gngpl.AppTest;
import com.info.gngpl.R;
import com.info.gngpl.activity.CongratulationActivity;
import com.info.gngpl.activity.NewConnectionActivity;
import com.info.gngpl.activity.OtpActivity;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class NewConnectionTest extends AppTest {
    /**
     * Typed as the applicant's mobile and used as the key for backend.lastOtp. The assertNull
     * check depends on no OTP having been sent to it earlier in that test.
     */
    private static final String MOBILE = "9811122233";

    private NewConnectionActivity form(int type) {
        NewConnectionActivity form = start(NewConnectionActivity.class);
        // The "list" preference stays "0" while the drop-downs are missing, as the last test
        // shows. Waiting for another value ensures the type picker has entries.
        waitFor(() -> !SharedPreferencesUtility.getSharedPrefer(form, "list").equals("0"));
        click(form, R.id.rlConnectionType);
        // pick chooses by position in the list just opened, so the type argument is an index, not
        // a code.
        pick(type);
        return form;
    }

    private OtpActivity domesticRequest() {
        NewConnectionActivity form = form(0);
        assertEquals(View.VISIBLE, form.findViewById(R.id.llPng_Cng).getVisibility());
        type(form, R.id.etFullName, "Meera Shah");
        type(form, R.id.etMobileNum, MOBILE);
        click(form, R.id.etSpnSociety);
        pick(1);
        click(form, R.id.etSpnConstituentcy);
        pick(2);
        // Choosing the constituency at place 2 fills taluka and district by itself, so neither is
        // typed.
        assertEquals("Harbour", text(form, R.id.etTaluka));
        assertEquals("South District", text(form, R.id.etDistrict));
        type(form, R.id.etHouseNum, "4B");
        type(form, R.id.etStreet, "Beach Road");
        type(form, R.id.etPinCode, "403101");
        click(form, R.id.btn_Png_Cng_Submit);
        waitFor(form::isFinishing);
        return next(form, OtpActivity.class);
    }

    @Test
    public void aDomesticRequestGetsAnApplicationNumberAndTheRightOtpShowsTheResult() {
        OtpActivity otp = domesticRequest();
        String id = SharedPreferencesUtility.getSharedPrefer(otp, "application_id");
        // The OTP goes by SMS alone; the app keeps none.
        assertEquals("0", SharedPreferencesUtility.getSharedPrefer(otp, "otp_num"));
        // The backend stores the society picked at place 1 by its name, while the taluka shown as
        // Harbour is stored as "3".
        JsonObject application = backend.application(id);
        assertEquals("Palm Residency", application.get("society_or_appartment_name").getAsString());
        assertEquals("3", application.get("taluka").getAsString());
        assertEquals("4B", application.get("house_number").getAsString());

        // The code comes from the backend alone, since the app keeps none.
        typeOtp(otp, backend.lastOtp(MOBILE));
        click(otp, R.id.btnSubmit);
        waitFor(otp::isFinishing);
        CongratulationActivity result = next(otp, CongratulationActivity.class);
        // The result screen repeats the application number, and the application is then marked
        // verified in the backend.
        assertTrue(text(result, R.id.mdummyOne).contains("Your application number is " + id));
        assertTrue(application.get("verified").getAsBoolean());
    }

    @Test
    public void aWrongOtpIsRefusedAndResendIssuesANewOne() {
        OtpActivity otp = domesticRequest();
        String first = backend.lastOtp(MOBILE);
        // Types a code that cannot match the first one: 111111 if it was 000000, otherwise 000000.
        typeOtp(otp, first.equals("000000") ? "111111" : "000000");
        click(otp, R.id.btnSubmit);
        waitForToast("Invalid OTP.");
        // A refused OTP leaves the screen open for another try.
        assertTrue(!otp.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        resendOffline(otp);
        click(otp, R.id.tvResend);
        waitFor(() -> !dialogShowing());
        String second = backend.lastOtp(MOBILE);
        assertEquals("0", SharedPreferencesUtility.getSharedPrefer(otp, "otp_num"));
        // After the resend the link is no longer VISIBLE, and the app still keeps no OTP.
        assertNotEquals(View.VISIBLE, otp.findViewById(R.id.tvResend).getVisibility());
        typeOtp(otp, second);
        click(otp, R.id.btnSubmit);
        waitFor(otp::isFinishing);
    }

    @Test
    public void eachFormChecksItsOwnFieldsBeforeSendingAndTheOthersGoThrough() {
        NewConnectionActivity domestic = form(0);
        type(domestic, R.id.etFullName, "");
        click(domestic, R.id.btn_Png_Cng_Submit);
        // These checks run before anything is sent, so each toast is asserted without waiting.
        assertEquals("Name required", ShadowToast.getTextOfLatestToast());
        type(domestic, R.id.etFullName, "Meera Shah");
        type(domestic, R.id.etMobileNum, "98111");
        click(domestic, R.id.btn_Png_Cng_Submit);
        assertEquals("Mobile number should be 10 digit", ShadowToast.getTextOfLatestToast());
        type(domestic, R.id.etMobileNum, MOBILE);
        click(domestic, R.id.etSpnSociety);
        // The society at place 3 opens etOtherSociety, which must then be filled in.
        pick(3);
        assertEquals(View.VISIBLE, domestic.findViewById(R.id.etOtherSociety).getVisibility());
        click(domestic, R.id.btn_Png_Cng_Submit);
        assertEquals("Society/Apartment name required", ShadowToast.getTextOfLatestToast());
        // No OTP was issued, showing that no invalid domestic form reached the backend.
        assertNull(backend.lastOtp(MOBILE));

        NewConnectionActivity commercial = form(2);
        assertEquals(View.VISIBLE, commercial.findViewById(R.id.llCommercial).getVisibility());
        type(commercial, R.id.etComBusinessName, "Sunrise Cafe");
        type(commercial, R.id.etComContactPerson, "Ravi Naik");
        type(commercial, R.id.etComMobileNum, MOBILE);
        click(commercial, R.id.btnComSubmit);
        // The commercial form checks its address after business name, contact person and mobile
        // have passed.
        assertEquals("Address required", ShadowToast.getTextOfLatestToast());
        type(commercial, R.id.etComAddress, "Shop 3, Market");
        type(commercial, R.id.etComStreet, "Station Road");
        click(commercial, R.id.etSpnComConstituentcy);
        pick(0);
        type(commercial, R.id.etComState, "Maharashtra");
        // A four-digit PIN is refused; 403110, with six digits, lets the form through.
        type(commercial, R.id.etComPinCode, "4031");
        click(commercial, R.id.btnComSubmit);
        assertEquals("PIN code should be 6 digit", ShadowToast.getTextOfLatestToast());
        type(commercial, R.id.etComPinCode, "403110");
        click(commercial, R.id.btnComSubmit);
        waitFor(commercial::isFinishing);
        // The commercial request gets its own application_id, and the backend keeps the typed
        // business name under it.
        String id = SharedPreferencesUtility.getSharedPrefer(commercial, "application_id");
        assertEquals("Sunrise Cafe", backend.application(id).get("business_name").getAsString());

        NewConnectionActivity society = form(4);
        assertEquals(View.VISIBLE, society.findViewById(R.id.llSociety).getVisibility());
        type(society, R.id.etSocietyName, "Green Park 2");
        click(society, R.id.btnSocietySubmit);
        // "Green Park 2" is refused while "Green Park" passes, so the digit alone makes the name
        // invalid.
        assertEquals("Please enter a valid name", ShadowToast.getTextOfLatestToast());
        // WhatsApp and landline may stay empty, but what is given is checked, and the PIN always.
        type(society, R.id.etSocietyName, "Green Park");
        type(society, R.id.etSocietyContactName, "Ravi Naik");
        type(society, R.id.etSocietyMobileNum, MOBILE);
        // A five-digit landline is refused. Clearing it lets the form go on to its PIN check.
        type(society, R.id.etSocietyLandlineNum, "08325");
        click(society, R.id.btnSocietySubmit);
        assertEquals("Landline number should be 10 digit", ShadowToast.getTextOfLatestToast());
        type(society, R.id.etSocietyLandlineNum, "");
        type(society, R.id.etSocietyPinCode, "4031");
        click(society, R.id.btnSocietySubmit);
        assertEquals("PIN code should be 6 digit", ShadowToast.getTextOfLatestToast());
        type(society, R.id.etSocietyPinCode, "403110");
        click(society, R.id.btnSocietySubmit);
        waitFor(society::isFinishing);
    }

    @Test
    public void theFormSaysSoWhenItsDropDownsCannotBeFetched() throws Exception {
        // The server is made unreachable before the form starts, so the first fetch of its
        // drop-downs fails. Afterwards no loading dialog is left showing and "list" stays "0".
        serverReachable(false);
        NewConnectionActivity form = start(NewConnectionActivity.class);
        waitForToast("Something went wrong");
        assertTrue(!dialogShowing());
        assertEquals("0", SharedPreferencesUtility.getSharedPrefer(form, "list"));
    }
}
