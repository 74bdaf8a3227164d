package com.info.gngpl.jobs;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.info.gngpl.AppTest;
import com.info.gngpl.R;
import com.info.gngpl.activity.DashBoardActivity;
import com.info.gngpl.activity.LoginActivity;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;

import org.junit.Test;

public class LoginTest extends AppTest {

    @Test
    public void seededConsumerLogsInAndLandsOnDashboard() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.etBpNum, "100000001");
        type(login, R.id.etPassword, "Gas@1234");
        click(login, R.id.btnSubmit);
        waitFor(login::isFinishing);
        assertEquals("TRUE", SharedPreferencesUtility.getSharedPrefer(login, "is_Login"));
        DashBoardActivity dashboard = next(login, DashBoardActivity.class);
        assertEquals("Asha Rao", text(dashboard, R.id.tvUserName));
    }
}
