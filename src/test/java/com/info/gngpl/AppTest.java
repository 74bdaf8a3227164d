package com.info.gngpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.FirebaseApp;
import com.info.gngpl.commonfunction.CommonFunctions;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import standin.Backend;
import standin.StandInServer;

/**
 * Runs the app's screens under Robolectric against the stand-in web service of this JVM, which
 * starts again from its data file for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String DEVICE_ID = "a1b2c3d4e5f60718";
    protected static final String BP_NUMBER = "100000001";
    protected Backend backend;

    @Before
    public void startStandIn() throws Exception {
        StandInServer server = StandInServer.shared();
        server.reset();
        backend = server.backend();
        // On a phone Firebase's provider does this when the process starts; a phone has an id and
        // its shared storage is mounted.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps the folders of the first app it served; each test's app has new ones.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Logs the seeded consumer in on this device, as a login would leave it.
     */
    protected void loggedIn() {
        backend.consumer(BP_NUMBER).addProperty("session_device", DEVICE_ID);
        for (String[] pref : new String[][]{{"is_Login", "TRUE"}, {"bp_num", BP_NUMBER}, {"name", "Asha Rao"}, {"metre", "MTR5001"},
                {"meter_number", "MTR5001"}, {"application_id", "APP1001"}, {"email", "asha@example.com"}, {"PAN_CARD", "ABCDE1234F"},
                {"whatsApp", "9800000011"}, {"phone", "0832123456"}, {"notification_status", "1"}, {"refer", "ASHA100"},
                {"refer_earn_amount", "300"}, {"img", ""}}) {
            SharedPreferencesUtility.setSharedPrefer(RuntimeEnvironment.getApplication(), pref[0], pref[1]);
        }
    }

    /**
     * Takes this device off the network, or back on.
     */
    protected static void online(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Breaks the line to the stand-in, or mends it: while it is broken, every request fails as on a
     * failed network, the connection closing with no reply.
     */
    protected void serverReachable(boolean reachable) throws Exception {
        Field field = StandInServer.class.getDeclaredField("backend");
        field.setAccessible(true);
        field.set(StandInServer.shared(), reachable ? backend : null);
    }

    /**
     * Whether the last dialog shown, such as a screen's wait dialog, is still up.
     */
    protected static boolean dialogShowing() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /**
     * The request of the last tap failed: the screen says so with this message, and no wait dialog
     * stays up.
     */
    protected static void failed(String message) {
        waitForToast(message);
        assertTrue(!dialogShowing());
        ShadowToast.reset();
    }

    /**
     * Runs the main looper, where AQuery delivers its replies, until the condition holds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until a toast with exactly this text has been shown.
     */
    protected static void waitForToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * What pulling the list down does: the layout calls its refresh listener.
     */
    protected static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * Picks the entry at that place in the list dialog that is open.
     */
    protected static void pick(int position) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist);
        list.performItemClick(null, position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void typeOtp(Activity activity, String otp) {
        int[] boxes = {R.id.etFirst, R.id.etSecond, R.id.etThird, R.id.etFourth, R.id.etfifth, R.id.etSixth};
        for (int i = 0; i < boxes.length; i++) {
            type(activity, boxes[i], otp.substring(i, i + 1));
        }
    }

    /**
     * Taps an OTP screen's resend link offline; the link comes back when its countdown ends.
     */
    protected static void resendOffline(Activity otp) {
        online(false);
        click(otp, R.id.tvResend);
        assertEquals(View.VISIBLE, otp.findViewById(R.id.noInternet).getVisibility());
        online(true);
        click(otp, R.id.btnCheck);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, otp.findViewById(R.id.tvResend).getVisibility());
    }

    /**
     * Answers the camera or gallery that the screen just asked for with a picture, then runs the
     * crop screen it asks for next and hands its result back, as Android would.
     */
    protected static void photo(Activity activity, boolean camera) throws IOException {
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(camera ? R.id.ll_camera : R.id.ll_gallery).performClick();
        answerWithPhoto(activity);
    }

    protected static void answerWithPhoto(Activity activity) throws IOException {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(30, 120, 200));
        Intent answer = null;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.intent.getAction())) {
            Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            writeJpeg(picture, CommonFunctions.getFileLocation(activity, output.getLastPathSegment()));
        } else {
            File picked = new File(activity.getCacheDir(), "picked.jpg");
            writeJpeg(picture, picked);
            answer = new Intent().setData(Uri.fromFile(picked));
        }
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        Activity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void writeJpeg(Bitmap picture, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return opened(Robolectric.buildActivity(type).setup().get());
    }

    private static final List<Activity> OPENED = new ArrayList<>();

    private static <T extends Activity> T opened(T activity) {
        OPENED.add(activity);
        return activity;
    }

    /**
     * Home's slider timer runs until the process ends; stop those of this test's screens so that
     * they do not turn pages during the next test.
     */
    @After
    public void stopTimers() throws IllegalAccessException {
        for (Activity activity : OPENED) {
            for (Field field : activity.getClass().getDeclaredFields()) {
                if (field.getType() == Timer.class) {
                    field.setAccessible(true);
                    Timer timer = (Timer) field.get(activity);
                    if (timer != null) {
                        timer.cancel();
                    }
                }
            }
        }
        OPENED.clear();
    }

    /**
     * Opens, as Android would, the screen that this one asked for last.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen was started", intent != null);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(type.getName()));
        return opened(Robolectric.buildActivity(type, intent).setup().get());
    }
}
