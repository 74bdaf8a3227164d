/*
 * Robolectric tests cover the meter-reading form and the bill screens of a logged-in consumer. The
 * reading tests check the form's validation, what the backend stores for an accepted reading, and
 * the dialog that replaces the form once a later account sync has closed readings. The bill test
 * lists three bills, refreshes them, queues their downloads, opens one in the PDF viewer and
 * checks a failed refresh. Every test starts with loggedIn(), and the readings and bills checked
 * come from the test backend.
 */
package com.info.gngpl.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.info.gngpl.AppTest;
import com.info.gngpl.R;
import com.info.gngpl.activity.AddMeterReadingActivity;
import com.info.gngpl.activity.HomeActivity;
import com.info.gngpl.activity.PDFViewActivity;
import com.info.gngpl.activity.ViewBillActivity;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric's NATIVE graphics mode backs Bitmap and Canvas with real native drawing instead of
 * shadows, so image handling in these screens runs as it would on a device.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeterAndBillsTest extends AppTest {

    @Test
    public void aReadingWithItsStampedPhotoIsStoredAndClosesReadingsForTheMonth() throws Exception {
        loggedIn();
        AddMeterReadingActivity reading = start(AddMeterReadingActivity.class);
        click(reading, R.id.ivPickImage);
        answerWithPhoto(reading);
        assertEquals("Picture is taken", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, reading.findViewById(R.id.ivSelectedImage).getVisibility());
        type(reading, R.id.etMeterReading, "1600");
        click(reading, R.id.btnSubmit);
        // The wait checks for an AlertDialog in particular, so a dialog of another class showing
        // during the submit does not end it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        // This is the only reading submitted in the test, so it is the first one stored.
        JsonObject stored = backend.readings().get(0);
        assertEquals(1600, stored.get("reading").getAsInt());
        assertEquals("MTR5001", stored.get("meter_number").getAsString());
        assertTrue(stored.get("reading_image_sys").getAsString().endsWith(".jpg"));
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(reading::isFinishing);

        // The next account sync says readings are closed, and the screen then only says so.
        HomeActivity home = start(HomeActivity.class);
        // HomeActivity's sync stores "2" under reading_button. With that value, the next
        // AddMeterReadingActivity shows the closing dialog instead of the form.
        waitFor(() -> SharedPreferencesUtility.getSharedPrefer(home, "reading_button").equals("2"));
        AddMeterReadingActivity closed = start(AddMeterReadingActivity.class);
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.textView);
        assertTrue(((TextView) dialog).getText().toString().startsWith("You cannot submit meter reading"));
        ShadowDialog.getLatestDialog().findViewById(R.id.doneBtn).performClick();
        // Done finishes the screen within the click, so no wait is needed.
        assertTrue(closed.isFinishing());
    }

    @Test
    public void aReadingNeedsItsNumberAPhotoAndNoLessThanTheLastOne() throws Exception {
        loggedIn();
        AddMeterReadingActivity reading = start(AddMeterReadingActivity.class);
        click(reading, R.id.btnSubmit);
        // The missing-number toast is asserted at once, while the image and last-reading checks
        // are awaited with waitForToast.
        assertEquals("Meter reading required", ShadowToast.getTextOfLatestToast());
        type(reading, R.id.etMeterReading, "1600");
        click(reading, R.id.btnSubmit);
        waitForToast("Image required");
        click(reading, R.id.ivPickImage);
        answerWithPhoto(reading);
        type(reading, R.id.etMeterReading, "1500");
        click(reading, R.id.btnSubmit);
        // 1500 is below the last reading of 1520, so it is refused, and nothing reaches the
        // backend.
        waitForToast("The reading cannot be less than the last reading (1520).");
        assertTrue(backend.readings().isEmpty());
        // With its photo, a reading that cannot be sent is not blamed on the photo.
        serverReachable(false);
        type(reading, R.id.etMeterReading, "1600");
        click(reading, R.id.btnSubmit);
        failed("Something went wrong");
    }

    @Test
    public void billsAreListedRefreshedDownloadedAndOpenedAsPdf() throws Exception {
        loggedIn();
        ViewBillActivity bills = start(ViewBillActivity.class);
        RecyclerView list = bills.findViewById(R.id.recycler_view);
        // The wait needs both the adapter and exactly three rows, one per bill. The first row
        // shows the newest month.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);
        assertEquals("November 2026", ((TextView) list.getChildAt(0).findViewById(R.id.tvMonth)).getText().toString());
        pullToRefresh(bills.findViewById(R.id.mSwipeRefreshLayout));
        waitFor(() -> !((SwipeRefreshLayout) bills.findViewById(R.id.mSwipeRefreshLayout)).isRefreshing());

        Menu menu = shadowOf(bills).getOptionsMenu();
        assertTrue(menu.findItem(R.id.nav_download).isVisible());
        // The handler is called directly with the menu item. It queues one download per bill,
        // which gives the three requests counted next.
        bills.onOptionsItemSelected(menu.findItem(R.id.nav_download));
        DownloadManager downloads = (DownloadManager) bills.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(3, shadowOf(downloads).getRequestCount());
        String pdf = shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString();
        // Request 0 is the PDF of bill B3 for BP_NUMBER. Tapping row 0 below opens that same file.
        assertTrue(pdf.endsWith("/files/bills/" + BP_NUMBER + "/B3.pdf"));

        list.getChildAt(0).performClick();
        PDFViewActivity viewer = next(bills, PDFViewActivity.class);
        WebView page = viewer.findViewById(R.id.webPdf);
        // The viewer does not render the PDF itself; it loads the Google Docs viewer with the file
        // URL encoded by Uri.encode.
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(pdf), shadowOf(page).getLastLoadedUrl());
        // A part of the page that answers with an error ends the wait, and the page is not loaded
        // again and again.
        shadowOf(page).getWebViewClient().onReceivedHttpError(page, null, new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null));
        assertEquals(0, shadowOf(page).getReloadInvocations());
        assertTrue(!dialogShowing());

        SwipeRefreshLayout refresh = bills.findViewById(R.id.mSwipeRefreshLayout);
        serverReachable(false);
        // An offline refresh must still stop the spinner and report the failure.
        pullToRefresh(refresh);
        waitForToast("Something went wrong.");
        assertTrue(!refresh.isRefreshing());
    }
}
