/*
 * Runs the saving calculator through its four category tabs: PNG domestic, PNG commercial, CNG and
 * industrial. Each test opens the calculator from Home's grid, waits for the price list that the
 * chosen tab loads, fills the inputs and presses calculate. calculate hides the tab's result panel
 * first and waits for it to show again, so every assertion reads the reply to that press. The
 * expected figures come from the seeded prices and are compared as the screen formats them, with
 * two decimals and a spaced percent sign.
 */
package com.info.gngpl.jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.info.gngpl.AppTest;
import com.info.gngpl.R;
import com.info.gngpl.activity.HomeActivity;
import com.info.gngpl.activity.SavingCalculatorActivity;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SavingCalculatorTest extends AppTest {

    /**
     * Opens the calculator from its Home tile, on the given category.
     */
    private SavingCalculatorActivity calculator(int category) {
        HomeActivity home = start(HomeActivity.class);
        GridView grid = home.findViewById(R.id.gridView);
        // Home is ready only when its grid has an adapter and the meter list has been stored.
        // Until then that preference reads "0", which is the value for a missing key.
        waitFor(() -> grid.getAdapter() != null && !SharedPreferencesUtility.getSharedPrefer(home, "meter_list").equals("0"));
        // Position 4, the fifth tile, is the calculator. next fails unless this tap started
        // SavingCalculatorActivity.
        grid.performItemClick(null, 4, 0);
        SavingCalculatorActivity calculator = next(home, SavingCalculatorActivity.class);
        ((TabLayout) calculator.findViewById(R.id.categoryTabs)).getTabAt(category).select();
        // Selecting the tab loads that category's prices. The wait ends once row 0 has been bound,
        // because priceRow returns null before then.
        waitFor(() -> priceRow(calculator, 0) != null);
        return calculator;
    }

    /**
     * Returns the price field of the given row, or null while the RecyclerView has no holder laid
     * out for that position, which lets the calling code use it as a wait condition.
     */
    private static TextView priceRow(SavingCalculatorActivity calculator, int row) {
        RecyclerView prices = calculator.findViewById(R.id.recycler_view);
        RecyclerView.ViewHolder holder = prices.findViewHolderForAdapterPosition(row);
        return holder == null ? null : holder.itemView.findViewById(R.id.tvPrice);
    }

    private static void calculate(SavingCalculatorActivity calculator, int results) {
        View table = calculator.findViewById(results);
        // Hiding the panel first means the wait ends on this press's reply, not on a panel an
        // earlier calculation left visible.
        table.setVisibility(View.GONE);
        click(calculator, R.id.btnCalculator);
        waitFor(() -> table.getVisibility() == View.VISIBLE);
    }

    @Test
    public void pngDomesticListsThePricesAndAnEditedPriceChangesTheSaving() {
        SavingCalculatorActivity calculator = calculator(0);
        assertEquals("903.00", priceRow(calculator, 0).getText().toString());
        type(calculator, R.id.etNumCyclinder, "12");
        calculate(calculator, R.id.llData);
        // 12 × 903.00 = 10836.00. The percent is (10836.00 − 8639.28) / 10836.00 = 20.27 %.
        assertEquals("10836.00", text(calculator, R.id.tvSubsidized));
        assertEquals("8639.28", text(calculator, R.id.tvNonSubsidized));
        assertEquals("20.27 %", text(calculator, R.id.tvNonSubsidizedPercent));

        // The edited field is read at the next press, and the expected 6645.60 is 221.52 × 30.
        priceRow(calculator, 1).setText("30");
        calculate(calculator, R.id.llData);
        assertEquals("6645.60", text(calculator, R.id.tvNonSubsidized));
    }

    @Test
    public void anEmptyOrZeroInputShowsItsMessageAndSendsNothing() {
        SavingCalculatorActivity domestic = calculator(0);
        // "00" is not empty but is zero, so it is refused like an empty field. The toast is
        // checked without waiting because the check runs inside the click, and llData stays
        // hidden.
        type(domestic, R.id.etNumCyclinder, "00");
        click(domestic, R.id.btnCalculator);
        assertEquals("No. of Cyclinder requires", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, domestic.findViewById(R.id.llData).getVisibility());

        ((TabLayout) domestic.findViewById(R.id.categoryTabs)).getTabAt(2).select();
        // Nothing is picked on the CNG tab, so the car model check fails first.
        waitFor(() -> priceRow(domestic, 0) != null);
        click(domestic, R.id.btnCalculator);
        assertEquals("Car model required", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pngCommercialComparesBothCylinderSizesWithCommercialPng() throws Exception {
        SavingCalculatorActivity calculator = calculator(1);
        assertEquals("3650.00", priceRow(calculator, 0).getText().toString());
        type(calculator, R.id.etNumCyclinder, "2");
        type(calculator, R.id.etNumCyclinderTwo, "3");
        calculate(calculator, R.id.llData);
        assertEquals("3650.50", text(calculator, R.id.tvMonth));
        assertEquals("29.80 %", text(calculator, R.id.tvMonthPercent));
        // The annual figure is twelve months: 3650.50 × 12 = 43806.00.
        assertEquals("43806.00", text(calculator, R.id.tvAnnun));
        // A calculation that cannot be sent frees the screen.
        serverReachable(false);
        click(calculator, R.id.btnCalculator);
        // The wait ends only if the failed request dismisses the wait dialog. A dialog that stays
        // up trips waitFor's 30-second limit.
        waitFor(() -> !dialogShowing());
    }

    @Test
    public void cngComparesTheCarsFuelWithCng() {
        SavingCalculatorActivity calculator = calculator(2);
        // Row 1 is the price that the Petrol pick uses: 96.00 / 15 gives the 6.40 cost per km.
        assertEquals("96.00", priceRow(calculator, 1).getText().toString());
        click(calculator, R.id.etCarModel);
        pick(1);
        click(calculator, R.id.etFuelType);
        pick(0);
        type(calculator, R.id.etCurrentMileage, "15");
        type(calculator, R.id.etDailyRunning, "40");
        calculate(calculator, R.id.ll_table);
        assertEquals("Running Cost Per km (Petrol)", text(calculator, R.id.tvFuelData));
        assertEquals("6.40", text(calculator, R.id.tvFuelQuantity));
        assertEquals("3.45", text(calculator, R.id.tvCNGQuantity));
        // The daily saving uses unrounded per-km costs: 40 × (6.40 − 3.4545…) = 117.82, not 40 ×
        // 2.95 = 118.00. The month counts 30 days (3534.55) and the year 365 (43003.64).
        assertEquals("117.82", text(calculator, R.id.tvDailySavingQuantity));
        assertEquals("3534.55", text(calculator, R.id.tvMonthlyCNGSaving));
        assertEquals("43003.64", text(calculator, R.id.tvAnnualSaving));
    }

    @Test
    public void industrialComparesADaysFuelWithNaturalGas() {
        SavingCalculatorActivity calculator = calculator(3);
        assertEquals("42.00", priceRow(calculator, 0).getText().toString());
        click(calculator, R.id.etFuelUsed);
        pick(1);
        type(calculator, R.id.etQuantity, "100");
        type(calculator, R.id.etFuelCost, "89");
        calculate(calculator, R.id.tab);
        // A day's fuel costs 100 × 89 = 8900. The annual figure is the daily saving over 365 days:
        // 4490.00 × 365 = 1638850.00.
        assertEquals("4490.00", text(calculator, R.id.tvDay));
        assertEquals("1638850.00", text(calculator, R.id.tvAnnual));
    }
}
