package standin;

import static standin.Backend.fail;
import static standin.Backend.money;
import static standin.Backend.ok;
import static standin.Backend.s;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The saving calculators of the stand-in web service. Each computes from the inputs and prices it
 * is sent, with the conversion factors of data.json: a kilogram of LPG against the SCM of natural
 * gas that gives the same heat, a car model's CNG mileage, an industrial fuel's SCM per unit.
 */
final class Calculators {

    private Calculators() {
    }

    static JsonObject calculate(JsonObject data, Map<String, String> f) {
        JsonObject factors = data.getAsJsonObject("factors");
        JsonObject prices = data.getAsJsonObject("saving_dropdowns");
        try {
            switch (f.getOrDefault("type", "")) {
                case "1":
                    return domestic(factors, f);
                case "2":
                    return commercial(factors, prices, f);
                case "3":
                    return vehicle(factors, prices, f);
                case "4":
                    return industrial(factors, prices, f);
                default:
                    return fail("Unknown calculator.");
            }
        } catch (NumberFormatException e) {
            return fail("Please enter valid numbers.");
        }
    }

    /**
     * LPG cylinders a year against the PNG that gives the same heat.
     */
    private static JsonObject domestic(JsonObject factors, Map<String, String> f) {
        double cylinders = number(f, "no_of_cynilder");
        double lpgPrice = number(f, "current_price_LPG");
        double pngPrice = number(f, "current_price_PNG");
        double cylinderCost = cylinders * lpgPrice;
        if (cylinderCost <= 0) {
            return fail("Enter the number of cylinders and the LPG price.");
        }
        double pngCost = cylinders * factor(factors, "lpg_domestic_cylinder_kg") * factor(factors, "scm_per_kg_lpg") * pngPrice;
        JsonObject d = new JsonObject();
        d.addProperty("totalCylinderCost", money(cylinderCost));
        d.addProperty("totalPNGCost", money(pngCost));
        d.addProperty("savingPercentage", money((cylinderCost - pngCost) * 100 / cylinderCost));
        return ok(d);
    }

    /**
     * 45 kg and 19 kg cylinders a month against commercial PNG at its current price.
     */
    private static JsonObject commercial(JsonObject factors, JsonObject prices, Map<String, String> f) {
        double big = number(f, "no_of_cynilder_one");
        double small = number(f, "no_of_cynilder_two");
        double lpgCost = big * number(f, "cost_of_fourty_five_kg_cylinder") + small * number(f, "cost_of_nineteen_kg_cylinder");
        if (lpgCost <= 0) {
            return fail("Enter the number of cylinders and their prices.");
        }
        double pngPrice = Double.parseDouble(s(prices.getAsJsonArray("png_commercial").get(2).getAsJsonObject(), "price"));
        double pngCost = (45 * big + 19 * small) * factor(factors, "scm_per_kg_lpg") * pngPrice;
        double month = lpgCost - pngCost;
        String percent = money(month * 100 / lpgCost);
        JsonObject d = new JsonObject();
        d.addProperty("saving_per_month", money(month));
        d.addProperty("saving_per_month_percent", percent);
        d.addProperty("saving_per_annum", money(month * 12));
        d.addProperty("saving_per_annum_percent", percent);
        return ok(d);
    }

    /**
     * A car's running cost per km on petrol or diesel against CNG at the model's CNG mileage.
     */
    private static JsonObject vehicle(JsonObject factors, JsonObject prices, Map<String, String> f) {
        JsonObject car = entry(prices, "car_model", f.get("car_model"));
        String fuel = f.getOrDefault("type_of_fuel", "");
        if (car == null || !(fuel.equals("1") || fuel.equals("2"))) {
            return fail("Please select the car model and the fuel.");
        }
        double mileage = number(f, "current_mileage");
        double running = number(f, "daily_running");
        if (mileage <= 0 || running <= 0) {
            return fail("Enter the mileage and the daily running.");
        }
        double fuelPerKm = number(f, fuel.equals("1") ? "petrol_price" : "diesel_price") / mileage;
        double cngPerKm = number(f, "natural_gas_price") / Double.parseDouble(s(car, "cng_mileage"));
        double daily = (fuelPerKm - cngPerKm) * running;
        JsonObject d = new JsonObject();
        d.addProperty(fuel.equals("1") ? "running_cost_per_km_petrol" : "running_cost_per_km_diesel", money(fuelPerKm));
        d.addProperty("running_cost_per_km_cng", money(cngPerKm));
        d.addProperty("daily_saving_in_cng", money(daily));
        d.addProperty("monthly_saving_in_cng", money(daily * factor(factors, "days_per_month")));
        d.addProperty("anual_saving_in_cng", money(daily * factor(factors, "days_per_year")));
        return ok(d);
    }

    /**
     * A day's fuel against the natural gas that gives the same heat.
     */
    private static JsonObject industrial(JsonObject factors, JsonObject prices, Map<String, String> f) {
        JsonObject fuel = entry(prices, "fuel_used", f.get("fule_id"));
        if (fuel == null) {
            return fail("Please select the fuel.");
        }
        double quantity = number(f, "quantity_used_per_day");
        double fuelCost = quantity * number(f, "cost_of_fuel");
        if (fuelCost <= 0) {
            return fail("Enter the quantity and the cost of the fuel.");
        }
        double gasCost = quantity * Double.parseDouble(s(fuel, "scm_per_unit")) * number(f, "fuel_price");
        double day = fuelCost - gasCost;
        JsonObject d = new JsonObject();
        d.addProperty("cost_saving_per_day", money(day));
        d.addProperty("cost_saving_anual", money(day * factor(factors, "days_per_year")));
        return ok(d);
    }

    private static double number(Map<String, String> f, String key) {
        String value = f.getOrDefault(key, "").trim();
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    private static double factor(JsonObject factors, String key) {
        return Double.parseDouble(s(factors, key));
    }

    private static JsonObject entry(JsonObject prices, String list, String id) {
        for (JsonElement e : prices.getAsJsonArray(list)) {
            if (s(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
