package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in web service's state and work: consumers, applications, OTPs (sent by the SMS
 * stand-in, which is a log), bills, payments, meter readings, documents, notifications and
 * complaints, all kept while it runs, and the saving calculators. Every answer has the app's
 * shape: "error" "1" with "data", or "0" with the message in "data".
 */
public class Backend {
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final JsonObject data;
    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> consumers = new LinkedHashMap<>();
    private final Map<String, JsonObject> applications = new LinkedHashMap<>();
    private final Map<String, String> otps = new LinkedHashMap<>();
    private final List<String> otpVerifiedForReset = new ArrayList<>();
    private final List<JsonObject> payments = new ArrayList<>();
    private final List<JsonObject> readings = new ArrayList<>();
    private final List<JsonObject> complaints = new ArrayList<>();
    private final List<String[]> sms = new ArrayList<>();
    private int nextApplication = 3001;
    private long nextBpNumber = 100000101;

    public Backend(JsonObject data, String baseUrl) {
        this.data = data;
        this.baseUrl = baseUrl;
        for (JsonElement c : data.getAsJsonArray("consumers")) {
            consumers.put(c.getAsJsonObject().get("bp_number").getAsString(), c.getAsJsonObject().deepCopy());
        }
        for (JsonElement a : data.getAsJsonArray("applications")) {
            applications.put(a.getAsJsonObject().get("application_id").getAsString(), a.getAsJsonObject().deepCopy());
        }
    }

    // ---------------------------------------------------------------- state seen by tests

    public JsonObject consumer(String bpNumber) {
        return consumers.get(bpNumber);
    }

    public JsonObject application(String applicationId) {
        return applications.get(applicationId);
    }

    public List<JsonObject> payments() {
        return payments;
    }

    public List<JsonObject> readings() {
        return readings;
    }

    public List<JsonObject> complaints() {
        return complaints;
    }

    /**
     * The last OTP sent by SMS to that mobile number, or null.
     */
    public String lastOtp(String mobile) {
        for (int i = sms.size() - 1; i >= 0; i--) {
            if (sms.get(i)[0].equals(mobile)) {
                return sms.get(i)[1];
            }
        }
        return null;
    }

