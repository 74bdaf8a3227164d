package com.info.gngpl;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.info.gngpl.activity.DashBoardActivity;
import com.info.gngpl.activity.LoginActivity;
import com.info.gngpl.activity.SavingCalculatorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Before
    public void firebase() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
    }

    @Test
    public void newScreensOpen() {
        assertEquals("Login", ((TextView) Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.headText)).getText().toString());
        assertEquals("Dashboard", ((TextView) Robolectric.buildActivity(DashBoardActivity.class).setup().get().findViewById(R.id.headText)).getText().toString());
        assertEquals("Saving Calculator", ((TextView) Robolectric.buildActivity(SavingCalculatorActivity.class).setup().get().findViewById(R.id.headText)).getText().toString());
    }
}
