/*
 * Exercises the screens reachable from Home with or without a login: the category grid and slider,
 * the account sync that caches consumer status in shared preferences, the offline panel, About and
 * Contact, the content pages and the terms page. Most tests begin with home(), which waits until
 * the grid and the cached meter_list are both in place before any tap. Each launched screen is
 * then followed with next. Server data is read back through backend, and one test edits its
 * private data field by reflection.
 */
package com.info.gngpl.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.info.gngpl.AppTest;
import com.info.gngpl.R;
import com.info.gngpl.activity.AboutUsActivity;
import com.info.gngpl.activity.BuilderSocietyActivity;
import com.info.gngpl.activity.ContactUsActivity;
import com.info.gngpl.activity.ContentDataActivity;
import com.info.gngpl.activity.ContentDetailsActivity;
import com.info.gngpl.activity.DashBoardActivity;
import com.info.gngpl.activity.HomeActivity;
import com.info.gngpl.activity.LoginActivity;
import com.info.gngpl.activity.NewConnectionActivity;
import com.info.gngpl.activity.SavingCalculatorActivity;
import com.info.gngpl.activity.TermsAndConditionActivity;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import standin.Backend;

public class PublicScreensTest extends AppTest {

    /**
     * Waiting for meter_list to differ from "0", as well as for the adapter, keeps a tap from
     * running before the cached list is written.
     */
    private HomeActivity home() {
        HomeActivity home = start(HomeActivity.class);
        GridView grid = home.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter() != null && !SharedPreferencesUtility.getSharedPrefer(home, "meter_list").equals("0"));
        return home;
    }

    private static void tap(GridView grid, int position) {
        // performItemClick with a null view and id 0 runs the grid's item-click listener for that
        // position without needing the cell to be laid out.
        grid.performItemClick(null, position, 0);
    }

    @Test
    public void homeShowsTheTypesAndSliderAndEachTileGoesWhereItsCodeSends() {
        HomeActivity home = home();
        GridView grid = home.findViewById(R.id.gridView);
        // Seven tiles and three slides are the counts that the test data yields.
        assertEquals(7, grid.getAdapter().getCount());
        assertEquals(3, ((ViewPager) home.findViewById(R.id.pagerSlider)).getAdapter().getCount());
        assertTrue(SharedPreferencesUtility.getSharedPrefer(home, "meter_list").contains("png_domestic"));

        // getNextStartedActivity removes the calculator intent from the queue, so the next() calls
        // below see only the later launches.
        tap(grid, 4);
        assertEquals(SavingCalculatorActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap(grid, 5);
        BuilderSocietyActivity society = next(home, BuilderSocietyActivity.class);
        assertEquals("Builder/Society", text(society, R.id.headText));
        assertTrue(text(society, R.id.tvDesciption).startsWith("Builders and housing societies"));
        // Waiting for the progress bar to go away lets the society page's load finish before the
        // next tap.
        waitFor(() -> society.findViewById(R.id.mProgressBar).getVisibility() == View.GONE);
        tap(grid, 0);
        ContentDataActivity pages = next(home, ContentDataActivity.class);
        assertEquals("Domestic PNG", text(pages, R.id.headText));
    }

    @Test
    public void accountSyncCachesTheStatusAndEndsASessionTheServerEnded() throws Exception {
        loggedIn();
        HomeActivity home = home();
        // After login, Home's sync caches flags such as reading_button and conn_payment_type, and
        // the login label turns into Profile.
        waitFor(() -> SharedPreferencesUtility.getSharedPrefer(home, "reading_button").equals("1"));
        assertEquals("3", SharedPreferencesUtility.getSharedPrefer(home, "conn_payment_type"));
        assertEquals("Profile", text(home, R.id.tvLogin));

        // The consumer logged in on another phone since. The logout this starts fails first: the
        // line breaks as the status arrives.
        backend.consumer(BP_NUMBER).addProperty("session_device", "another-phone");
        // The listener is registered on the same preferences file that SharedPreferencesUtility
        // writes, so it fires when the sync stores meter_number.
        SharedPreferences prefs = home.getSharedPreferences(SharedPreferencesUtility.PREF_FILE_NAME, Context.MODE_PRIVATE);
        // serverReachable throws a checked exception, which a listener lambda cannot throw, so the
        // exception is wrapped in an AssertionError.
        SharedPreferences.OnSharedPreferenceChangeListener breakLine = (changed, key) -> {
            if ("meter_number".equals(key)) {
                try {
                    serverReachable(false);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        };
        // SharedPreferences notifies listeners only for values that actually change. Clearing
        // meter_number first, before the listener exists, makes the sync's later write a change
        // that reaches the listener.
        SharedPreferencesUtility.setSharedPrefer(home, "meter_number", "");
        prefs.registerOnSharedPreferenceChangeListener(breakLine);
        start(HomeActivity.class);
        failed("Something went wrong.");
        prefs.unregisterOnSharedPreferenceChangeListener(breakLine);
        // The failed logout left the session in place.
        assertEquals("TRUE", SharedPreferencesUtility.getSharedPrefer(home, "is_Login"));
        serverReachable(true);
        HomeActivity again = start(HomeActivity.class);
        // With the server back, the next Home sync ends the session the server ended, and the
        // label returns to Login.
        waitFor(() -> SharedPreferencesUtility.getSharedPrefer(again, "is_Login").equals("FALSE"));
        assertEquals("Login", text(again, R.id.tvLogin));
    }

    @Test
    public void homeOfflineShowsThePanelUntilRetryFindsTheNetwork() throws Exception {
        // First the server fails while the network is up, which must give the generic error.
        serverReachable(false);
        start(HomeActivity.class);
        failed("Something went wrong.");
        serverReachable(true);

        // Then there is no network at all: Home shows the offline panel and hides its content.
        online(false);
        HomeActivity home = start(HomeActivity.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.internetLayout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.internetAvailable).getVisibility());
        online(true);
        // Retry reloads once the network is back, and the panel is hidden by the time the grid is
        // filled.
        click(home, R.id.btnSubmit);
        GridView grid = home.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(View.GONE, home.findViewById(R.id.internetLayout).getVisibility());
    }

    @Test
    public void homeButtonsFollowTheLoginAndBackTwiceLeaves() {
        HomeActivity home = home();
        click(home, R.id.tvLogin);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.tvNewConnection);
        assertEquals(NewConnectionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The first Back only warns with a toast, and the second finishes Home.
        home.onBackPressed();
        assertEquals("Press again to exit.", ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(home.isFinishing());

        // Once logged in, New Connection is refused with a toast, and the login button opens the
        // dashboard instead of Login.
        loggedIn();
        HomeActivity again = home();
        click(again, R.id.tvNewConnection);
        assertEquals("Currently you are logged in, You can't access this functionality", ShadowToast.getTextOfLatestToast());
        click(again, R.id.tvLogin);
        assertEquals(DashBoardActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutAndContactShowTheServersTextsAndOpenDialerAndMail() {
        AboutUsActivity about = start(AboutUsActivity.class);
        waitFor(() -> text(about, R.id.tvAbout).startsWith("We bring piped natural gas"));

        ContactUsActivity contact = start(ContactUsActivity.class);
        waitFor(() -> text(contact, R.id.tvTollFree).equals("Number - 18001234567"));
        assertEquals("1906", text(contact, R.id.tv_fire_leakage));
        // The billing line starts a dial intent. The e-mail line wraps a send intent in a chooser,
        // and the inner intent is read from EXTRA_INTENT.
        click(contact, R.id.tvBillingInquiries);
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:08321234568", dial.getDataString());
        click(contact, R.id.tvEmail);
        Intent mail = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent sendTo = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        // getSchemeSpecificPart drops the URI scheme, leaving just the address.
        assertEquals("care@citygas.example", sendTo.getData().getSchemeSpecificPart());
    }

    @Test
    public void contentPagesListRefreshAndOpenTheirHtml() throws Exception {
        HomeActivity home = home();
        tap(home.findViewById(R.id.gridView), 0);
        ContentDataActivity pages = next(home, ContentDataActivity.class);
        GridView grid = pages.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter() != null);
        // The first type's page list holds three pages.
        assertEquals(3, grid.getAdapter().getCount());

        SwipeRefreshLayout refresh = pages.findViewById(R.id.mSwipeRefreshLayout);
        // Clearing the adapter first makes the wait below prove that the refresh set a new
        // adapter, instead of passing on the old one.
        grid.setAdapter(null);
        pullToRefresh(refresh);
        waitFor(() -> grid.getAdapter() != null && !refresh.isRefreshing());

        tap(grid, 1);
        ContentDetailsActivity details = next(pages, ContentDetailsActivity.class);
        assertEquals("Safety", text(details, R.id.headText));
        // The page's HTML goes to the web view as it is, not read as URL-encoded text.
        assertTrue(shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("Natural gas is lighter"));
        // Tapping the third page while logged out starts Login instead of a details page.
        tap(grid, 2);
        assertEquals(LoginActivity.class.getName(), shadowOf(pages).getNextStartedActivity().getComponent().getClassName());

        // Offline, pulling stops at once; once the utility takes the pages down, a refresh says so.
        online(false);
        pullToRefresh(refresh);
        assertTrue(!refresh.isRefreshing());
        online(true);
        // Reflection reaches the backend's private data field so that type 1's page list can be
        // replaced with an empty array. The next refresh then reads that empty list.
        Field content = Backend.class.getDeclaredField("data");
        content.setAccessible(true);
        ((JsonObject) content.get(backend)).getAsJsonObject("content_pages").add("1", new JsonArray());
        pullToRefresh(refresh);
        waitFor(() -> !refresh.isRefreshing());
        // An empty list shows the info text and hides the grid.
        assertEquals(View.VISIBLE, pages.findViewById(R.id.tvInfo).getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
    }

    @Test
    public void aTypeWithoutPagesSaysSo() {
        HomeActivity home = home();
        // Position 2 is a type for which the test data has no pages.
        tap(home.findViewById(R.id.gridView), 2);
        ContentDataActivity pages = next(home, ContentDataActivity.class);
        waitFor(() -> pages.findViewById(R.id.tvInfo).getVisibility() == View.VISIBLE);
    }

    @Test
    public void termsOpenFromTheRegisterTab() {
        LoginActivity login = start(LoginActivity.class);
        ((ViewPager) login.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The register tab's view, and so tvTerms, exists only once the pager has moved to it,
        // hence the wait before clicking.
        waitFor(() -> login.findViewById(R.id.tvTerms) != null);
        click(login, R.id.tvTerms);
        TermsAndConditionActivity terms = next(login, TermsAndConditionActivity.class);
        waitFor(() -> text(terms, R.id.tvTerms).startsWith("1. The connection is given"));
    }
}