    JsonObject payment(String transactionId) {
        for (JsonObject p : payments) {
            if (p.get("transaction_id").getAsString().equals(transactionId)) {
                return p;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- dispatch

    JsonObject handle(String endpoint, Map<String, String> f, Map<String, List<String>> files) {
        switch (endpoint) {
            case "get_dashboard_data": {
                JsonObject d = new JsonObject();
                d.add("connection_type", links(data.get("connection_types")));
                d.add("slider_images", links(data.get("slider_images")));
                d.add("payment_data_arr", data.get("payment_data_arr"));
                return ok(d);
            }
            case "saving_cal_dropdowns":
                return ok(single(data.get("saving_dropdowns")));
            case "drop_down":
                return ok(single(data.get("drop_down")));
            case "about_us":
                return ok(data.get("about"));
            case "terms_conditions":
                return ok(data.get("terms"));
            case "contact_us_data":
                return ok(data.get("contact"));
            case "content_pages_data": {
                JsonElement pages = data.getAsJsonObject("content_pages").get(f.getOrDefault("id", ""));
                return pages == null ? fail("No pages for this connection type yet.") : ok(links(pages));
            }
            case "get_faq": {
                JsonObject r = ok(data.getAsJsonObject("faq").get("data"));
                r.add("toll_free_number", data.getAsJsonObject("faq").get("toll_free_number"));
                return r;
            }
            case "refer_earn": {
                JsonObject text = new JsonObject();
                text.add("text", data.getAsJsonObject("refer_earn").get("text"));
                JsonObject r = ok(text);
                r.add("msg", data.getAsJsonObject("refer_earn").get("msg"));
                return r;
            }
            case "saving_calculator_new":
            case "saving_calculator":
                return Calculators.calculate(data, f);
            case "save_connection_request":
                return saveConnectionRequest(f);
            case "otp_verification":
                return verifyApplicationOtp(f);
            case "resend_otp":
                return resendApplicationOtp(f);
            case "register":
                return register(f);
            case "set_profile":
                return setProfile(f, files);
            case "upload_document":
                return uploadDocuments(f, files);
            default:
                return consumerRequest(endpoint, f, files);
        }
    }

    /**
     * The requests of an existing consumer, found by "bp_number".
     */
    private JsonObject consumerRequest(String endpoint, Map<String, String> f, Map<String, List<String>> files) {
        String bp = f.getOrDefault("bp_number", "");
        JsonObject c = consumers.get(bp);
        switch (endpoint) {
            case "login":
                if (c == null || !s(c, "password").equals(f.get("password"))) {
                    return fail("Invalid BP number or password.");
                }
                c.addProperty("session_device", f.getOrDefault("device_id", ""));
                return ok(profile(c));
            case "forgot_password":
                if (c == null) {
                    return fail("This BP number is not registered.");
                }
                sendOtp("bp:" + bp, s(c, "mobile_number"));
                return ok(bpOnly(bp));
            case "forgot_otp_verification":
                if (c == null || !checkOtp("bp:" + bp, f.get("verification_otp"))) {
                    return fail("Invalid OTP.");
                }
                otpVerifiedForReset.add(bp);
                return ok(bpOnly(bp));
            case "resend_otp_pass":
                if (c == null) {
                    return fail("This BP number is not registered.");
                }
                sendOtp("bp:" + bp, s(c, "mobile_number"));
                return ok(bpOnly(bp));
            case "reset_password":
                if (c == null || !otpVerifiedForReset.remove(bp)) {
                    return fail("Please verify the OTP first.");
                }
                if (f.getOrDefault("password", "").isEmpty()) {
                    return fail("Password required.");
                }
                c.addProperty("password", f.get("password"));
                return ok(bpOnly(bp));
            default:
                break;
        }
        if (c == null) {
            return fail("This BP number is not registered.");
        }
        switch (endpoint) {
            case "refresh_tokens": {
                JsonObject r = ok(new JsonObject());
                boolean sameDevice = c.has("session_device") && s(c, "session_device").equals(f.get("device_id"));
                r.addProperty("login_status", sameDevice ? "1" : "2");
                boolean open = readingOpen(bp);
                r.addProperty("reading_button", open ? "1" : "2");
                r.addProperty("reading_msg", open ? "You can submit this month's meter reading."
                        : "This month's meter reading is already submitted.");
                r.addProperty("payment_status", connectionPaid(bp) ? "1" : s(c, "payment_status"));
                r.addProperty("meter_number", s(c, "meter_number"));
                r.addProperty("conn_payment_type", s(c, "conn_payment_type"));
                return r;
            }
            case "logout":
                c.remove("session_device");
                return ok("You are logged out.");
            case "change_password":
                if (!s(c, "password").equals(f.get("oldpassword"))) {
                    return fail("Old password is incorrect.");
                }
                if (f.getOrDefault("password", "").isEmpty()) {
                    return fail("New password required.");
                }
                c.addProperty("password", f.get("password"));
                return ok("Password changed successfully.");
            case "update_notification": {
                c.addProperty("notification_status", "1".equals(f.get("notification_status")) ? "1" : "0");
                JsonObject d = new JsonObject();
                d.addProperty("notification_status", s(c, "notification_status"));
                return ok(d);
            }
            case "edit_profile": {
                JsonObject d = new JsonObject();
                for (String key : new String[]{"email", "whatsapp_number", "landline_number", "pen_number"}) {
                    if (f.containsKey(key)) {
                        c.addProperty(key, f.get(key));
                    }
                    d.addProperty(key, s(c, key));
                }
                return ok(d);
            }
            case "notification_details": {
                JsonArray list = new JsonArray();
                JsonArray all = c.getAsJsonArray("notifications");
                for (int i = all.size() - 1; i >= 0; i--) {
                    list.add(all.get(i));
                }
                return list.size() == 0 ? fail("No notifications yet.") : ok(list);
            }
            case "save_feedback":
                return saveFeedback(c, f);
            case "save_meter_reading":
                return saveMeterReading(c, f, files);
            case "view_bill":
                return viewBills(c);
            case "get_bill_details":
                return billDetails(c);
            case "pay_monthly_bill":
                return payBill(c, f);
            case "connection_payment":
                return payConnection(c, f);
            case "balance_security_deposit":
                return securityDeposit(c);
            case "get_emi_amount": {
                JsonObject r = ok(new JsonObject());
                r.addProperty("remaining_amount", money(depositBalance(c) / c.get("emi_count").getAsInt()));
                return r;
            }
            case "pay_balance_security_deposit":
                return payDeposit(c, f);
            case "payment_history":
                return paymentHistory(bp);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- applications

    private JsonObject saveConnectionRequest(Map<String, String> f) {
        JsonObject dropDown = data.getAsJsonObject("drop_down");
        if (name(dropDown, "connection_type", f.get("connection_type")) == null) {
            return fail("Please select the connection type.");
        }
        if (f.getOrDefault("full_name", "").trim().isEmpty()) {
            return fail("Name required.");
        }
        String mobile = f.getOrDefault("mobile_number", "");
        if (!mobile.matches("\\d{10}")) {
            return fail("A 10 digit mobile number is required.");
        }
        JsonObject a = new JsonObject();
        String id = "APP" + nextApplication++;
        a.addProperty("application_id", id);
        for (Map.Entry<String, String> e : f.entrySet()) {
            if (!e.getKey().equals("request")) {
                a.addProperty(e.getKey(), e.getValue());
            }
        }
        JsonObject constituency = find(dropDown.getAsJsonArray("constituency"), "id", f.get("constituency"));
        a.addProperty("taluka_name", constituency == null ? "" : s(constituency, "taluka_name"));
        a.addProperty("district_name", constituency == null ? "" : s(constituency, "district_name"));
        String society = name(dropDown, "society_or_appartment", f.get("society_or_appartment"));
        a.addProperty("society_or_appartment_name", society == null ? "" : society);
        a.addProperty("verified", false);
        a.addProperty("progress_status", "0");
        applications.put(id, a);
        JsonObject d = new JsonObject();
        d.addProperty("application_id", id);
        d.addProperty("mobile_number", mobile);
        // The OTP goes by SMS alone.
        sendOtp("app:" + id, mobile);
        return ok(d);
    }

    private JsonObject verifyApplicationOtp(Map<String, String> f) {
        JsonObject a = applications.get(f.getOrDefault("application_id", ""));
        if (a == null) {
            return fail("Application not found.");
        }
        if (!checkOtp("app:" + s(a, "application_id"), f.get("verification_otp"))) {
            return fail("Invalid OTP.");
        }
        JsonObject d = new JsonObject();
        d.addProperty("application_id", s(a, "application_id"));
        d.addProperty("mobile_number", s(a, "mobile_number"));
        if (!"2".equals(f.get("type"))) {
            a.addProperty("verified", true);
            JsonObject r = ok(d);
            r.addProperty("msg", "Thank you. Your application number is " + s(a, "application_id")
                    + ". Our team will contact you to survey the site.");
            return r;
        }
        for (String key : new String[]{"full_name", "contact_person", "whatsapp_number", "landline_number", "house_number",
                "street", "society_or_appartment", "society_or_appartment_name", "society_other", "taluka", "taluka_name",
                "district", "district_name", "pincode"}) {
            d.addProperty(key, s(a, key));
        }
        JsonObject r = ok(d);
        r.addProperty("msg", "OTP verified.");
        r.addProperty("progress_status", s(a, "progress_status"));
        return r;
    }

    private JsonObject resendApplicationOtp(Map<String, String> f) {
        JsonObject a = applications.get(f.getOrDefault("application_id", ""));
        if (a == null) {
            return fail("Application not found.");
        }
        JsonObject d = new JsonObject();
        d.addProperty("application_id", s(a, "application_id"));
        d.addProperty("mobile_number", s(a, "mobile_number"));
        sendOtp("app:" + s(a, "application_id"), s(a, "mobile_number"));
        return ok(d);
    }

    private JsonObject register(Map<String, String> f) {
        JsonObject a = applications.get(f.getOrDefault("application_id", ""));
        if (a == null || !a.get("verified").getAsBoolean()) {
            return fail("Application number not found.");
        }
        if (!s(a, "mobile_number").equals(f.get("mobile_number"))) {
            return fail("The mobile number does not match the application.");
        }
        if ("2".equals(s(a, "progress_status"))) {
            return fail("This application is already registered. Please login.");
        }
        String code = f.getOrDefault("refferal_code", "");
        if (!code.isEmpty() && referrer(code) == null) {
            return fail("Invalid referral code.");
        }
        a.addProperty("refferal_code_used", code);
        sendOtp("app:" + s(a, "application_id"), s(a, "mobile_number"));
        JsonObject d = new JsonObject();
        d.addProperty("application_id", s(a, "application_id"));
        d.addProperty("mobile_number", s(a, "mobile_number"));
        return ok(d);
    }

    private JsonObject setProfile(Map<String, String> f, Map<String, List<String>> files) {
        JsonObject a = applications.get(f.getOrDefault("application_id", ""));
        if (a == null) {
            return fail("Application not found.");
        }
        if (!files.containsKey("profile_image_sys")) {
            return fail("Profile image required.");
        }
        if (f.getOrDefault("password", "").isEmpty()) {
            return fail("Password required.");
        }
        JsonObject profile = new JsonObject();
        for (Map.Entry<String, String> e : f.entrySet()) {
            profile.addProperty(e.getKey(), e.getValue());
        }
        profile.addProperty("profile_image_sys", "files/" + files.get("profile_image_sys").get(0));
        a.add("profile", profile);
        a.addProperty("progress_status", "1");
        return ok("Profile saved.");
    }

    private JsonObject uploadDocuments(Map<String, String> f, Map<String, List<String>> files) {
        JsonObject a = applications.get(f.getOrDefault("application_id", ""));
        if (a == null) {
            return fail("Application not found.");
        }
        if (!"1".equals(s(a, "progress_status"))) {
            return fail("Please set your profile first.");
        }
        if (!files.containsKey("address_proof_syspath") || !files.containsKey("id_proof_syspath")) {
            return fail("Address proof and ID proof are required.");
        }
        JsonObject documents = new JsonObject();
        for (Map.Entry<String, List<String>> e : files.entrySet()) {
            JsonArray names = new JsonArray();
            e.getValue().forEach(names::add);
            documents.add(e.getKey(), names);
        }
        a.add("documents", documents);
        JsonObject c = newConsumer(a);
        a.addProperty("progress_status", "2");
        JsonObject r = ok("Congratulations! Your documents are uploaded.");
        r.addProperty("middel_msg", "Your BP number is " + s(c, "bp_number") + ". Log in with it and your password.");
        r.addProperty("bottom_msg", "Our team will visit you to install the connection.");
        return r;
    }

    /**
     * The consumer that a registered application becomes; whoever referred it earns the referral
     * amount.
     */
    private JsonObject newConsumer(JsonObject a) {
        JsonObject p = a.getAsJsonObject("profile");
        JsonObject c = new JsonObject();
        String bp = String.valueOf(nextBpNumber++);
        c.addProperty("bp_number", bp);
        for (String key : new String[]{"password", "full_name", "father_or_husband_name", "mobile_number", "whatsapp_number",
                "landline_number", "email", "aadhar_number", "pen_number", "house_number", "street", "pincode", "profile_image_sys"}) {
            c.addProperty(key, s(p, key));
        }
        c.addProperty("taluka_name", s(a, "taluka_name"));
        c.addProperty("district_name", s(a, "district_name"));
        c.addProperty("state", s(a, "state").isEmpty() ? "Maharashtra" : s(a, "state"));
        c.addProperty("application_id", s(a, "application_id"));
        c.addProperty("meter_number", "MTR" + bp.substring(bp.length() - 4));
        c.addProperty("notification_status", "1");
        c.addProperty("refferal_code", s(p, "full_name").replaceAll("[^A-Za-z]", "").toUpperCase(Locale.ROOT)
                + bp.substring(bp.length() - 3));
        c.addProperty("refer_earn_amount", "0");
        c.addProperty("payment_status", "0");
        c.addProperty("conn_payment_type", "1");
        c.addProperty("balance_amount", "0");
        c.addProperty("balance_security_deposit", "0");
        c.addProperty("discount_amount", 0);
        c.addProperty("emi_count", 1);
        c.addProperty("last_reading", 0);
        c.add("bills", new JsonArray());
        c.add("notifications", new JsonArray());
        notify(c, "Welcome", "Your BP number is " + bp + ".", "Registration");
        consumers.put(bp, c);
        JsonObject referrer = referrer(s(a, "refferal_code_used"));
        if (referrer != null) {
            int earned = Integer.parseInt(s(referrer, "refer_earn_amount")) + 300;
            referrer.addProperty("refer_earn_amount", String.valueOf(earned));
            notify(referrer, "Referral", s(c, "full_name") + " registered with your referral code. Rs. 300 earned.", "Referral");
        }
        return c;
    }

    // ---------------------------------------------------------------- consumer work

    private JsonObject saveFeedback(JsonObject c, Map<String, String> f) {
        String subject = name(data.getAsJsonObject("drop_down"), "feedback_subject", f.get("subject"));
        if (subject == null) {
            return fail("Please select the subject.");
        }
        if (f.getOrDefault("feedback", "").trim().isEmpty()) {
            return fail("Please write your complaint.");
        }
        String number = String.format(Locale.ROOT, "C%04d", complaints.size() + 1);
        JsonObject complaint = new JsonObject();
        complaint.addProperty("complaint_number", number);
        complaint.addProperty("bp_number", s(c, "bp_number"));
        complaint.addProperty("subject", subject);
        complaint.addProperty("title", f.getOrDefault("title", ""));
        complaint.addProperty("feedback", f.get("feedback"));
        complaints.add(complaint);
        notify(c, "Complaint registered", "Complaint " + number + " (" + subject + ") is registered.", subject);
        return ok("Your complaint is registered. Complaint number " + number + ".");
    }

    private boolean readingOpen(String bp) {
        String month = LocalDate.now().toString().substring(0, 7);
        for (JsonObject r : readings) {
            if (s(r, "bp_number").equals(bp) && s(r, "date").startsWith(month)) {
                return false;
            }
        }
        return true;
    }

    private JsonObject saveMeterReading(JsonObject c, Map<String, String> f, Map<String, List<String>> files) {
        String bp = s(c, "bp_number");
        if (!s(c, "meter_number").equals(f.get("meter_number"))) {
            return fail("The meter number does not match your connection.");
        }
        if (!readingOpen(bp)) {
            return fail("This month's meter reading is already submitted.");
        }
        if (!files.containsKey("reading_image_sys")) {
            return fail("Image required.");
        }
        long reading;
        try {
            reading = Long.parseLong(f.getOrDefault("reading", "").trim());
        } catch (NumberFormatException e) {
            return fail("Please enter the reading in numbers.");
        }
        long last = c.get("last_reading").getAsLong();
        if (reading < last) {
            return fail("The reading cannot be less than the last reading (" + last + ").");
        }
        JsonObject r = new JsonObject();
        r.addProperty("bp_number", bp);
        r.addProperty("meter_number", s(c, "meter_number"));
        r.addProperty("reading", reading);
        r.addProperty("reading_image_sys", "files/" + files.get("reading_image_sys").get(0));
        r.addProperty("date", LocalDate.now().toString());
        readings.add(r);
        c.addProperty("last_reading", reading);
        notify(c, "Meter reading received", "Reading " + reading + " of meter " + s(c, "meter_number") + " is received.", "Meter");
        return ok("Meter reading submitted successfully.");
    }

    private JsonObject viewBills(JsonObject c) {
        JsonArray list = new JsonArray();
        JsonArray bills = c.getAsJsonArray("bills");
        for (int i = bills.size() - 1; i >= 0; i--) {
            JsonObject b = bills.get(i).getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("bill_month", s(b, "bill_month"));
            row.addProperty("amount", s(b, "grand_total"));
            row.addProperty("bill_date", s(b, "bill_date"));
            row.addProperty("bill_pdf", baseUrl + "files/bills/" + s(c, "bp_number") + "/" + s(b, "bill_id") + ".pdf");
            list.add(row);
        }
        return list.size() == 0 ? fail("No bills yet.") : ok(list);
    }

    /**
     * A one-page PDF of the bill named by its path, bills/BP/BILL.pdf.
     */
    byte[] billPdf(String path) {
        String[] parts = path.split("/");
        JsonObject c = parts.length == 3 ? consumers.get(parts[1]) : null;
        JsonObject b = c == null ? null : find(c.getAsJsonArray("bills"), "bill_id", parts[2].replace(".pdf", ""));
        if (b == null) {
            return null;
        }
        String text = "Bill " + s(b, "bill_month") + " BP " + s(c, "bp_number") + " Total Rs. " + s(b, "grand_total");
        String stream = "BT /F1 12 Tf 40 780 Td (" + text + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /**
     * A bill is paid once a cheque for it is handed in or an online payment for it completes.
     */
    private boolean billPaid(JsonObject bill) {
        if (bill.get("paid").getAsBoolean()) {
            return true;
        }
        for (JsonObject p : payments) {
            if (s(p, "bill_id").equals(s(bill, "bill_id")) && settled(p)) {
                return true;
            }
        }
        return false;
    }

    private static boolean settled(JsonObject payment) {
        String status = s(payment, "verfication_status");
        return status.equals("1") || (s(payment, "payment_mode").equals("2") && status.equals("2"));
    }

    private JsonObject unpaidBill(JsonObject c, String billId) {
        for (JsonElement e : c.getAsJsonArray("bills")) {
            JsonObject b = e.getAsJsonObject();
            if ((billId == null || s(b, "bill_id").equals(billId)) && !billPaid(b)) {
                return b;
            }
        }
        return null;
    }

    private JsonObject billDetails(JsonObject c) {
        JsonObject b = unpaidBill(c, null);
        if (b == null) {
            return fail("No bill is due. Thank you.");
        }
        JsonObject d = new JsonObject();
        for (String key : new String[]{"bill_id", "grand_total", "current_amount", "previous_outstanding", "connection_emi_amount",
                "bill_month", "discount"}) {
            d.addProperty(key, s(b, key));
        }
        d.addProperty("bp_number", s(c, "bp_number"));
        d.addProperty("meter_number", s(c, "meter_number"));
        return ok(d);
    }

    private JsonObject payBill(JsonObject c, Map<String, String> f) {
        JsonObject b = unpaidBill(c, f.getOrDefault("bill_id", ""));
        if (b == null) {
            return fail("This bill is not due.");
        }
        return pay(c, f, "bill", "Bill of " + s(b, "bill_month"), s(b, "grand_total"), s(b, "bill_id"));
    }

    private JsonObject payConnection(JsonObject c, Map<String, String> f) {
        JsonObject option = find(data.getAsJsonArray("payment_data_arr"), "id", f.get("connection_payment_type"));
        if (option == null) {
            return fail("Please select a payment option.");
        }
        return pay(c, f, "connection", "Connection payment - " + s(option, "title"), s(option, "amount"), "");
    }

    private boolean connectionPaid(String bp) {
        for (JsonObject p : payments) {
            if (s(p, "bp_number").equals(bp) && s(p, "kind").equals("connection") && settled(p)) {
                return true;
            }
        }
        return false;
    }

    private double depositBalance(JsonObject c) {
        double balance = Double.parseDouble(s(c, "balance_amount"));
        for (JsonObject p : payments) {
            if (s(p, "bp_number").equals(s(c, "bp_number")) && s(p, "kind").equals("deposit") && s(p, "verfication_status").equals("1")) {
                balance -= Double.parseDouble(s(p, "amount"));
            }
        }
        return Math.max(0, balance);
    }

    private JsonObject securityDeposit(JsonObject c) {
        double balance = depositBalance(c);
        boolean chequePending = false;
        for (JsonObject p : payments) {
            chequePending |= s(p, "bp_number").equals(s(c, "bp_number")) && s(p, "kind").equals("deposit")
                    && s(p, "payment_mode").equals("2") && s(p, "verfication_status").equals("2");
        }
        JsonObject d = new JsonObject();
        d.addProperty("balance_amount", money(balance));
        d.addProperty("balance_security_deposit", s(c, "balance_security_deposit"));
        d.addProperty("connection_payment_type", balance <= 0 ? "1" : s(c, "conn_payment_type"));
        d.addProperty("confirmation_message", chequePending ? "1" : "0");
        d.addProperty("discount_amount", c.get("discount_amount").getAsInt());
        return ok(d);
    }

    private JsonObject payDeposit(JsonObject c, Map<String, String> f) {
        double amount;
        try {
            amount = Double.parseDouble(f.getOrDefault("total_amount", ""));
        } catch (NumberFormatException e) {
            return fail("Invalid amount.");
        }
        if (amount <= 0 || amount > depositBalance(c)) {
            return fail("The amount is more than the balance security deposit.");
        }
        String detail = "2".equals(f.get("conn_payment_status")) ? "Security deposit - EMI" : "Security deposit - full";
        return pay(c, f, "deposit", detail, money(amount), "");
    }

    /**
     * Records a payment. Online (mode "1") answers the gateway's page, where the payment stays
     * unpaid; a cheque (mode "2") needs its details and is pending until it clears.
     */
    private JsonObject pay(JsonObject c, Map<String, String> f, String kind, String detail, String amount, String billId) {
        String mode = f.getOrDefault("payment_mode", "");
        if (!mode.equals("1") && !mode.equals("2")) {
            return fail("Please select the payment mode.");
        }
        if (mode.equals("2")) {
            for (String key : new String[]{"ac_holder_name", "cheque_no", "bank_name", "branch_name"}) {
                if (f.getOrDefault(key, "").trim().isEmpty()) {
                    return fail("Cheque details are incomplete.");
                }
            }
        }
        JsonObject p = new JsonObject();
        String transaction = String.format(Locale.ROOT, "TXN%06d", payments.size() + 1);
        p.addProperty("transaction_id", transaction);
        p.addProperty("bp_number", s(c, "bp_number"));
        p.addProperty("kind", kind);
        p.addProperty("bill_id", billId);
        p.addProperty("payment_detail", detail);
        p.addProperty("amount", amount);
        p.addProperty("date_time", LocalDateTime.now().format(DATE_TIME));
        p.addProperty("payment_mode", mode);
        p.addProperty("bank_name", mode.equals("1") ? "Online gateway" : f.get("bank_name"));
        p.addProperty("branch_name", f.getOrDefault("branch_name", ""));
        p.addProperty("cheque_no", f.getOrDefault("cheque_no", ""));
        p.addProperty("ac_holder_name", f.getOrDefault("ac_holder_name", ""));
        // "2" is pending: a cheque until it clears, an online payment until the gateway confirms it.
        p.addProperty("verfication_status", "2");
        payments.add(p);
        if (mode.equals("1")) {
            return ok(baseUrl + "gateway/" + transaction);
        }
        notify(c, "Cheque received", detail + ": cheque " + f.get("cheque_no") + " of Rs. " + amount + " received.", "Payment");
        return ok("Cheque details submitted. The payment is complete once the cheque clears.");
    }

    private JsonObject paymentHistory(String bp) {
        JsonArray list = new JsonArray();
        for (int i = payments.size() - 1; i >= 0; i--) {
            JsonObject p = payments.get(i);
            if (s(p, "bp_number").equals(bp)) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"payment_detail", "transaction_id", "amount", "date_time", "payment_mode", "bank_name",
                        "verfication_status"}) {
                    row.addProperty(key, s(p, key));
                }
                list.add(row);
            }
        }
        return list.size() == 0 ? fail("No payments yet.") : ok(list);
    }

    // ---------------------------------------------------------------- helpers

    /**
     * Sends a new six-digit OTP by SMS: the SMS stand-in is this log, printed and kept.
     */
    private String sendOtp(String key, String mobile) {
        String otp = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        otps.put(key, otp);
        sms.add(new String[]{mobile, otp});
        System.out.println("SMS to " + mobile + ": your OTP is " + otp);
        return otp;
    }

    private boolean checkOtp(String key, String otp) {
        if (otp != null && otp.equals(otps.get(key))) {
            otps.remove(key);
            return true;
        }
        return false;
    }

    private JsonObject referrer(String code) {
        for (JsonObject c : consumers.values()) {
            if (!code.isEmpty() && s(c, "refferal_code").equalsIgnoreCase(code)) {
                return c;
            }
        }
        return null;
    }

    private void notify(JsonObject c, String title, String description, String service) {
        JsonObject n = new JsonObject();
        n.addProperty("title", title);
        n.addProperty("description", description);
        n.addProperty("service_type", service);
        n.addProperty("date", LocalDate.now().toString());
        c.getAsJsonArray("notifications").add(n);
    }

    private JsonObject profile(JsonObject c) {
        JsonObject d = new JsonObject();
        for (String key : new String[]{"payment_status", "bp_number", "meter_number", "full_name", "house_number", "street",
                "taluka_name", "district_name", "state", "pincode", "application_id", "father_or_husband_name", "email",
                "landline_number", "mobile_number", "whatsapp_number", "notification_status", "refferal_code", "aadhar_number",
                "pen_number", "refer_earn_amount"}) {
            d.addProperty(key, s(c, key));
        }
        d.addProperty("profile_image_sys", link(s(c, "profile_image_sys")));
        return d;
    }

    private static JsonObject bpOnly(String bp) {
        JsonObject d = new JsonObject();
        d.addProperty("bp_number", bp);
        return d;
    }

    private static String name(JsonObject lists, String list, String id) {
        JsonObject entry = find(lists.getAsJsonArray(list), "id", id);
        return entry == null ? null : s(entry, "name");
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (s(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A copy in which each image or file path is a full address on this server.
     */
    private JsonElement links(JsonElement element) {
        JsonElement copy = element.deepCopy();
        for (JsonElement e : copy.getAsJsonArray()) {
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                if (field.getValue().isJsonPrimitive()) {
                    field.setValue(new com.google.gson.JsonPrimitive(link(field.getValue().getAsString())));
                }
            }
        }
        return copy;
    }

    private String link(String value) {
        return value.startsWith("images/") || value.startsWith("files/") ? baseUrl + value : value;
    }

    private static JsonArray single(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    static JsonObject ok(JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("error", "1");
        r.add("data", data);
        return r;
    }

    static JsonObject ok(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("error", "1");
        r.addProperty("data", message);
        return r;
    }

    static JsonObject fail(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("error", "0");
        r.addProperty("data", message);
        return r;
    }
}
