/*
 * Shows the user's profile, read from shared preferences, and lets four fields be edited one at a
 * time: email, PAN card, WhatsApp and landline. Tapping a field's pencil icon unlocks it, records
 * that field in postFrom and swaps the pencil for a check icon. Tapping the check icon validates
 * the text and, when the device is online, calls sendDataToServer. That method posts all four
 * cached values together. Its callback uses postFrom to pick the one field to save back to
 * preferences, relock and return to its pencil icon. The cached strings are shared between the
 * click handler and the request.
 */
package com.info.gngpl.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.info.gngpl.Custom.CustomButton;
import com.info.gngpl.Custom.CustomEditText;
import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;
import com.info.gngpl.commonfunction.IOSStyleDialog;
import com.info.gngpl.commonfunction.ParameterUtil;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.commonfunction.Utils;
import com.info.gngpl.commonfunction.Validations;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Every registered click is handled in one switch on the view id in onClick.
 */
public class EditProfileActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = EditProfileActivity.class.getSimpleName();
    CustomButton btnSubmit;
    /**
     * Created in initComponent and reused for the edit-profile POST.
     */
    private AQuery aq;

    /**
     * A non-cancelable wait dialog, shown while the request runs and dismissed in its callback.
     */
    private IOSStyleDialog mDialog;

    /**
     * internetAvail holds the form and noInternet holds the offline panel; the click handlers show
     * exactly one of them, depending on connectivity.
     */
    ScrollView internetAvail;
    LinearLayout noInternet;
    /**
     * Starts as the stored preference value and is overwritten from the text box on the email
     * pencil and check taps.
     */
    String getEmail;

    /**
     * These follow the same lifecycle as getEmail for the other three values. All four go into
     * every request, so a value the user never touched is sent as its preference value.
     */
    String getPANCard;
    String getWhatsApp;
    String geLandline;
    /**
     * Tag of the field whose pencil icon was tapped last. It stays empty until then, and in that
     * case the success callback updates no field.
     */
    private String postFrom = "";

    /**
     * These tags are compared case-insensitively with postFrom in the callback; they are labels
     * only and are not sent to the server.
     */
    private String EMAIL = "email";
    private String PANCARD = "panCard";
    private String WHATSAPP = "whatsApp";
    private String LANDLINE = "landline";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_edit_profile);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Must run before any click reaches onClick, because it looks up the views and creates
        // mDialog and aq, which the handlers use.
        initComponent();
        setToolbar();
    }


    /**
     * Binds the views, fills the form from shared preferences and registers this activity as the
     * click listener for the icons.
     */
    private void initComponent() {
        internetAvail = findViewById(R.id.internetAvail);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
        noInternet = findViewById(R.id.noInternet);
        String FinImage = SharedPreferencesUtility.getSharedPrefer(EditProfileActivity.this, "img");
        Log.e(TAG, "GET_PROFILE" + FinImage);

        // An empty stored image path falls back to the bundled card picture. Otherwise AQuery
        // loads the path into the circular view with memory and file caching on.
        if (FinImage.isEmpty()) {
            CircleImageView civ_profile = findViewById(R.id.profile_image);
            civ_profile.setImageResource(R.mipmap.card_pic);
        } else {
            CircleImageView civ_profile = findViewById(R.id.profile_image);
            new AQuery(this).id(civ_profile).image(String.valueOf(FinImage), true, true, 100, 100);
        }

        // Non-cancelable, so the user cannot close it while a request is pending.
        mDialog = new IOSStyleDialog.Builder(EditProfileActivity.this)
                .setTitle("Please wait...")
                .setCancelable(false)
                .build();
        aq = new AQuery(this);

        ((CustomEditText) findViewById(R.id.etFullName)).setEnabled(false);
        ((CustomEditText) findViewById(R.id.etMobile)).setEnabled(false);

        ((CustomEditText) findViewById(R.id.etFatherName)).setEnabled(false);
        ((CustomEditText) findViewById(R.id.etAddress)).setEnabled(false);
        ((CustomEditText) findViewById(R.id.etKycDoc1)).setEnabled(false);

        ((CustomEditText) findViewById(R.id.etPanCard)).setEnabled(false);

        // The preference keys differ from the field names: PAN is stored under "PAN_CARD" and the
        // landline under "phone". The callback writes back under the same keys, so the next launch
        // shows the saved values.
        getEmail = SharedPreferencesUtility.getSharedPrefer(EditProfileActivity.this, "email");
        getPANCard = SharedPreferencesUtility.getSharedPrefer(EditProfileActivity.this, "PAN_CARD");
        getWhatsApp = SharedPreferencesUtility.getSharedPrefer(EditProfileActivity.this, "whatsApp");
        geLandline = SharedPreferencesUtility.getSharedPrefer(EditProfileActivity.this, "phone");

        ((CustomEditText) findViewById(R.id.etPanCard)).setText(getPANCard);
        ((CustomEditText) findViewById(R.id.etKycDoc1)).setText(SharedPreferencesUtility.getSharedPrefer(EditProfileActivity.this, "adhar"));
        ((CustomEditText) findViewById(R.id.etFullName)).setText(SharedPreferencesUtility.getSharedPrefer(EditProfileActivity.this, "name"));
        ((CustomEditText) findViewById(R.id.etEmail)).setText(getEmail);
        ((CustomEditText) findViewById(R.id.etMobile)).setText(SharedPreferencesUtility.getSharedPrefer(EditProfileActivity.this, "mobile"));
        ((CustomEditText) findViewById(R.id.etWhatsAppNum)).setText(getWhatsApp);
        ((CustomEditText) findViewById(R.id.etPhoneNum)).setText(geLandline);
        ((CustomEditText) findViewById(R.id.etFatherName)).setText(SharedPreferencesUtility.getSharedPrefer(EditProfileActivity.this, "father"));
        ((CustomEditText) findViewById(R.id.etAddress)).setText(SharedPreferencesUtility.getSharedPrefer(EditProfileActivity.this, "address"));
        ((ImageView) findViewById(R.id.ivPanCard)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.ivEmail)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.ivLandline)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.ivFatherName)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.ivWhatsApp)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.ivKYC1)).setOnClickListener(this);

        ((ImageView) findViewById(R.id.ivEmailCheck)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.ivPanCardCheck)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.ivWhatsAppCheck)).setOnClickListener(this);


        ((CustomEditText) findViewById(R.id.etPhoneNum)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.ivLandlineCheck)).setOnClickListener(this);
    }

    /**
     * Plays the slide-back animation on every exit that goes through finish, including the toolbar
     * arrow's onBackPressed.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * The custom headText view serves as the title, so the action bar's own title is turned off.
     * getSupportActionBar is non-null once setSupportActionBar has run.
     */
    private void setToolbar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((CustomTextView) findViewById(R.id.headText)).setText("Edit Profile");
        mToolbar.setNavigationIcon(R.drawable.back_arrow);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first so it does not stay open over the previous screen.
                Utils.hideKeyboard(EditProfileActivity.this);
                onBackPressed();
            }
        });
    }

    /**
     * Drops the profile image from 1000 dp above into place while fading it in with an overshoot.
     * rlPic scales from 0 to 1 once its height is known. The group lasts 2000 ms, and a 5000 ms
     * custom step on rlPic follows it.
     */
    protected void animateParallel() {

        ViewAnimator.animate(findViewById(R.id.profile_image))
                //to values
                .dp().translationY(-1000, 0)
                .alpha(0, 1)
                .singleInterpolator(new OvershootInterpolator())
                .andAnimate(findViewById(R.id.rlPic))
                .scale(0, 1).waitForHeight()
                //common values
                .singleInterpolator(new AccelerateDecelerateInterpolator())
                .duration(2000)
                .thenAnimate(findViewById(R.id.rlPic))
                .custom(new AnimationListener.Update<RelativeLayout>() {
                    @Override
                    public void update(RelativeLayout view, float value) {
                    }
                }, 0, 1)
                .duration(5000)
                .start();
    }

    /**
     * Posts the stored BP number and all four editable values as form fields to the edit-profile
     * endpoint. Callers validate the edited field and check connectivity first.
     */
    private void sendDataToServer() {
        // Shown before the asynchronous call; each path through the callback dismisses it.
        mDialog.show();
        Map<String, String> map = new HashMap<String, String>();
        // Values come from the cached fields. The check-icon handler refreshes the edited one from
        // its text box just before calling here.
        map.put(ParameterUtil.REQUEST, "edit_profile");
        map.put(ParameterUtil.BP_NUM, SharedPreferencesUtility.getSharedPrefer(EditProfileActivity.this, "bp_num"));
        map.put(ParameterUtil.EMAIL, getEmail);
        map.put(ParameterUtil.WHATSAPP_NUM, getWhatsApp);
        map.put(ParameterUtil.LANDLINE, geLandline);
        map.put(ParameterUtil.PAN_CARD_NUM, getPANCard);
        Log.e("getType11", SharedPreferencesUtility.getSharedPrefer(EditProfileActivity.this, "application_id"));

        Log.e(TAG, map.toString());
        try {
            // AQuery runs the request in the background and delivers the callback on the UI
            // thread, so the view updates below run there.
            aq.ajax(ParameterUtil.POST_EDIT_PROFILE, map, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    // A null object means no JSON came back, for example after a network failure.
                    // The user sees a generic message and nothing is stored.
                    if (object == null) {
                        mDialog.dismiss();
                        Utils.showStringMessage("Something went wrong", EditProfileActivity.this);
                        return;
                    }
                    Log.e("--", "Edit Res--->" + object.toString());
                    // Dismissed before parsing, so a missing key that throws below cannot leave
                    // the dialog on screen.
                    mDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(object.toString());
                        // Here "error" equal to "1" marks success, and "0" marks a rejection whose
                        // message is in "data"; any other value gets the generic message.
                        // getString throws if "error" is absent, which lands in the catch below.
                        if (jsonObject.getString("error").equalsIgnoreCase("1")) {
                            // On success "data" must be an object whose keys use the server's
                            // names.
                            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                            Utils.showStringMessage("Data updated sucessfully", EditProfileActivity.this);

                            // Only the block that matches postFrom runs. So only the field edited
                            // last is saved, relocked and given back its pencil icon; the other
                            // values were sent but are not stored here.
                            if (postFrom.equalsIgnoreCase(EMAIL)) {
                                ((ImageView) findViewById(R.id.ivEmail)).setVisibility(View.VISIBLE);
                                ((ImageView) findViewById(R.id.ivEmailCheck)).setVisibility(View.GONE);

                                // The server's echoed value is stored, not the local text, so the
                                // preference holds what the server returned.
                                SharedPreferencesUtility.setSharedPrefer(EditProfileActivity.this, "email", jsonObjectData.getString("email"));

                                ((CustomEditText) findViewById(R.id.etEmail)).setEnabled(false);
                                ((ImageView) findViewById(R.id.ivEmail)).setImageDrawable(ContextCompat
                                        .getDrawable(EditProfileActivity.this, R.mipmap.edit));
                            }
                            if (postFrom.equalsIgnoreCase(PANCARD)) {
                                // PAN comes back under "pen_number" and is stored under
                                // "PAN_CARD", the key initComponent reads.
                                SharedPreferencesUtility.setSharedPrefer(EditProfileActivity.this, "PAN_CARD", jsonObjectData.getString("pen_number"));

                                ((ImageView) findViewById(R.id.ivPanCard)).setVisibility(View.VISIBLE);
                                ((ImageView) findViewById(R.id.ivPanCardCheck)).setVisibility(View.GONE);

                                ((CustomEditText) findViewById(R.id.etPanCard)).setEnabled(false);
                                ((ImageView) findViewById(R.id.ivPanCard)).setImageDrawable(ContextCompat
                                        .getDrawable(EditProfileActivity.this, R.mipmap.edit));
                            }
                            if (postFrom.equalsIgnoreCase(WHATSAPP)) {
                                // WhatsApp comes back as "whatsapp_number" and is stored under
                                // "whatsApp".
                                SharedPreferencesUtility.setSharedPrefer(EditProfileActivity.this, "whatsApp", jsonObjectData.getString("whatsapp_number"));

                                ((ImageView) findViewById(R.id.ivWhatsApp)).setVisibility(View.VISIBLE);
                                ((ImageView) findViewById(R.id.ivWhatsAppCheck)).setVisibility(View.GONE);

                                ((CustomEditText) findViewById(R.id.etWhatsAppNum)).setEnabled(false);
                                ((ImageView) findViewById(R.id.ivWhatsApp)).setImageDrawable(ContextCompat
                                        .getDrawable(EditProfileActivity.this, R.mipmap.edit));
                            }
                            if (postFrom.equalsIgnoreCase(LANDLINE)) {
                                // The landline comes back as "landline_number" and is stored under
                                // "phone", the key initComponent reads for etPhoneNum.
                                SharedPreferencesUtility.setSharedPrefer(EditProfileActivity.this, "phone", jsonObjectData.getString("landline_number"));

                                ((ImageView) findViewById(R.id.ivLandline)).setVisibility(View.VISIBLE);
                                ((ImageView) findViewById(R.id.ivLandlineCheck)).setVisibility(View.GONE);

                                ((CustomEditText) findViewById(R.id.etPhoneNum)).setEnabled(false);
                                ((ImageView) findViewById(R.id.ivLandline)).setImageDrawable(ContextCompat
                                        .getDrawable(EditProfileActivity.this, R.mipmap.edit));
                            }

                        } else if (jsonObject.getString("error").equalsIgnoreCase("0")) {

                            // object and jsonObject hold the same content, so this reads the same
                            // "data" value; optString yields an empty string if the key is absent.
                            Utils.showStringMessage(object.optString("data"), EditProfileActivity.this);
                            Log.e("inside error 0", "inside error 0");
                        } else {
                            Utils.showStringMessage("Something went wrong", EditProfileActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Covers errors raised while queuing the request; parse errors inside the callback are
            // caught there.
            e.printStackTrace();
        }
    }

    /**
     * Pencil cases unlock a field for editing, and check cases validate and submit it. Each pair
     * toggles which of its two icons is visible.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivEmail:
                ((ImageView) findViewById(R.id.ivEmail)).setVisibility(View.GONE);
                ((ImageView) findViewById(R.id.ivEmailCheck)).setVisibility(View.VISIBLE);

                postFrom = EMAIL;
                // This snapshot is trimmed. The check case re-reads the box without trimming, and
                // that text is what gets validated and sent.
                getEmail = ((CustomEditText) findViewById(R.id.etEmail)).getText().toString().trim();
                ((CustomEditText) findViewById(R.id.etEmail)).setEnabled(true);
                ((CustomEditText) findViewById(R.id.etEmail)).setCursorVisible(true);
                ((CustomEditText) findViewById(R.id.etEmail)).requestFocus();
                ((CustomEditText) findViewById(R.id.etEmail))
                        .setSelection(((CustomEditText) findViewById(R.id.etEmail)).getText().length());
                break;

            case R.id.ivEmailCheck:
                getEmail = ((CustomEditText) findViewById(R.id.etEmail)).getText().toString();
                Log.e("helloProfile", getEmail);

                // Emptiness is checked before format, so an empty box shows only the "required"
                // message.
                if (getEmail.isEmpty()) {
                    Utils.showStringMessage("Email-id required", EditProfileActivity.this);
                } else if (!Validations.isValidEmail(getEmail)) {
                    Utils.showStringMessage("Valid email-id required", EditProfileActivity.this);
                } else {
                    // When offline, the form is swapped for the no-internet panel and no request
                    // is made.
                    if (Utils.haveInternet(EditProfileActivity.this)) {
                        internetAvail.setVisibility(View.VISIBLE);
                        noInternet.setVisibility(View.GONE);
                        sendDataToServer();
                    } else {
                        internetAvail.setVisibility(View.GONE);
                        noInternet.setVisibility(View.VISIBLE);
                    }
                }
                break;

            // Same unlock steps as the email pencil, with PAN marked as the field being edited.
            case R.id.ivPanCard:
                ((ImageView) findViewById(R.id.ivPanCard)).setVisibility(View.GONE);
                ((ImageView) findViewById(R.id.ivPanCardCheck)).setVisibility(View.VISIBLE);

                postFrom = PANCARD;
                getPANCard = ((CustomEditText) findViewById(R.id.etPanCard)).getText().toString().trim();
                ((CustomEditText) findViewById(R.id.etPanCard)).setEnabled(true);
                ((CustomEditText) findViewById(R.id.etPanCard)).setCursorVisible(true);
                ((CustomEditText) findViewById(R.id.etPanCard)).requestFocus();
                ((CustomEditText) findViewById(R.id.etPanCard))
                        .setSelection(((CustomEditText) findViewById(R.id.etPanCard)).getText().length());
                break;

            case R.id.ivPanCardCheck:
                getPANCard = ((CustomEditText) findViewById(R.id.etPanCard)).getText().toString();

                if (getPANCard.isEmpty()) {
                    Utils.showStringMessage("PAN Card number required", EditProfileActivity.this);
                } else {
                    if (!getPANCard.equalsIgnoreCase("")) {
                        // The pattern is case-sensitive and must match the whole string.
                        // "ABCDE1234F" passes; "abcde1234f" fails, and so does "ABCDE1234", which
                        // lacks the final letter.
                        String panPattern = "[A-Z]{5}[0-9]{4}[A-Z]{1}";

                        Pattern r = Pattern.compile(panPattern);
                        Matcher m = r.matcher(getPANCard);
                        if (m.matches()) {
                            if (Utils.haveInternet(EditProfileActivity.this)) {
                                internetAvail.setVisibility(View.VISIBLE);
                                noInternet.setVisibility(View.GONE);
                                sendDataToServer();
                            } else {
                                internetAvail.setVisibility(View.GONE);
                                noInternet.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Utils.showStringMessage("Valid PAN Card number required", EditProfileActivity.this);
                        }
                    }
                }
                break;
            // The submit button only refreshes whether the form or the offline panel is visible;
            // it sends no request.
            case R.id.btnSubmit:
                if (Utils.haveInternet(EditProfileActivity.this)) {
                    internetAvail.setVisibility(View.VISIBLE);
                    noInternet.setVisibility(View.GONE);
                } else {
                    internetAvail.setVisibility(View.GONE);
                    noInternet.setVisibility(View.VISIBLE);
                }
                break;
            // Same unlock steps as the email pencil, with WhatsApp marked as the field being
            // edited.
            case R.id.ivWhatsApp:
                postFrom = WHATSAPP;
                ((ImageView) findViewById(R.id.ivWhatsApp)).setVisibility(View.GONE);
                ((ImageView) findViewById(R.id.ivWhatsAppCheck)).setVisibility(View.VISIBLE);

                getWhatsApp = ((CustomEditText) findViewById(R.id.etWhatsAppNum)).getText().toString().trim();
                ((CustomEditText) findViewById(R.id.etWhatsAppNum)).setEnabled(true);
                ((CustomEditText) findViewById(R.id.etWhatsAppNum)).setCursorVisible(true);
                ((CustomEditText) findViewById(R.id.etWhatsAppNum)).requestFocus();

                ((CustomEditText) findViewById(R.id.etWhatsAppNum))
                        .setSelection(((CustomEditText) findViewById(R.id.etWhatsAppNum)).getText().length());
                break;
            case R.id.ivWhatsAppCheck:
                getWhatsApp = ((CustomEditText) findViewById(R.id.etWhatsAppNum)).getText().toString();
                // Only the length is checked, not the characters. "98765" (5 characters) is
                // rejected, while any text of 10 or more characters passes.
                if (getWhatsApp.isEmpty()) {
                    Utils.showStringMessage("WhatsApp number required", EditProfileActivity.this);
                } else if (getWhatsApp.length() < 10) {
                    Utils.showStringMessage("WhatsApp number should be 10 digit", EditProfileActivity.this);
                } else {
                    if (Utils.haveInternet(EditProfileActivity.this)) {
                        internetAvail.setVisibility(View.VISIBLE);
                        noInternet.setVisibility(View.GONE);
                        sendDataToServer();
                    } else {
                        internetAvail.setVisibility(View.GONE);
                        noInternet.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Same unlock steps as the email pencil, with the landline marked as the field being
            // edited.
            case R.id.ivLandline:

                postFrom = LANDLINE;
                ((ImageView) findViewById(R.id.ivLandline)).setVisibility(View.GONE);
                ((ImageView) findViewById(R.id.ivLandlineCheck)).setVisibility(View.VISIBLE);

                geLandline = ((CustomEditText) findViewById(R.id.etPhoneNum)).getText().toString().trim();
                ((CustomEditText) findViewById(R.id.etPhoneNum)).setEnabled(true);
                ((CustomEditText) findViewById(R.id.etPhoneNum)).setCursorVisible(true);
                ((CustomEditText) findViewById(R.id.etPhoneNum)).requestFocus();

                ((CustomEditText) findViewById(R.id.etPhoneNum))
                        .setSelection(((CustomEditText) findViewById(R.id.etPhoneNum)).getText().length());
                break;
            case R.id.ivLandlineCheck:
                geLandline = ((CustomEditText) findViewById(R.id.etPhoneNum)).getText().toString();
                // Same rules as WhatsApp: empty text, then fewer than 10 characters, is rejected
                // before any connectivity check.
                if (geLandline.isEmpty()) {
                    Utils.showStringMessage("Landline number required", EditProfileActivity.this);
                } else if (geLandline.length() < 10) {
                    Utils.showStringMessage("Landline number should be 10 digit", EditProfileActivity.this);
                } else {
                    if (Utils.haveInternet(EditProfileActivity.this)) {
                        internetAvail.setVisibility(View.VISIBLE);
                        noInternet.setVisibility(View.GONE);
                        sendDataToServer();
                    } else {
                        internetAvail.setVisibility(View.GONE);
                        noInternet.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

}
