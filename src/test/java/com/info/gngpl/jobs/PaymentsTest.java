/*
 * Drives the payment screens end to end under Robolectric and checks both what the screens show
 * and what the backend object recorded. Shared helpers carry each flow forward. payBill opens the
 * bill and reaches the payment-mode screen. byCheque picks cheque and fills the cheque form.
 * gateway follows an online payment to the web page and back Home. history reads the rendered
 * payment rows. Tests call loggedIn first so the screens have a consumer session, and they read
 * backend.payments() by index in the order their flows submitted.
 */
package com.info.gngpl.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.info.gngpl.AppTest;
import com.info.gngpl.R;
import com.info.gngpl.activity.BalanceDepositActivity;
import com.info.gngpl.activity.BalanceDepositeBankDetailsActivity;
import com.info.gngpl.activity.BalanceDepositeChequeConfirmation;
import com.info.gngpl.activity.BankDetailsActivity;
import com.info.gngpl.activity.ChequeConfirmation;
import com.info.gngpl.activity.HomeActivity;
import com.info.gngpl.activity.MakePaymentActivity;
import com.info.gngpl.activity.OnlinePaymentActivity;
import com.info.gngpl.activity.PayBillActivity;
import com.info.gngpl.activity.PayBillBankDetailsActivity;
import com.info.gngpl.activity.PayNowChequeActivity;
import com.info.gngpl.activity.PaymentHistoryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class PaymentsTest extends AppTest {

    /**
     * Opens the bill screen, waits for the due amount, checks the month label, then submits to
     * reach the payment-mode screen. Its assertions also run when a test calls it again, which
     * makes it a check that the bill is still offered as due.
     */
    private PayNowChequeActivity payBill() {
        PayBillActivity bill = start(PayBillActivity.class);
        // Polling on the amount text, rather than sleeping, lets the bill request finish before
        // the month label is read.
        waitFor(() -> text(bill, R.id.tvAmount).equals("₹850.00"));
        assertEquals("Bill Month November 2026", text(bill, R.id.tvMonth));
        click(bill, R.id.btnSubmit);
        return next(bill, PayNowChequeActivity.class);
    }

    /**
     * Chooses cheque on the payment mode screen, goes on, and fills in the cheque form.
     */
    private static <T extends Activity> T byCheque(Activity mode, Class<T> form) {
        // Choosing the cheque radio before submitting routes the mode screen to the cheque form.
        // The online tests submit without touching the radios and land on the gateway instead.
        click(mode, R.id.rbCheque);
        click(mode, R.id.btnSubmit);
        // The form class differs by flow (bill, connection, deposit), so the caller names it and
        // gets it back typed.
        T cheque = next(mode, form);
        // Every cheque field is filled so that a test can blank a single one afterwards to hit its
        // validation, as the bill cheque test does with the cheque number.
        type(cheque, R.id.etName, "Asha Rao");
        type(cheque, R.id.etChequeNum, "004512");
        type(cheque, R.id.etBankName, "City Co-op Bank");
        type(cheque, R.id.etBranchName, "Market");
        return cheque;
    }

    /**
     * Asserts that the screen finishes itself and launches Home with FLAG_ACTIVITY_CLEAR_TASK, so
     * Back from Home cannot return into the payment flow. Waiting for isFinishing first lets any
     * pending request complete before the started intent is read.
     */
    private static void homeWithTaskCleared(Activity from) {
        waitFor(from::isFinishing);
        Intent home = shadowOf(from).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Masking out the single flag checks that it is set whatever other flags the intent
        // carries.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /**
     * The gateway page opens, and leaving it goes Home.
     */
    private void gateway(Activity from) {
        // The page starts only after a request completes, so the test polls with
        // peekNextStartedActivity. Unlike getNextStartedActivity, peek leaves the intent queued
        // for next to take.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        OnlinePaymentActivity page = next(from, OnlinePaymentActivity.class);
        // The URL last loaded into the WebView must carry a transaction path. The URL is also
        // passed as the assertion message, so a mismatch prints it.
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.contains("/gateway/TXN"));
        // Backing out of the gateway counts as leaving the flow, so the page must go Home with the
        // task cleared rather than return to the mode screen.
        page.onBackPressed();
        homeWithTaskCleared(page);
    }

    /**
     * Opens payment history and waits until every adapter item has a laid-out child. Comparing
     * child count with item count only settles while all rows fit on screen, because rows off
     * screen are never bound.
     */
    private List<View> history() {
        PaymentHistoryActivity history = start(PaymentHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        // Children are copied in layout order, so index 0 is the top row.
        List<View> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Reads one TextView's text from a row. A wrong id gives a ClassCastException if the view is
     * not a TextView, or a NullPointerException if the row lacks the view.
     */
    private static String row(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aBillPaidOnlineStaysUnpaidUntilTheGatewayConfirmsIt() {
        loggedIn();
        PayNowChequeActivity mode = payBill();
        assertEquals("₹850.00", text(mode, R.id.amt));
        // Submitting without touching the mode radios takes the default online route to the
        // gateway.
        click(mode, R.id.btnSubmit);
        gateway(mode);

        View payment = history().get(0);
        assertEquals("Bill of November 2026", row(payment, R.id.tvPayBill));
        assertEquals("Mode: Online", row(payment, R.id.tvMode));
        assertEquals("₹ 850.00", row(payment, R.id.tvAmount));
        // The row stays Pending because nothing has yet set the verification field on the recorded
        // payment.
        assertEquals("Pending", row(payment, R.id.tvPaymentStatus));
        // Calling payBill again while the payment is pending asserts the same amount and month,
        // proving the bill is still offered as due.
        payBill();

        // Only a test may settle the gateway's payment.
        backend.payments().get(0).addProperty("verfication_status", "1");
        // Opening history again reads the backend afresh, so the same row now reads Complete.
        assertEquals("Complete", row(history().get(0), R.id.tvPaymentStatus));
        PayBillActivity bill = start(PayBillActivity.class);
        // isShown is true only when the view and all its ancestors are visible, so the wait ends
        // once the settled bill shows its info text.
        waitFor(() -> bill.findViewById(R.id.tvInfo).isShown());
        assertEquals("No bill is due. Thank you.", text(bill, R.id.tvInfo));
    }

    @Test
    public void aBillPaidByChequeNeedsEveryChequeFieldAndSettlesTheBill() {
        loggedIn();
        PayNowChequeActivity mode = payBill();
        PayBillBankDetailsActivity cheque = byCheque(mode, PayBillBankDetailsActivity.class);
        // Blanking one field after byCheque filled them all isolates the cheque-number check.
        type(cheque, R.id.etChequeNum, "");
        click(cheque, R.id.btnSubmit);
        assertEquals("Cheque number required", ShadowToast.getTextOfLatestToast());
        type(cheque, R.id.etChequeNum, "004512");
        // Going offline before a valid submit shows the no-internet panel instead of sending.
        // Retry, pressed once back online, sends the payment.
        online(false);
        click(cheque, R.id.btnSubmit);
        assertEquals(View.VISIBLE, cheque.findViewById(R.id.noInternet).getVisibility());
        online(true);
        click(cheque, R.id.btnRetry);
        homeWithTaskCleared(cheque);

        JsonObject payment = backend.payments().get(0);
        // The recorded payment carries the bill's id and the typed cheque number, so the cheque
        // form kept the bill from the earlier screens.
        assertEquals("B3", payment.get("bill_id").getAsString());
        assertEquals("004512", payment.get("cheque_no").getAsString());
        View row = history().get(0);
        assertEquals("Mode: Cheque", row(row, R.id.tvMode));
        assertEquals("Debited From:City Co-op Bank", row(row, R.id.tvPaymentMethod));
        PayBillActivity bill = start(PayBillActivity.class);
        // Unlike the online payment, which needed its verification field set, the cheque leaves no
        // bill due straight away.
        waitFor(() -> bill.findViewById(R.id.tvInfo).getVisibility() == View.VISIBLE);
    }

    /**
     * Home is started and its grid awaited before the options screen opens, so Home's load has
     * finished first. The options list is then expected to hold exactly three rows.
     */
    private RecyclerView paymentOptions() {
        HomeActivity home = start(HomeActivity.class);
        waitFor(() -> ((GridView) home.findViewById(R.id.gridView)).getAdapter() != null);
        RecyclerView list = start(MakePaymentActivity.class).findViewById(R.id.recycler_view);
        // Waiting for three children also means that option indexes 0 to 2 are bound before
        // getChildAt uses them.
        waitFor(() -> list.getChildCount() == 3);
        return list;
    }

    /**
     * Option 0 is taken as preselected and is not clicked. For any other option its radio is
     * clicked. The loop then asserts that only the chosen radio is checked before Continue opens
     * the confirmation screen.
     */
    private ChequeConfirmation connectionPayment(int option) {
        RecyclerView list = paymentOptions();
        // A view's context here is the activity that inflated it, which gives the screen whose
        // Continue button is clicked.
        MakePaymentActivity options = (MakePaymentActivity) list.getContext();
        if (option > 0) {
            list.getChildAt(option).findViewById(R.id.checkbox).performClick();
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(i == option, ((RadioButton) list.getChildAt(i).findViewById(R.id.checkbox)).isChecked());
        }
        click(options, R.id.mContinue);
        return next(options, ChequeConfirmation.class);
    }

    @Test
    public void aConnectionPaymentGoesOnlineOrByChequeForTheChosenOption() {
        loggedIn();
        // Option 0 is the full amount and goes through the gateway. Option 1 is the deposit-later
        // amount, paid by cheque.
        ChequeConfirmation online = connectionPayment(0);
        assertEquals("₹6000", text(online, R.id.amt));
        click(online, R.id.btnSubmit);
        gateway(online);

        ChequeConfirmation depositLater = connectionPayment(1);
        assertEquals("₹1000", text(depositLater, R.id.amt));
        BankDetailsActivity cheque = byCheque(depositLater, BankDetailsActivity.class);
        click(cheque, R.id.btnSubmit);
        homeWithTaskCleared(cheque);

        // Index 0 is the online full payment and index 1 the cheque, matching the order in which
        // the two flows submitted.
        assertEquals("Connection payment - Full payment", backend.payments().get(0).get("payment_detail").getAsString());
        assertEquals("1", backend.payments().get(0).get("payment_mode").getAsString());
        assertEquals("Connection payment - Deposit later", backend.payments().get(1).get("payment_detail").getAsString());
        assertEquals("1000", backend.payments().get(1).get("amount").getAsString());
        // History lists both payments, including the online one that was never verified.
        assertEquals(2, history().size());
    }

    @Test
    public void aTappedOptionIsTheOnePaidAndStaysChosenWhenItsRowsAreBoundAgain() {
        loggedIn();
        RecyclerView list = paymentOptions();
        // The second row's title is tapped with real touch events rather than performClick on its
        // radio, so the row's own touch handling has to pick the option.
        View title = list.getChildAt(1).findViewById(R.id.mTitle);
        int[] at = new int[2];
        int[] origin = new int[2];
        title.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // dispatchTouchEvent takes coordinates in the list's own frame, so the list's window
        // offset is subtracted and half the title's size is added. For example, a title at window
        // x 120 in a list at x 20, 200 wide, gives 120 - 20 + 100 = 200.
        float x = at[0] - origin[0] + title.getWidth() / 2f;
        float y = at[1] - origin[1] + title.getHeight() / 2f;
        // Both events share the down time now. An UP 50 ms later is well under the standard
        // long-press timeout, so the pair reads as a tap.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Scrolling binds rows again.
        list.getAdapter().notifyDataSetChanged();
        // Once no layout is pending, the rows have been bound again, so the radio checks below see
        // the rebound state.
        waitFor(() -> !list.isLayoutRequested());
        // Only row 1 may be checked after rebinding, so the tapped choice survives views being
        // recycled.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(i == 1, ((RadioButton) list.getChildAt(i).findViewById(R.id.checkbox)).isChecked());
        }
        MakePaymentActivity options = (MakePaymentActivity) list.getContext();
        click(options, R.id.mContinue);
        ChequeConfirmation pay = next(options, ChequeConfirmation.class);
        assertEquals("₹1000", text(pay, R.id.amt));
        // Row 1 reaches the confirmation as connection_payment_type "2", and its amount is the
        // deposit-later figure.
        assertEquals("2", pay.getIntent().getStringExtra("connection_payment_type"));
    }

    @Test
    public void aFailedRequestIsReportedOnEveryPaymentScreen() throws Exception {
        loggedIn();
        // Every payment screen is brought to its submit-ready state while the server still
        // answers. Only then is the server cut, so each submit below fails at its request.
        PayNowChequeActivity billOnline = payBill();
        ChequeConfirmation connectionOnline = connectionPayment(0);
        BankDetailsActivity connectionCheque = byCheque(connectionPayment(1), BankDetailsActivity.class);
        BalanceDepositActivity deposit = start(BalanceDepositActivity.class);
        waitFor(() -> text(deposit, R.id.tvBalanceAmt).equals("₹ 4000.00"));
        click(deposit, R.id.tvPayFull);
        BalanceDepositeChequeConfirmation depositOnline = next(deposit, BalanceDepositeChequeConfirmation.class);
        // Each Pay Full click starts a new confirmation screen. The first is kept for the online
        // path and the second becomes the cheque path.
        click(deposit, R.id.tvPayFull);
        BalanceDepositeBankDetailsActivity depositCheque = byCheque(next(deposit, BalanceDepositeChequeConfirmation.class),
                BalanceDepositeBankDetailsActivity.class);

        // Unlike online(false), which these tests pair with the no-internet panel, this setting
        // lets the screens send and then report the failure message.
        serverReachable(false);
        ShadowToast.reset();
        for (Activity screen : new Activity[]{billOnline, connectionOnline, connectionCheque, depositOnline, depositCheque}) {
            click(screen, R.id.btnSubmit);
            failed("Something went wrong.");
        }
        click(deposit, R.id.tvEMI);
        failed("Something went wrong.");
        // Starting the deposit screen again checks that its initial balance load also reports the
        // failure, not only its buttons.
        start(BalanceDepositActivity.class);
        failed("Something went wrong.");
        PaymentHistoryActivity history = start(PaymentHistoryActivity.class);
        failed("Something went wrong.");
        // After the failure, the history screen must not be left showing its refresh spinner.
        assertTrue(!((SwipeRefreshLayout) history.findViewById(R.id.mSwipeRefreshLayout)).isRefreshing());
        // None of the failed submissions recorded a payment.
        assertTrue(backend.payments().isEmpty());
    }

    @Test
    public void theSecurityDepositIsPaidInFullByChequeOrAsAnEmiOnline() {
        loggedIn();
        BalanceDepositActivity deposit = start(BalanceDepositActivity.class);
        // The balance and discount are the deposit figures loaded for the logged-in consumer, and
        // for this account the EMI link is visible.
        waitFor(() -> text(deposit, R.id.tvBalanceAmt).equals("₹ 4000.00"));
        assertEquals("₹ 200", text(deposit, R.id.tvDiscountAmt));
        assertEquals(View.VISIBLE, deposit.findViewById(R.id.tvEMI).getVisibility());
        click(deposit, R.id.tvEMI);
        // The EMI confirmation launches only after a request, hence the poll before next.
        waitFor(() -> shadowOf(deposit).peekNextStartedActivity() != null);
        BalanceDepositeChequeConfirmation emi = next(deposit, BalanceDepositeChequeConfirmation.class);
        assertEquals("₹ 1000.00", text(emi, R.id.amt));
        click(emi, R.id.btnSubmit);
        gateway(emi);
        // The EMI payment is already recorded when the gateway page is left, and is labelled as a
        // security-deposit EMI.
        assertEquals("Security deposit - EMI", backend.payments().get(0).get("payment_detail").getAsString());

        // Back on the same screen, Pay Full still offers the whole balance; paying it online needs
        // the network.
        click(deposit, R.id.tvPayFull);
        BalanceDepositeChequeConfirmation offline = next(deposit, BalanceDepositeChequeConfirmation.class);
        assertEquals("₹ 4000.00", text(offline, R.id.amt));
        online(false);
        click(offline, R.id.btnSubmit);
        assertEquals(View.VISIBLE, offline.findViewById(R.id.noInternet).getVisibility());
        online(true);
        // A fresh confirmation is opened rather than reusing the offline one, and this one goes to
        // the cheque form.
        click(deposit, R.id.tvPayFull);
        BalanceDepositeChequeConfirmation full = next(deposit, BalanceDepositeChequeConfirmation.class);
        BalanceDepositeBankDetailsActivity cheque = byCheque(full, BalanceDepositeBankDetailsActivity.class);
        click(cheque, R.id.btnSubmit);
        homeWithTaskCleared(cheque);
        // The cheque payment is at index 1 because the EMI payment took index 0.
        assertEquals("4000.00", backend.payments().get(1).get("amount").getAsString());

        // While the cheque clears, the screen only says so, and its button closes it.
        BalanceDepositActivity clearing = start(BalanceDepositActivity.class);
        // The dialog comes after the screen's load, so the wait checks both that a dialog is
        // showing and that it already holds the done button.
        waitFor(() -> dialogShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.doneBtn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.doneBtn).performClick();
        // The done button finishes the whole screen, not just the dialog.
        assertTrue(clearing.isFinishing());
    }
}
