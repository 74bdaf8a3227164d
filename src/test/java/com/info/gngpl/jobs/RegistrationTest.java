/*
 * Walks an applicant through registration. The register tab of LoginActivity sends an application
 * number and mobile, an OTP screen verifies them, and the profile screen takes details and a
 * photo. Document upload follows, and a congratulation screen shows the new BP number. The helpers
 * chain these steps, and register returns null when the submit ended in a toast instead of a new
 * screen, which lets the refusal tests reuse it. The class runs in Robolectric's native graphics
 * mode.
 */
package com.info.gngpl.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.info.gngpl.AppTest;
import com.info.gngpl.R;
import com.info.gngpl.activity.CongratulationActivity;
import com.info.gngpl.activity.HomeActivity;
import com.info.gngpl.activity.LoginActivity;
import com.info.gngpl.activity.OtpActivity;
import com.info.gngpl.activity.ProfileActivity;
import com.info.gngpl.activity.UploadDocumentActivity;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.fragment.RegisterFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegistrationTest extends AppTest {
    /**
     * The application number and mobile that the backend data pairs; any other mobile is refused,
     * as the refusal test shows.
     */
    private static final String APPLICATION = "APP2001";
    private static final String MOBILE = "9800000022";

    private View registerTab(LoginActivity login) {
        ((ViewPager) login.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitFor(() -> true);
        // The tab's view is found through the fragment manager because the pager hosts it as a
        // RegisterFragment rather than as a view of the activity.
        for (androidx.fragment.app.Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof RegisterFragment) {
                return f.getView();
            }
        }
        // Reached only when the pager created no RegisterFragment.
        throw new AssertionError("no Register tab");
    }

    private OtpActivity register(LoginActivity login, String application, String mobile, String referral) {
        View tab = registerTab(login);
        type(tab, R.id.etApplicationNum, application);
        type(tab, R.id.etMobileNum, mobile);
        type(tab, R.id.etReferCode, referral);
        tab.findViewById(R.id.btnSubmit).performClick();
        // The wait accepts either outcome, a launched screen or a toast, so refusal cases end too.
        // Peeking leaves the launch intent queued for next to take.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > 0);
        return shadowOf(login).peekNextStartedActivity() == null ? null : next(login, OtpActivity.class);
    }

    private ProfileActivity verified(String referral) {
        OtpActivity otp = register(start(LoginActivity.class), APPLICATION, MOBILE, referral);
        // The OTP typed is the one the backend last issued for this mobile, so it matches whatever
        // the server generated.
        typeOtp(otp, backend.lastOtp(MOBILE));
        click(otp, R.id.btnSubmit);
        // The OTP screen finishes before the profile screen is taken from its started intents.
        waitFor(otp::isFinishing);
        return next(otp, ProfileActivity.class);
    }

    private void fillProfile(ProfileActivity profile) {
        type(profile, R.id.etFatherName, "Suresh Kamat");
        type(profile, R.id.etArea, "Old Town");
        // Every required field is filled so each test can vary only one. The Aadhaar value has the
        // 12 digits the screen demands.
        type(profile, R.id.etAdharNumber, "111122223333");
        type(profile, R.id.etPassword, "Ravi@2026");
        type(profile, R.id.etConfirmPassword, "ravi@2026");
    }

    @Test
    public void anApplicantRegistersSetsHisProfileUploadsDocumentsAndGetsABpNumber() throws Exception {
        // The referrer is fetched before registering so that its earnings can be checked once the
        // referral is credited.
        JsonObject referrer = backend.consumer(BP_NUMBER);
        ProfileActivity profile = verified("ASHA100");
        // After the OTP step, the name, district and apartment are prefilled from the application.
        assertEquals("Ravi Kamat", text(profile, R.id.etName));
        assertEquals("North District", text(profile, R.id.etDistrict));
        assertEquals("Palm Residency", text(profile, R.id.etApartment));

        click(profile, R.id.ivUploadButton);
        photo(profile, true);
        assertEquals("Picture is taken", ShadowToast.getTextOfLatestToast());
        fillProfile(profile);
        // WhatsApp, landline and PAN given; the e-mail stays optional.
        type(profile, R.id.etLandlineNum, "0832555777");
        type(profile, R.id.etPANCard, "ABCDE1234F");
        click(profile, R.id.btnSubmit);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.scrollView).getVisibility());
        waitFor(profile::isFinishing);
        JsonObject application = backend.application(APPLICATION);
        // The backend stored the profile under the application, including an image path ending in
        // .jpg.
        assertEquals("Suresh Kamat", application.getAsJsonObject("profile").get("father_or_husband_name").getAsString());
        assertTrue(application.getAsJsonObject("profile").get("profile_image_sys").getAsString().endsWith(".jpg"));

        UploadDocumentActivity documents = next(profile, UploadDocumentActivity.class);
        click(documents, R.id.uploadAddressProof);
        photo(documents, false);
        click(documents, R.id.uploadIDProof);
        photo(documents, true);
        click(documents, R.id.btnSubmit);
        waitFor(documents::isFinishing);
        // Exactly one file is stored for each proof.
        assertEquals(1, application.getAsJsonObject("documents").getAsJsonArray("address_proof_syspath").size());
        assertEquals(1, application.getAsJsonObject("documents").getAsJsonArray("id_proof_syspath").size());

        CongratulationActivity done = next(documents, CongratulationActivity.class);
        assertEquals("Congratulations! Your documents are uploaded.", text(done, R.id.mdummyOne));
        // The BP number is taken from the message by stripping every non-digit, then used to look
        // up the new consumer, whose password is the one typed.
        String bp = text(done, R.id.tvDummmyData2).replaceAll("\\D", "");
        assertEquals("Ravi@2026", backend.consumer(bp).get("password").getAsString());
        // The referrer's earnings have changed now that the referred applicant is done.
        assertEquals("600", referrer.get("refer_earn_amount").getAsString());
        click(done, R.id.btnSubmit);
        Intent home = shadowOf(done).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void registrationIsRefusedForAWrongMobileReferralOrEmptyField() {
        LoginActivity login = start(LoginActivity.class);
        // An empty application number is refused by a toast on submit, before any request, so no
        // wait is needed.
        register(login, "", MOBILE, "");
        assertEquals("Application Number is required", ShadowToast.getTextOfLatestToast());
        register(login, APPLICATION, "9800000099", "");
        // The mobile and referral refusals come from the server later, hence waitForToast.
        waitForToast("The mobile number does not match the application.");
        register(login, APPLICATION, MOBILE, "NOSUCH1");
        waitForToast("Invalid referral code.");
    }

    @Test
    public void anApplicationWithItsProfileSetGoesStraightToTheDocuments() {
        // With progress_status "1" on the application, the OTP step skips the profile and goes
        // straight to the documents.
        backend.application(APPLICATION).addProperty("progress_status", "1");
        OtpActivity otp = register(start(LoginActivity.class), APPLICATION, MOBILE, "");
        typeOtp(otp, backend.lastOtp(MOBILE));
        click(otp, R.id.btnSubmit);
        waitFor(otp::isFinishing);
        next(otp, UploadDocumentActivity.class);
    }

    @Test
    public void theProfileNeedsAPhotoAndItsChecksAndTakesALandlineWithoutWhatsApp() throws Exception {
        ProfileActivity profile = verified("");
        fillProfile(profile);
        click(profile, R.id.btnSubmit);
        // Without a photo, the submit stops at the image check first.
        assertEquals("Profile Image required", ShadowToast.getTextOfLatestToast());

        click(profile, R.id.ivUploadButton);
        photo(profile, false);
        type(profile, R.id.etAdharNumber, "1111");
        click(profile, R.id.btnSubmit);
        // A four-digit Aadhaar fails the 12-digit check.
        assertEquals("Aadhaar number should be 12 digit", ShadowToast.getTextOfLatestToast());

        type(profile, R.id.etAdharNumber, "111122223333");
        // With the etWhatsAppNum field emptied and a landline given, the profile is accepted and
        // the landline is saved.
        type(profile, R.id.etWhatsAppNum, "");
        type(profile, R.id.etLandlineNum, "0832555666");
        click(profile, R.id.btnSubmit);
        waitFor(profile::isFinishing);
        assertEquals("0832555666", backend.application(APPLICATION).getAsJsonObject("profile").get("landline_number").getAsString());
    }

    @Test
    public void documentsNeedAnAddressProofAndAnIdProof() throws Exception {
        // The screen is started directly and given an application id through preferences, skipping
        // the earlier steps.
        UploadDocumentActivity documents = start(UploadDocumentActivity.class);
        SharedPreferencesUtility.setSharedPrefer(documents, "application_id", APPLICATION);
        click(documents, R.id.btnSubmit);
        // The address proof is checked before the ID proof, and each missing one stops the submit
        // with its own toast.
        assertEquals("Ownership of establishment Proof required", ShadowToast.getTextOfLatestToast());
        click(documents, R.id.uploadAddressProof);
        photo(documents, true);
        click(documents, R.id.btnSubmit);
        assertEquals("ID Proof required", ShadowToast.getTextOfLatestToast());
        // The server refuses them while the profile is not set, and the screen stays usable.
        click(documents, R.id.uploadIDProof);
        photo(documents, false);
        click(documents, R.id.btnSubmit);
        waitForToast("Please set your profile first.");
        // No dialog may be left open after the refusal, so the screen can still be used.
        assertTrue(!dialogShowing());
    }
}
