/*
 * Drives the logged-in consumer's hub screens under Robolectric against the test backend. Tests
 * seed the login with loggedIn, open a screen with start and tap views. They then wait on the main
 * looper for the reply before checking the screen, the preferences and the data the backend
 * stored. Some checks look only at which screen a tap asked for; others build that screen with
 * next to inspect it. The last test feeds a push message to the messaging service and checks the
 * notification it posts.
 */
package com.info.gngpl.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.info.gngpl.AppTest;
import com.info.gngpl.R;
import com.info.gngpl.activity.AddMeterReadingActivity;
import com.info.gngpl.activity.BalanceDepositActivity;
import com.info.gngpl.activity.ChangePasswordActivity;
import com.info.gngpl.activity.ContentDetailsActivity;
import com.info.gngpl.activity.DashBoardActivity;
import com.info.gngpl.activity.EditProfileActivity;
import com.info.gngpl.activity.EventActivity;
import com.info.gngpl.activity.FeedbackActivity;
import com.info.gngpl.activity.MakePaymentActivity;
import com.info.gngpl.activity.NotificationActivity;
import com.info.gngpl.activity.PayBillActivity;
import com.info.gngpl.activity.PaymentHistoryActivity;
import com.info.gngpl.activity.QueriesActivity;
import com.info.gngpl.activity.ReferAmountActivity;
import com.info.gngpl.activity.ReferAndEarnActivity;
import com.info.gngpl.activity.UserProfileActivity;
import com.info.gngpl.activity.ViewBillActivity;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.fcm.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HubTest extends AppTest {

    /**
     * Taps an entry and checks only the class of the Intent it started, without building that
     * screen. Each call takes the next started Intent off the recorded queue, so calls must match
     * taps one for one. A tap that starts nothing fails with a NullPointerException on started.
     */
    private static void opens(android.app.Activity from, int entry, Class<?> screen) {
        click(from, entry);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theDashboardOpensEachOfTheAccountsScreens() {
        loggedIn();
        DashBoardActivity dashboard = start(DashBoardActivity.class);
        // The header's BP number matches the "bp_num" value that loggedIn stored.
        assertEquals("BP number - " + BP_NUMBER, text(dashboard, R.id.tvBpNum));
        opens(dashboard, R.id.tvUserProfile, UserProfileActivity.class);
        opens(dashboard, R.id.tvAddMeterReading, AddMeterReadingActivity.class);
        opens(dashboard, R.id.tvViewBill, ViewBillActivity.class);
        opens(dashboard, R.id.tvPayBill, PayBillActivity.class);
        opens(dashboard, R.id.tvMakePayment, MakePaymentActivity.class);
        opens(dashboard, R.id.tvBalanceDeposit, BalanceDepositActivity.class);
        opens(dashboard, R.id.tvReferEarn, ReferAndEarnActivity.class);
        opens(dashboard, R.id.tvFeedback, FeedbackActivity.class);
    }

    @Test
    public void theUserProfileSwitchesNotificationsSharesRatesAndOpensItsPages() {
        loggedIn();
        UserProfileActivity profile = start(UserProfileActivity.class);
        assertEquals("Asha Rao", text(profile, R.id.tvUserName));
        SwitchCompat notifications = profile.findViewById(R.id.switchButton);
        assertTrue(notifications.isChecked());
        // Turning the switch off sends the change to the server. The test waits for the preference
        // to read "0", then checks that the backend stored "0" as well.
        notifications.setChecked(false);
        waitFor(() -> SharedPreferencesUtility.getSharedPrefer(profile, "notification_status").equals("0"));
        assertEquals("0", backend.consumer(BP_NUMBER).get("notification_status").getAsString());

        click(profile, R.id.tvShareApp);
        Intent share = shadowOf(profile).getNextStartedActivity();
        // Sharing goes through a chooser that wraps a plain-text Intent, and the shared text must
        // carry the app's package id.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("id=com.info.gngpl"));
        assertEquals("text/plain", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        click(profile, R.id.tvRateUs);
        assertEquals("market://details?id=com.info.gngpl", shadowOf(profile).getNextStartedActivity().getDataString());

        click(profile, R.id.tvFeedback);
        // Unlike opens, next builds the started screen, so its title and the page loaded into its
        // WebView can be checked.
        EventActivity complaint = next(profile, EventActivity.class);
        assertEquals("Complaint", text(complaint, R.id.headText));
        assertEquals("https://utility.example/complaint/", shadowOf((WebView) complaint.findViewById(R.id.webview)).getLastLoadedUrl());
        opens(profile, R.id.tvWebSite, EventActivity.class);
        opens(profile, R.id.tvPayment, PaymentHistoryActivity.class);
        opens(profile, R.id.tvChangePassword, ChangePasswordActivity.class);
        opens(profile, R.id.tvNotification, NotificationActivity.class);
        opens(profile, R.id.tvQueries, QueriesActivity.class);
        opens(profile, R.id.tvReferAmount, ReferAmountActivity.class);
        opens(profile, R.id.ivEditImage, EditProfileActivity.class);
    }

    @Test
    public void eachProfileFieldIsUnlockedAndSavedAloneAndAnInvalidValueIsRefused() {
        loggedIn();
        EditProfileActivity edit = start(EditProfileActivity.class);
        assertEquals("asha@example.com", text(edit, R.id.etEmail));
        // Each field starts locked and is unlocked by its own pencil icon.
        assertTrue(!edit.findViewById(R.id.etEmail).isEnabled());
        click(edit, R.id.ivEmail);
        assertTrue(edit.findViewById(R.id.etEmail).isEnabled());
        type(edit, R.id.etEmail, "asha.rao@example");
        click(edit, R.id.ivEmailCheck);
        // The bad address is refused before any request: the toast is already the latest one
        // without waiting on the looper.
        assertEquals("Valid email-id required", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.etEmail, "asha.rao@example.com");
        click(edit, R.id.ivEmailCheck);
        waitForToast("Data updated sucessfully");
        assertEquals("asha.rao@example.com", SharedPreferencesUtility.getSharedPrefer(edit, "email"));
        assertEquals("asha.rao@example.com", backend.consumer(BP_NUMBER).get("email").getAsString());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ivEmail).getVisibility());

        click(edit, R.id.ivLandline);
        type(edit, R.id.etPhoneNum, "0832999888");
        click(edit, R.id.ivLandlineCheck);
        // The landline is stored in the "phone" preference, but under "landline_number" on the
        // backend.
        waitFor(() -> SharedPreferencesUtility.getSharedPrefer(edit, "phone").equals("0832999888"));
        assertEquals("0832999888", backend.consumer(BP_NUMBER).get("landline_number").getAsString());
        // The backend's PAN, under the key "pen_number", is untouched by the landline save.
        assertEquals("ABCDE1234F", backend.consumer(BP_NUMBER).get("pen_number").getAsString());
        click(edit, R.id.ivPanCard);
        // Seven characters are refused as a PAN number, again at once.
        type(edit, R.id.etPanCard, "ABCDE12");
        click(edit, R.id.ivPanCardCheck);
        assertEquals("Valid PAN Card number required", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationsListAndRefreshAndTheFaqExpandsAndDials() throws Exception {
        loggedIn();
        NotificationActivity notifications = start(NotificationActivity.class);
        RecyclerView list = notifications.findViewById(R.id.recycler_view);
        // The adapter is set when the reply arrives; the backend holds two notifications for this
        // consumer.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals("Maintenance", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Service : Supply", ((TextView) list.getChildAt(0).findViewById(R.id.tvSubject)).getText().toString());
        // pullToRefresh calls the layout's listener directly; the wait ends when the screen turns
        // the spinner off after its reload.
        pullToRefresh(notifications.findViewById(R.id.mSwipeRefreshLayout));
        waitFor(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) notifications.findViewById(R.id.mSwipeRefreshLayout)).isRefreshing());

        QueriesActivity faq = start(QueriesActivity.class);
        ExpandableListView questions = faq.findViewById(R.id.exp_list);
        waitFor(() -> questions.getExpandableListAdapter() != null);
        assertEquals("Number - 18001234567", text(faq, R.id.tvTollFree));
        // Three questions come back from the backend. Tapping group 0 expands it, and its child
        // row is the answer text.
        assertEquals(3, questions.getExpandableListAdapter().getGroupCount());
        questions.performItemClick(null, 0, 0);
        assertTrue(questions.isGroupExpanded(0));
        assertTrue(((String) questions.getExpandableListAdapter().getChild(0, 0)).startsWith("Open New Connection"));
        click(faq, R.id.tvTollFree);
        assertEquals("tel:18001234567", shadowOf(faq).getNextStartedActivity().getDataString());
    }

    @Test
    public void referAndEarnSharesTheCodeAndShowsItsTermsAndTheAmountEarned() {
        loggedIn();
        ReferAndEarnActivity refer = start(ReferAndEarnActivity.class);
        // The code is shown from the "refer" preference at once, but the text of mdummyOne arrives
        // later from the server, so the test waits for it.
        assertEquals("ASHA100", text(refer, R.id.tvGngplCode));
        waitFor(() -> text(refer, R.id.mdummyOne).length() > 0);
        click(refer, R.id.btnSubmit);
        Intent share = shadowOf(refer).getNextStartedActivity();
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).startsWith("Refer Code:ASHA100"));
        click(refer, R.id.tvTerms);
        ContentDetailsActivity terms = next(refer, ContentDetailsActivity.class);
        assertEquals("Terms and Conditions", text(terms, R.id.headText));
        // The terms arrive as HTML loaded with loadDataWithBaseURL, not as a URL.
        assertTrue(shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("Refer and earn"));

        ReferAmountActivity amount = start(ReferAmountActivity.class);
        assertEquals("300", text(amount, R.id.tvReferAmount));
    }

    /**
     * Shared setup for the complaint tests: it returns the form with the subject and title filled
     * in but no complaint text.
     */
    private FeedbackActivity complaint() {
        loggedIn();
        DashBoardActivity dashboard = start(DashBoardActivity.class);
        // The preferences answer "0" for a missing key, so this waits until the dashboard has
        // stored "list" before the complaint screen is opened.
        waitFor(() -> !SharedPreferencesUtility.getSharedPrefer(dashboard, "list").equals("0"));
        FeedbackActivity complaint = start(FeedbackActivity.class);
        click(complaint, R.id.spFeedback);
        // Position 2 of the picker's list is the subject "Meter".
        pick(2);
        assertEquals("Meter", text(complaint, R.id.spFeedback));
        type(complaint, R.id.etTitle, "Meter glass broken");
        return complaint;
    }

    @Test
    public void aComplaintNeedsItsTextAndIsStoredWithItsSubject() {
        FeedbackActivity complaint = complaint();
        click(complaint, R.id.mSubmit);
        // Without complaint text the form is refused at once.
        assertEquals("Feedback required", ShadowToast.getTextOfLatestToast());
        type(complaint, R.id.etFeedback, "The glass of the meter is cracked.");
        click(complaint, R.id.mSubmit);
        // The exact toast carries the complaint number the backend returns. Afterwards the text
        // box is emptied, and the stored complaint keeps the picked subject and the typed title.
        waitForToast("Your complaint is registered. Complaint number C0001.");
        assertEquals("", text(complaint, R.id.etFeedback));
        assertEquals("Meter", backend.complaints().get(0).get("subject").getAsString());
        assertEquals("Meter glass broken", backend.complaints().get(0).get("title").getAsString());
    }

    @Test
    public void aFailedRequestIsReportedOnTheComplaintFaqAndReferScreens() throws Exception {
        FeedbackActivity complaint = complaint();
        type(complaint, R.id.etFeedback, "The glass of the meter is cracked.");
        // From here on every request fails with no reply, so each screen must show its failure
        // toast and close its wait dialog.
        serverReachable(false);
        click(complaint, R.id.mSubmit);
        // failed also clears the recorded toasts, so each next screen has to show the same message
        // again.
        failed("Something went wrong.");
        // The FAQ and refer screens send their request as they open, so starting them is enough to
        // make them fail.
        start(QueriesActivity.class);
        failed("Something went wrong.");
        start(ReferAndEarnActivity.class);
        failed("Something went wrong.");
        assertTrue(backend.complaints().isEmpty());
    }

    @Test
    public void aPushMessageShowsANotificationThatOpensTheNotificationList() {
        // setupService creates the service as Android would, so it can be called directly with a
        // built message.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A data-only message: with no notification payload, the service takes the title and body
        // from the data.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "Bill generated").addData("body", "Your December bill is ready.").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Bill generated", shadowOf(shown).getContentTitle().toString());
        assertEquals("Your December bill is ready.", shadowOf(shown).getContentText().toString());
        // The saved Intent behind the notification's tap action names NotificationActivity.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), tap.getComponent().getClassName());
    }
}
