/*
 * Collects an applicant's profile on one form, checks it field by field, and sends it with one
 * cropped photo as a multipart request. The form is prefilled from a UserDataPojo intent extra,
 * and the address fields are then locked. District, taluka and society come from pick-lists parsed
 * from JSON stored in shared preferences under "list". The photo flow runs capture or pick, then a
 * square UCrop step, then handleCrop, which leaves at most one path in arrayListimage. Submit runs
 * its checks in a fixed order and stops at the first failure with a message; only then does
 * FileUploadTask start, and its reply either opens UploadDocumentActivity or shows the server
 * text.
 */
package com.info.gngpl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.androidquery.AQuery;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.gngpl.Custom.CustomButton;
import com.info.gngpl.Custom.CustomEditText;
import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;
import com.info.gngpl.commonfunction.CommonFunctions;
import com.info.gngpl.commonfunction.FileUploader;
import com.info.gngpl.commonfunction.IOSStyleDialog;
import com.info.gngpl.commonfunction.ParameterUtil;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.commonfunction.Utils;
import com.info.gngpl.commonfunction.Validations;
import com.info.gngpl.pojo.ConnectionType;
import com.info.gngpl.pojo.ImgDto;
import com.info.gngpl.pojo.UserDataPojo;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own OnClickListener, so every view registered in init is handled by the
 * single onClick switch on view id. The extra dialogs built in the pick and photo methods attach
 * their own anonymous listeners.
 */
public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = "ProfileActivity";
    /**
     * Panel shown in place of scrollView when no connection is found. btnCheck and the submit path
     * swap the two back and forth with opposite visibilities, so only one of them is visible at a
     * time.
     */
    RelativeLayout noInternet;
    /**
     * Non-cancellable progress dialog shown by FileUploadTask.onPreExecute for the whole upload.
     */
    private IOSStyleDialog mDialog;
    private AQuery aq;
    /**
     * Retry button on the noInternet panel. Pressing it tests connectivity again and shows the
     * form if a connection is now found.
     */
    CustomButton btnCheck;
    String ImageName;
    /**
     * Names and the free-text society copied from the incoming profile. getOtherSociety is set
     * only in init and is sent unchanged by uploadFile, even after a different society is picked
     * from the dialog.
     */
    String getDistrictName, getTalukaName, getOtherSociety;
    /**
     * The m* fields are refilled from the form, trimmed, on each submit press. uploadFile reads
     * them later on the worker thread, so nothing should change them between the execute call and
     * the end of the upload.
     */
    String mFullName;
    String mFatherHusband;
    String mBuilderSocietyName;
    String mSocietyAppartment;
    String mArea;
    String mEmail;
    String mPassword;
    String mConfirmPassword;
    String mCity;
    String mState;
    String mStreet;
    String mTaluka;
    String mPincode;
    String mHouseNum;
    String mCityName;
    String mMobileNum;
    String mWhatsappNum;
    String mLandlineNum;
    String mAdharNum;
    String mPanCard;
    ScrollView scrollView;
    String mConstituency, mContactPerson, mAddress, mNameTitle, mBusinessName, mConnectionType, mConnectionName, mNumFlats;
    /**
     * Application id from the incoming profile, sent with every upload. It stays null when the
     * activity was opened without the GET_USER_DETAILS extra.
     */
    String mApplicationId;
    /**
     * File name for the current capture or gallery copy. A fresh name is made for each attempt,
     * and the crop output in the cache directory reuses it, so the crop result carries the same
     * name.
     */
    String profileImageName = "";
    /**
     * Backing list shared by all three pick dialogs. Each dialog clears and refills it from its
     * own JSON array, and the item click reads the id from it by position. The ids therefore line
     * up with the names shown in the dialog that is open.
     */
    private List<ConnectionType> getConnectionTypeList;
    private int pos;
    /**
     * Ids sent to the server for district, taluka and society. They are seeded from the incoming
     * profile and replaced when the user picks from a dialog. The text fields show the names, but
     * uploadFile sends these ids.
     */
    String getDistrictId;
    String getTalukaId;
    String getSocietyId;
    String getHouseNumber;
    String getStreet;
    String getPinCode;
    String getCityId;
    /**
     * File name of the crop result, taken as the last path segment of the UCrop output URI.
     */
    String croppedImageName;
    /**
     * Each pick dialog is rebuilt from scratch every time its field is clicked. The field holds
     * the latest one so that its item click can dismiss it.
     */
    Dialog cityDialog;
    Dialog constituteDialog;
    Dialog talukaDialog;
    /**
     * Chooser between camera and gallery, rebuilt on each tap of the upload icon.
     */
    private Dialog camera_dialog;
    private LinearLayout ll_gallery;
    private LinearLayout ll_camera;
    private TextView imageView_camera;
    private TextView image_gallery;
    /**
     * Request codes that tell onActivityResult which picker answered. They must differ from each
     * other and from UCrop.REQUEST_CROP, or the branches there would catch the wrong result.
     */
    public static final int REQUEST_Camera_ACTIVITY_CODE = 146;
    public static final int REQUEST_Gallery_ACTIVITY_CODE = 148;
    /**
     * Bounds the crop output. Both sides of withMaxResultSize use this width minus 50.
     */
    int screen_width;
    ImageView img_camera;
    Bitmap bitmapFromG;
    ImageView img_gallary;
    Bitmap bitmap;
    /**
     * Content URI returned by the gallery picker, decoded by decodeUri.
     */
    Uri imageUri;
    /**
     * Input and output URIs handed to UCrop. The source is the app's own copy of the photo, and
     * the destination sits in the cache directory under the same file name.
     */
    Uri sourceUri;
    Uri destinationUri;
    String s_profileImagename;
    /**
     * Crop output URI, kept after handleCrop so the profile image view and the saved copy refer to
     * the same crop.
     */
    Uri resultUri;
    /**
     * Path of the latest saved image. The camera branch of onActivityResult uses a local of the
     * same name, so only the gallery branch and handleCrop write this field.
     */
    String imagePATH = "";
    /**
     * Set on capture, pick and crop, and cleared on a crop error. Submit decides on
     * arrayListimage, not on this flag.
     */
    boolean isImageAvailable = false;
    /**
     * The photo path that is actually uploaded. handleCrop clears this list before adding, so it
     * holds at most one path. Submit refuses to go further while it is empty.
     */
    ArrayList<String> arrayListimage = new ArrayList<>();
    ArrayList<String> tempStoreImageName = new ArrayList<>();
    ArrayList<ImgDto> listImg = new ArrayList<>();
    /**
     * Gains every cropped path and is never cleared. FileUploadTask passes arrayListimage to
     * uploadFile instead of this list.
     */
    ArrayList<String> tempPathImageName = new ArrayList<>();
    ArrayList<String> tempImagList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        // The layout must be set before setToolbar and init look up views; otherwise their
        // findViewById calls find nothing.
        setContentView(R.layout.activity_profile);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Must exist before any pick dialog opens, because each dialog calls clear on it first.
        getConnectionTypeList = new ArrayList<>();
        setToolbar();
        init();
    }

    /**
     * Reads the profile extra, prefills and locks fields, then wires the click listeners. The
     * listeners are set even when no extra came; in that case the id fields stay null until the
     * user picks from a dialog.
     */
    private void init() {
        // Lifts StrictMode thread checks for this thread, so disk or network calls made on the
        // main thread do not trigger StrictMode penalties.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The dialog cannot be cancelled by the user. onPostExecute dismisses it.
        mDialog = new IOSStyleDialog.Builder(this).setTitle("Please wait...").setCancelable(false).build();
        aq = new AQuery(this);
        // Profile passed by the caller under GET_USER_DETAILS. Without it every field starts empty
        // and stays editable, because the setEnabled(false) calls are inside this block.
        UserDataPojo getUserData = getIntent().getParcelableExtra("GET_USER_DETAILS");
        // House, street, pincode, district, taluka, society, other-apartment and mobile are filled
        // and then disabled. A disabled view does not fire its click listener, so the district,
        // taluka and society dialogs open only when no profile was passed in.
        if (getUserData != null) {
            mApplicationId = getUserData.getApplicationId();
            getDistrictId = getUserData.getDistrict();
            getTalukaId = getUserData.getTaluka();
            getSocietyId = getUserData.getSocietyOrAppartment();
            getHouseNumber = getUserData.getHouseNumber();
            getStreet = getUserData.getStreet();
            getPinCode = getUserData.getPincode();
            getDistrictName = getUserData.getDistrictName();
            getTalukaName = getUserData.getTalukaName();
            getOtherSociety = getUserData.getSocietyOther();
            // When the society id equals "0", ignoring case, the other-apartment field and its
            // layout are shown and filled from getSocietyOther; any other id hides both.
            // getSocietyId must not be null here, or equalsIgnoreCase throws a
            // NullPointerException.
            if (getSocietyId.equalsIgnoreCase("0")) {
                ((CustomEditText) findViewById(R.id.etOtherApartment)).setVisibility(View.VISIBLE);
                ((CustomEditText) findViewById(R.id.etApartment)).setText(getUserData.getSocietyOrAppartmentName());
                ((CustomEditText) findViewById(R.id.etOtherApartment)).setText(getUserData.getSocietyOther());
                ((TextInputLayout) findViewById(R.id.etTlOtherApartment)).setVisibility(View.VISIBLE);
            } else {
                ((CustomEditText) findViewById(R.id.etApartment)).setText(getUserData.getSocietyOrAppartmentName());
                ((CustomEditText) findViewById(R.id.etOtherApartment)).setVisibility(View.GONE);
                ((TextInputLayout) findViewById(R.id.etTlOtherApartment)).setVisibility(View.GONE);
            }
            ((CustomEditText) findViewById(R.id.etName)).setText(getUserData.getFullName());
            ((CustomEditText) findViewById(R.id.etMobile)).setText(getUserData.getMobileNumber());
            ((CustomEditText) findViewById(R.id.etWhatsAppNum)).setText(getUserData.getWhatsappNumber());
            ((CustomEditText) findViewById(R.id.etLandlineNum)).setText(getUserData.getLandlineNumber());
            ((CustomEditText) findViewById(R.id.etHouse)).setText(getHouseNumber);
            ((CustomEditText) findViewById(R.id.etStreet)).setText(getStreet);
            ((CustomEditText) findViewById(R.id.etPinCode)).setText(getPinCode);
            ((CustomEditText) findViewById(R.id.etDistrict)).setText(getDistrictName);
            ((CustomEditText) findViewById(R.id.etTaluka)).setText(getTalukaName);
            ((CustomEditText) findViewById(R.id.etHouse)).setEnabled(false);
            ((CustomEditText) findViewById(R.id.etStreet)).setEnabled(false);
            ((CustomEditText) findViewById(R.id.etPinCode)).setEnabled(false);
            ((CustomEditText) findViewById(R.id.etDistrict)).setEnabled(false);
            ((CustomEditText) findViewById(R.id.etTaluka)).setEnabled(false);
            ((CustomEditText) findViewById(R.id.etApartment)).setEnabled(false);
            ((CustomEditText) findViewById(R.id.etOtherApartment)).setEnabled(false);
            ((CustomEditText) findViewById(R.id.etMobile)).setEnabled(false);
        }
        ((CustomEditText) findViewById(R.id.etDistrict)).setOnClickListener(this);
        ((CustomEditText) findViewById(R.id.etApartment)).setOnClickListener(this);
        ((CustomEditText) findViewById(R.id.etTaluka)).setOnClickListener(this);
        ((Button) findViewById(R.id.btnSubmit)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.ivUploadButton)).setOnClickListener(this);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        noInternet = (RelativeLayout) findViewById(R.id.noInternet);
        // btnCheck re-tests connectivity on each press and swaps noInternet and scrollView to
        // match the result.
        btnCheck = (CustomButton) findViewById(R.id.btnCheck);
        btnCheck.setOnClickListener(this);
    }

    /**
     * Hides the action bar's own title and writes the heading into a custom TextView inside the
     * toolbar layout instead.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // setSupportActionBar must come first; after it, getSupportActionBar returns this
        // toolbar's bar, so the next call does not hit null.
        setSupportActionBar(toolbar);
        //---- custom toolbar ----//
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((CustomTextView) findViewById(R.id.headText)).setText("Set Profile");
    }

    /**
     * Plays the slide-back animation each time the activity closes, including the finish that
     * follows a successful upload.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Opens a title-less list dialog of districts. The JSON under "list" is parsed again on every
     * open. The first element of its data array holds a districts array, which Gson maps to
     * ConnectionType items; their names fill the list, and the id of the tapped row becomes
     * getDistrictId.
     */
    private void setCityType(String name) {
        cityDialog = new Dialog(this);
        cityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cityDialog.setContentView(R.layout.spinercustom);
        cityDialog.show();
        ListView lv = (ListView) cityDialog.findViewById(R.id.spinneritemlist);
        TextView tv = (TextView) cityDialog.findViewById(R.id.txtdialogtitle);
        tv.setText(name);
        // When the stored text equals "1", ignoring case, parsing is skipped. The shared list is
        // then not cleared, so it keeps whatever the previous dialog loaded.
        String getConnectionType = SharedPreferencesUtility.getSharedPrefer(getApplicationContext(), "list");
        Log.e("checkingSocietyResponse", getConnectionType);
        if (!getConnectionType.equalsIgnoreCase("1")) {
            try {
                getConnectionTypeList.clear();
                // Any JSON or Gson failure is only printed. The list was cleared just before, so
                // the dialog then opens with no rows.
                JSONObject jsonObject = new JSONObject(getConnectionType);
                Gson gson = new Gson();
                List<ConnectionType> list = gson.fromJson(String.valueOf(jsonObject.getJSONArray("data").getJSONObject(0).getJSONArray("districts")), new TypeToken<List<ConnectionType>>() {
                }.getType());
                getConnectionTypeList.addAll(list);
                Log.e("SocietyResponse", getConnectionTypeList.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Names are copied in list order, so a row position in the adapter equals the index of the
        // same item in getConnectionTypeList. The click handler relies on that.
        final ArrayList<String> getList = new ArrayList<>();
        for (int i = 0; i < getConnectionTypeList.size(); i++) {
            getList.add(getConnectionTypeList.get(i).getName());
        }
        lv.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_style, getList));

        // Dismisses the dialog and stores the id of the tapped item as text for the upload. The
        // name is written into the field only for display; uploadFile sends the id.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityDialog.dismiss();
                // Example: an item whose id is 7 becomes the string "7", which uploadFile later
                // sends as the district.
                getDistrictId = String.valueOf(getConnectionTypeList.get(position).getId());
                Log.e("CITYID..", "" + getDistrictId);
                pos = position;
                ((CustomEditText) findViewById(R.id.etDistrict)).setText(getList.get(position));
            }
        });
    }

    /**
     * Same flow as setCityType, but for the society_or_appartment array. A pick replaces
     * getSocietyId but leaves the other-apartment field and getOtherSociety as they were.
     */
    private void setConstituteDialog(String name) {
        constituteDialog = new Dialog(this);
        constituteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        constituteDialog.setContentView(R.layout.spinercustom);
        constituteDialog.show();
        ListView lv = (ListView) constituteDialog.findViewById(R.id.spinneritemlist);
        TextView tv = (TextView) constituteDialog.findViewById(R.id.txtdialogtitle);
        tv.setText(name);
        String getConnectionType = SharedPreferencesUtility.getSharedPrefer(getApplicationContext(), "list");
        Log.e("checkingSocietyResponse", getConnectionType);
        if (!getConnectionType.equalsIgnoreCase("1")) {
            try {
                getConnectionTypeList.clear();
                JSONObject jsonObject = new JSONObject(getConnectionType);
                Gson gson = new Gson();
                List<ConnectionType> list = gson.fromJson(String.valueOf(jsonObject.getJSONArray("data").getJSONObject(0).getJSONArray("society_or_appartment")), new TypeToken<List<ConnectionType>>() {
                }.getType());
                getConnectionTypeList.addAll(list);
                Log.e("SocietyResponse", getConnectionTypeList.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final ArrayList<String> getList = new ArrayList<>();
        for (int i = 0; i < getConnectionTypeList.size(); i++) {
            getList.add(getConnectionTypeList.get(i).getName());
        }
        lv.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_style, getList));

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                constituteDialog.dismiss();
                getSocietyId = String.valueOf(getConnectionTypeList.get(position).getId());
                Log.e("getSocietyId..", "" + getSocietyId);
                pos = position;
                ((CustomEditText) findViewById(R.id.etApartment)).setText(getList.get(position));
            }
        });
    }

    /**
     * Routes clicks by view id: the three pick dialogs, the connectivity retry, the photo chooser
     * and submit. Submit reads every field trimmed, then walks one long chain of checks; the first
     * failing check shows its message and ends the click without sending.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.etDistrict:
                setCityType("District");
                break;

            case R.id.etApartment:
                setConstituteDialog("Society");
                break;

            case R.id.etTaluka:
                setTalukaDialog("Taluka");
                break;

            // Only toggles visibility. Nothing is resent; the user must press submit again.
            case R.id.btnCheck:
                if (Utils.haveInternet(ProfileActivity.this)) {
                    noInternet.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                } else {
                    noInternet.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                }
                break;
            // Opens the camera or gallery chooser. The photo reaches arrayListimage only after a
            // successful crop.
            case R.id.ivUploadButton:
                chooseImageUsingCameraOrGallary();
                break;

            // All values are trimmed, so input made only of spaces counts as empty. They are
            // stored in fields because FileUploadTask reads them later through uploadFile.
            case R.id.btnSubmit:
                mFullName = ((CustomEditText) findViewById(R.id.etName)).getText().toString().trim();
                mFatherHusband = ((CustomEditText) findViewById(R.id.etFatherName)).getText().toString().trim();
                mMobileNum = ((CustomEditText) findViewById(R.id.etMobile)).getText().toString().trim();
                mHouseNum = ((CustomEditText) findViewById(R.id.etHouse)).getText().toString().trim();
                mStreet = ((CustomEditText) findViewById(R.id.etStreet)).getText().toString().trim();
                mSocietyAppartment = ((CustomEditText) findViewById(R.id.etApartment)).getText().toString().trim();
                mArea = ((CustomEditText) findViewById(R.id.etArea)).getText().toString().trim();
                mTaluka = ((CustomEditText) findViewById(R.id.etTaluka)).getText().toString().trim();
                mCity = ((CustomEditText) findViewById(R.id.etDistrict)).getText().toString().trim();
                mPincode = ((CustomEditText) findViewById(R.id.etPinCode)).getText().toString().trim();
                mPanCard = ((CustomEditText) findViewById(R.id.etPANCard)).getText().toString().trim();
                mAdharNum = ((CustomEditText) findViewById(R.id.etAdharNumber)).getText().toString().trim();
                mEmail = ((CustomEditText) findViewById(R.id.etEmail)).getText().toString().trim();
                mPassword = ((CustomEditText) findViewById(R.id.etPassword)).getText().toString().trim();
                mConfirmPassword = ((CustomEditText) findViewById(R.id.etConfirmPassword)).getText().toString().trim();
                mWhatsappNum = ((CustomEditText) findViewById(R.id.etWhatsAppNum)).getText().toString().trim();
                mLandlineNum = ((CustomEditText) findViewById(R.id.etLandlineNum)).getText().toString().trim();
                // A cropped photo is required before any text field is looked at. Without one, the
                // else at the end shows the profile image message.
                if (arrayListimage.size() != 0) {
                    if (mFullName.isEmpty()) {
                        // Each failure scrolls the form, moves focus to the offending field where
                        // it has one, and shows a message. Only the last step of each path starts
                        // an upload.
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        findViewById(R.id.etName).requestFocus();
                        Utils.showMessage(R.string.mEmpty_name, ProfileActivity.this);
                    } else if (!Validations.isValidName(mFullName)) {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        findViewById(R.id.etName).requestFocus();
                        Utils.showMessage(R.string.valid_name, ProfileActivity.this);
                    } else if (mFatherHusband.isEmpty()) {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        findViewById(R.id.etFatherName).requestFocus();
                        Utils.showMessage(R.string.mEmptyFatherName, ProfileActivity.this);
                    } else if (!Validations.isValidName(mFatherHusband)) {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        findViewById(R.id.etFatherName).requestFocus();
                        Utils.showMessage(R.string.mEmptyValidFatherName, ProfileActivity.this);
                    } else if (mMobileNum.isEmpty()) {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        findViewById(R.id.etMobile).requestFocus();
                        Utils.showMessage(R.string.mEmpty_mobile, ProfileActivity.this);
                    } else if (mMobileNum.length() < 10) {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        findViewById(R.id.etMobile).requestFocus();
                        Utils.showMessage(R.string.valid_mobile, ProfileActivity.this);
                    } else if (mWhatsappNum.length() == 0) {
                        if (mLandlineNum.length() == 0) {
                            // Neither number given. The address checks run in form order: house,
                            // street, society, area, taluka, district, pincode. The society,
                            // taluka and district failures show a message without moving focus.
                            if (mHouseNum.isEmpty()) {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                findViewById(R.id.etHouse).requestFocus();
                                Utils.showMessage(R.string.empty_house_no, ProfileActivity.this);
                            } else if (mStreet.isEmpty()) {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                findViewById(R.id.etStreet).requestFocus();
                                Utils.showMessage(R.string.empty_street, ProfileActivity.this);
                            } else if (mSocietyAppartment.isEmpty()) {
                                Utils.showMessage(R.string.empty_society_apartment, ProfileActivity.this);
                             } else if (mArea.isEmpty()) {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                findViewById(R.id.etArea).requestFocus();
                                Utils.showMessage(R.string.empty_area, ProfileActivity.this);
                            } else if (mTaluka.isEmpty()) {
                                Utils.showMessage(R.string.empty_taluka, ProfileActivity.this);
                            } else if (mCity.isEmpty()) {
                                Utils.showMessage(R.string.empty_city, ProfileActivity.this);
                            } else if (mPincode.isEmpty()) {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                findViewById(R.id.etPinCode).requestFocus();
                                Utils.showMessage(R.string.empty_pincode, ProfileActivity.this);
                            } else if (mPincode.length() < 6) {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                findViewById(R.id.etPinCode).requestFocus();
                                Utils.showMessage(R.string.valid_pinCode, ProfileActivity.this);
                            } else if (!mPanCard.equalsIgnoreCase("")) {
                                Pattern pattern;
                                Matcher matcher;
                                final String PAN_PATTERN = "[A-Z]{5}[0-9]{4}[A-Z]{1}";
                                pattern = Pattern.compile(PAN_PATTERN);
                                matcher = pattern.matcher(mPanCard);
                                if (matcher.matches()) {
                                    // Aadhaar needs at least 12 characters. Example: an
                                    // 11-character value stops here.
                                    if (mAdharNum.isEmpty()) {
                                        Utils.showMessage(R.string.empty_adhar, ProfileActivity.this);
                                    } else if (mAdharNum.length() < 12) {
                                        Utils.showMessage(R.string.valid_adhar, ProfileActivity.this);
                                    } else if (mEmail.isEmpty()) {
                                        if (mPassword.isEmpty()) {
                                            Utils.showMessage(R.string.empty_password, ProfileActivity.this);
                                        } else if (mConfirmPassword.isEmpty()) {
                                            Utils.showMessage(R.string.empty_confirm_password, ProfileActivity.this);
                                        } else if (!mPassword.equalsIgnoreCase(mConfirmPassword)) {
                                            Utils.showMessage(R.string.confirm, ProfileActivity.this);
                                        } else {
                                            // Connectivity is checked once more right before
                                            // sending. Without a connection, the form is swapped
                                            // for the noInternet panel and nothing is sent.
                                            if (Utils.haveInternet(ProfileActivity.this)) {
                                                noInternet.setVisibility(View.GONE);
                                                scrollView.setVisibility(View.VISIBLE);
                                                //hit set profile api
                                                new FileUploadTask().execute();
                                            } else {
                                                noInternet.setVisibility(View.VISIBLE);
                                                scrollView.setVisibility(View.GONE);
                                            }
                                        }
                                    } else if (!Validations.isValidEmail(mEmail)) {
                                        Utils.showStringMessage("Vaild email-id required", ProfileActivity.this);
                                    } else if (mPassword.isEmpty()) {
                                        Utils.showMessage(R.string.empty_password, ProfileActivity.this);
                                    } else if (mConfirmPassword.isEmpty()) {
                                        Utils.showMessage(R.string.empty_confirm_password, ProfileActivity.this);
                                    } else if (!mPassword.equalsIgnoreCase(mConfirmPassword)) {
                                        Utils.showMessage(R.string.confirm, ProfileActivity.this);
                                    } else {
                                        if (Utils.haveInternet(ProfileActivity.this)) {
                                            noInternet.setVisibility(View.GONE);
                                            scrollView.setVisibility(View.VISIBLE);
                                            //hit set profile api
                                            new FileUploadTask().execute();
                                        } else {
                                            noInternet.setVisibility(View.VISIBLE);
                                            scrollView.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // A PAN that was typed but does not match the pattern stops
                                    // the chain here.
                                    Utils.showStringMessage("PAN Number required", ProfileActivity.this);
                                }
                            } else if (mAdharNum.isEmpty()) {
                                Utils.showMessage(R.string.empty_adhar, ProfileActivity.this);
                            } else if (mAdharNum.length() < 12) {
                                Utils.showMessage(R.string.valid_adhar, ProfileActivity.this);
                            } else if (mPassword.isEmpty()) {
                                Utils.showMessage(R.string.empty_password, ProfileActivity.this);
                            } else if (mConfirmPassword.isEmpty()) {
                                Utils.showMessage(R.string.empty_confirm_password, ProfileActivity.this);
                            } else if (!mPassword.equalsIgnoreCase(mConfirmPassword)) {
                                Utils.showMessage(R.string.confirm, ProfileActivity.this);
                            } else {
                                if (Utils.haveInternet(ProfileActivity.this)) {
                                    noInternet.setVisibility(View.GONE);
                                    scrollView.setVisibility(View.VISIBLE);
                                    //hit set profile api
                                    new FileUploadTask().execute();
                                } else {
                                    noInternet.setVisibility(View.VISIBLE);
                                    scrollView.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // WhatsApp is empty and a landline was typed. A landline shorter than
                            // 10 characters stops here; the address checks follow for longer ones.
                            if (mLandlineNum.length() < 10) {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                findViewById(R.id.etLandlineNum).requestFocus();
                                Utils.showMessage(R.string.valid_landline, ProfileActivity.this);
                            } else if (mLandlineNum.length() == 0) {
                                if (mHouseNum.isEmpty()) {
                                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                    findViewById(R.id.etHouse).requestFocus();
                                    Utils.showMessage(R.string.empty_house_no, ProfileActivity.this);
                                } else if (mStreet.isEmpty()) {
                                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                    findViewById(R.id.etStreet).requestFocus();
                                    Utils.showMessage(R.string.empty_street, ProfileActivity.this);
                                } else if (mSocietyAppartment.isEmpty()) {
                                    Utils.showMessage(R.string.empty_society_apartment, ProfileActivity.this);
                                } else if (mArea.isEmpty()) {
                                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                    findViewById(R.id.etArea).requestFocus();
                                    Utils.showMessage(R.string.empty_area, ProfileActivity.this);
                                } else if (mTaluka.isEmpty()) {
                                    Utils.showMessage(R.string.empty_taluka, ProfileActivity.this);
                                } else if (mCity.isEmpty()) {
                                    Utils.showMessage(R.string.empty_city, ProfileActivity.this);
                                } else if (mPincode.isEmpty()) {
                                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                    findViewById(R.id.etPinCode).requestFocus();
                                    Utils.showMessage(R.string.empty_pincode, ProfileActivity.this);
                                } else if (mPincode.length() < 6) {
                                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                    findViewById(R.id.etPinCode).requestFocus();
                                    Utils.showMessage(R.string.valid_pinCode, ProfileActivity.this);
                                } else if (mPanCard.isEmpty()) {
                                    if (mAdharNum.isEmpty()) {
                                        Utils.showMessage(R.string.empty_adhar, ProfileActivity.this);
                                    } else if (mAdharNum.length() < 12) {
                                        Utils.showMessage(R.string.valid_adhar, ProfileActivity.this);
                                    } else if (mEmail.isEmpty()) {
                                        if (mPassword.isEmpty()) {
                                            Utils.showMessage(R.string.empty_password, ProfileActivity.this);
                                        } else if (mConfirmPassword.isEmpty()) {
                                            Utils.showMessage(R.string.empty_confirm_password, ProfileActivity.this);
                                        } else if (!mPassword.equalsIgnoreCase(mConfirmPassword)) {
                                            Utils.showMessage(R.string.confirm, ProfileActivity.this);
                                        } else {
                                            if (Utils.haveInternet(ProfileActivity.this)) {
                                                noInternet.setVisibility(View.GONE);
                                                scrollView.setVisibility(View.VISIBLE);
                                                //hit set profile api
                                                new FileUploadTask().execute();
                                            } else {
                                                Utils.showMessage(R.string.internet_connection, ProfileActivity.this);
                                            }
                                        }
                                    } else if (!Validations.isValidEmail(mEmail)) {
                                        Utils.showStringMessage("Vaild email-Id required", ProfileActivity.this);
                                    } else if (mPassword.isEmpty()) {
                                        Utils.showMessage(R.string.empty_password, ProfileActivity.this);
                                    } else if (mConfirmPassword.isEmpty()) {
                                        Utils.showMessage(R.string.empty_confirm_password, ProfileActivity.this);
                                    } else if (!mPassword.equalsIgnoreCase(mConfirmPassword)) {
                                        Utils.showMessage(R.string.confirm, ProfileActivity.this);
                                    } else {
                                        if (Utils.haveInternet(ProfileActivity.this)) {
                                            noInternet.setVisibility(View.GONE);
                                            scrollView.setVisibility(View.VISIBLE);
                                            //hit set profile api
                                            new FileUploadTask().execute();
                                        } else {
                                            noInternet.setVisibility(View.VISIBLE);
                                            scrollView.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    if (!mPanCard.equalsIgnoreCase("")) {
                                        Pattern pattern;
                                        Matcher matcher;
                                        final String PAN_PATTERN = "[A-Z]{5}[0-9]{4}[A-Z]{1}";
                                        pattern = Pattern.compile(PAN_PATTERN);
                                        matcher = pattern.matcher(mPanCard);
                                        if (matcher.matches()) {
                                            if (mAdharNum.isEmpty()) {
                                                Utils.showMessage(R.string.empty_adhar, ProfileActivity.this);
                                            } else if (mAdharNum.length() < 12) {
                                                Utils.showMessage(R.string.valid_adhar, ProfileActivity.this);
                                            } else if (mEmail.isEmpty()) {
                                                if (mPassword.isEmpty()) {
                                                    Utils.showMessage(R.string.empty_password, ProfileActivity.this);
                                                } else if (mConfirmPassword.isEmpty()) {
                                                    Utils.showMessage(R.string.empty_confirm_password, ProfileActivity.this);
                                                } else if (!mPassword.equalsIgnoreCase(mConfirmPassword)) {
                                                    Utils.showMessage(R.string.confirm, ProfileActivity.this);
                                                } else {
                                                    if (Utils.haveInternet(ProfileActivity.this)) {
                                                        noInternet.setVisibility(View.GONE);
                                                        scrollView.setVisibility(View.VISIBLE);
                                                        //hit set profile api
                                                        new FileUploadTask().execute();
                                                    } else {
                                                        noInternet.setVisibility(View.VISIBLE);
                                                        scrollView.setVisibility(View.GONE);
                                                    }
                                                }
                                            } else if (!Validations.isValidEmail(mEmail)) {
                                                Utils.showStringMessage("Vaild email-Id required", ProfileActivity.this);
                                            } else if (mPassword.isEmpty()) {
                                                Utils.showMessage(R.string.empty_password, ProfileActivity.this);
                                            } else if (mConfirmPassword.isEmpty()) {
                                                Utils.showMessage(R.string.empty_confirm_password, ProfileActivity.this);
                                            } else if (!mPassword.equalsIgnoreCase(mConfirmPassword)) {
                                                Utils.showMessage(R.string.confirm, ProfileActivity.this);
                                            } else {
                                                if (Utils.haveInternet(ProfileActivity.this)) {
                                                    noInternet.setVisibility(View.GONE);
                                                    scrollView.setVisibility(View.VISIBLE);
                                                    //hit set profile api
                                                    new FileUploadTask().execute();
                                                } else {
                                                    noInternet.setVisibility(View.VISIBLE);
                                                    scrollView.setVisibility(View.GONE);
                                                }
                                            }
                                        } else {
                                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                            findViewById(R.id.etPANCard).requestFocus();
                                            Utils.showStringMessage("Valid PAN Number required", ProfileActivity.this);
                                        }
                                    } else if (mAdharNum.isEmpty()) {
                                        Utils.showMessage(R.string.empty_adhar, ProfileActivity.this);
                                    } else if (mAdharNum.length() < 12) {
                                        Utils.showMessage(R.string.valid_adhar, ProfileActivity.this);
                                    } else if (mPassword.isEmpty()) {
                                        Utils.showMessage(R.string.empty_password, ProfileActivity.this);
                                    } else if (mConfirmPassword.isEmpty()) {
                                        Utils.showMessage(R.string.empty_confirm_password, ProfileActivity.this);
                                    } else if (!mPassword.equalsIgnoreCase(mConfirmPassword)) {
                                        Utils.showMessage(R.string.confirm, ProfileActivity.this);
                                    } else {
                                        if (Utils.haveInternet(ProfileActivity.this)) {
                                            noInternet.setVisibility(View.GONE);
                                            scrollView.setVisibility(View.VISIBLE);
                                            //hit set profile api
                                            new FileUploadTask().execute();
                                        } else {
                                            noInternet.setVisibility(View.VISIBLE);
                                            scrollView.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else if (mLandlineNum.length() < 10) {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                findViewById(R.id.etLandlineNum).requestFocus();
                                Utils.showMessage(R.string.valid_landline, ProfileActivity.this);
                            } else if (mHouseNum.isEmpty()) {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                findViewById(R.id.etHouse).requestFocus();
                                Utils.showMessage(R.string.empty_house_no, ProfileActivity.this);
                            } else if (mStreet.isEmpty()) {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                findViewById(R.id.etStreet).requestFocus();
                                Utils.showMessage(R.string.empty_street, ProfileActivity.this);
                            } else if (mSocietyAppartment.isEmpty()) {
                                Utils.showMessage(R.string.empty_society_apartment, ProfileActivity.this);
                            } else if (mArea.isEmpty()) {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                findViewById(R.id.etArea).requestFocus();
                                Utils.showMessage(R.string.empty_area, ProfileActivity.this);
                            } else if (mTaluka.isEmpty()) {
                                Utils.showMessage(R.string.empty_taluka, ProfileActivity.this);
                            } else if (mCity.isEmpty()) {
                                Utils.showMessage(R.string.empty_city, ProfileActivity.this);
                            } else if (mPincode.isEmpty()) {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                findViewById(R.id.etPinCode).requestFocus();
                                Utils.showMessage(R.string.empty_pincode, ProfileActivity.this);
                            } else if (mPincode.length() < 6) {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                findViewById(R.id.etPinCode).requestFocus();
                                Utils.showMessage(R.string.valid_pinCode, ProfileActivity.this);
                            } else if (!mPanCard.equalsIgnoreCase("")) {
                                Pattern pattern;
                                Matcher matcher;
                                final String PAN_PATTERN = "[A-Z]{5}[0-9]{4}[A-Z]{1}";
                                pattern = Pattern.compile(PAN_PATTERN);
                                matcher = pattern.matcher(mPanCard);
                                if (matcher.matches()) {
                                    if (mAdharNum.isEmpty()) {
                                        Utils.showMessage(R.string.empty_adhar, ProfileActivity.this);
                                    } else if (mAdharNum.length() < 12) {
                                        Utils.showMessage(R.string.valid_adhar, ProfileActivity.this);
                                    } else if (mEmail.isEmpty()) {
                                        if (mPassword.isEmpty()) {
                                            Utils.showMessage(R.string.empty_password, ProfileActivity.this);
                                        } else if (mConfirmPassword.isEmpty()) {
                                            Utils.showMessage(R.string.empty_confirm_password, ProfileActivity.this);
                                        } else if (!mPassword.equalsIgnoreCase(mConfirmPassword)) {
                                            Utils.showMessage(R.string.confirm, ProfileActivity.this);
                                        } else {
                                            if (Utils.haveInternet(ProfileActivity.this)) {
                                                noInternet.setVisibility(View.GONE);
                                                scrollView.setVisibility(View.VISIBLE);
                                                //hit set profile api
                                                new FileUploadTask().execute();
                                            } else {
                                                noInternet.setVisibility(View.VISIBLE);
                                                scrollView.setVisibility(View.GONE);
                                            }
                                        }
                                    } else if (!Validations.isValidEmail(mEmail)) {
                                        Utils.showStringMessage("Vaild email-id required", ProfileActivity.this);
                                    } else if (mPassword.isEmpty()) {
                                        Utils.showMessage(R.string.empty_password, ProfileActivity.this);
                                    } else if (mConfirmPassword.isEmpty()) {
                                        Utils.showMessage(R.string.empty_confirm_password, ProfileActivity.this);
                                    } else if (!mPassword.equalsIgnoreCase(mConfirmPassword)) {
                                        Utils.showMessage(R.string.confirm, ProfileActivity.this);
                                    } else {
                                        if (Utils.haveInternet(ProfileActivity.this)) {
                                            noInternet.setVisibility(View.GONE);
                                            scrollView.setVisibility(View.VISIBLE);
                                            //hit set profile api
                                            new FileUploadTask().execute();
                                        } else {
                                            noInternet.setVisibility(View.VISIBLE);
                                            scrollView.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    Utils.showStringMessage("Valid PAN Number required", ProfileActivity.this);
                                }
                            } else if (mAdharNum.isEmpty()) {
                                Utils.showMessage(R.string.empty_adhar, ProfileActivity.this);
                            } else if (mAdharNum.length() < 12) {
                                Utils.showMessage(R.string.valid_adhar, ProfileActivity.this);
                            } else if (mPassword.isEmpty()) {
                                Utils.showMessage(R.string.empty_password, ProfileActivity.this);
                            } else if (mConfirmPassword.isEmpty()) {
                                Utils.showMessage(R.string.empty_confirm_password, ProfileActivity.this);
                            } else if (!mPassword.equalsIgnoreCase(mConfirmPassword)) {
                                Utils.showMessage(R.string.confirm, ProfileActivity.this);
                            } else {
                                if (Utils.haveInternet(ProfileActivity.this)) {
                                    noInternet.setVisibility(View.GONE);
                                    scrollView.setVisibility(View.VISIBLE);
                                    //hit set profile api
                                    new FileUploadTask().execute();
                                } else {
                                    noInternet.setVisibility(View.VISIBLE);
                                    scrollView.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else if (mWhatsappNum.length() < 10) {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        findViewById(R.id.etWhatsAppNum).requestFocus();
                        Utils.showStringMessage("Whats App number should be 10 digit." , ProfileActivity.this);
                    } else if (mLandlineNum.length() == 0) {
                        if (mHouseNum.isEmpty()) {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            findViewById(R.id.etHouse).requestFocus();
                            Utils.showMessage(R.string.empty_house_no, ProfileActivity.this);
                        } else if (mStreet.isEmpty()) {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            findViewById(R.id.etStreet).requestFocus();
                            Utils.showMessage(R.string.empty_street, ProfileActivity.this);
                        } else if (mSocietyAppartment.isEmpty()) {
                            Utils.showMessage(R.string.empty_society_apartment, ProfileActivity.this);
                        } else if (mArea.isEmpty()) {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            findViewById(R.id.etArea).requestFocus();
                            Utils.showMessage(R.string.empty_area, ProfileActivity.this);
                        } else if (mTaluka.isEmpty()) {
                            Utils.showMessage(R.string.empty_taluka, ProfileActivity.this);
                        } else if (mCity.isEmpty()) {
                            Utils.showMessage(R.string.empty_city, ProfileActivity.this);
                        } else if (mPincode.isEmpty()) {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            findViewById(R.id.etPinCode).requestFocus();
                            Utils.showMessage(R.string.empty_pincode, ProfileActivity.this);
                        } else if (mPincode.length() < 6) {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            findViewById(R.id.etPinCode).requestFocus();
                            Utils.showMessage(R.string.valid_pinCode, ProfileActivity.this);
                        } else if (!mPanCard.equalsIgnoreCase("")) {
                            Pattern pattern;
                            Matcher matcher;
                            final String PAN_PATTERN = "[A-Z]{5}[0-9]{4}[A-Z]{1}";
                            pattern = Pattern.compile(PAN_PATTERN);
                            matcher = pattern.matcher(mPanCard);
                            if (matcher.matches()) {
                                if (mAdharNum.isEmpty()) {
                                    Utils.showMessage(R.string.empty_adhar, ProfileActivity.this);
                                } else if (mAdharNum.length() < 12) {
                                    Utils.showMessage(R.string.valid_adhar, ProfileActivity.this);
                                } else if (mEmail.isEmpty()) {
                                    if (mPassword.isEmpty()) {
                                        Utils.showMessage(R.string.empty_password, ProfileActivity.this);
                                    } else if (mConfirmPassword.isEmpty()) {
                                        Utils.showMessage(R.string.empty_confirm_password, ProfileActivity.this);
                                    } else if (!mPassword.equalsIgnoreCase(mConfirmPassword)) {
                                        Utils.showMessage(R.string.confirm, ProfileActivity.this);
                                    } else {
                                        if (Utils.haveInternet(ProfileActivity.this)) {
                                            noInternet.setVisibility(View.GONE);
                                            scrollView.setVisibility(View.VISIBLE);
                                            //hit set profile api
                                            new FileUploadTask().execute();
                                        } else {
                                            noInternet.setVisibility(View.VISIBLE);
                                            scrollView.setVisibility(View.GONE);
                                        }
                                    }
                                } else if (!Validations.isValidEmail(mEmail)) {
                                    Utils.showStringMessage("Vaild email-id required", ProfileActivity.this);
                                } else if (mPassword.isEmpty()) {
                                    Utils.showMessage(R.string.empty_password, ProfileActivity.this);
                                } else if (mConfirmPassword.isEmpty()) {
                                    Utils.showMessage(R.string.empty_confirm_password, ProfileActivity.this);
                                } else if (!mPassword.equalsIgnoreCase(mConfirmPassword)) {
                                    Utils.showMessage(R.string.confirm, ProfileActivity.this);
                                } else {
                                    if (Utils.haveInternet(ProfileActivity.this)) {
                                        noInternet.setVisibility(View.GONE);
                                        scrollView.setVisibility(View.VISIBLE);
                                        //hit set profile api
                                        new FileUploadTask().execute();
                                    } else {
                                        noInternet.setVisibility(View.VISIBLE);
                                        scrollView.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                Utils.showStringMessage("Valid PAN Number", ProfileActivity.this);
                            }
                        } else if (mAdharNum.isEmpty()) {
                            Utils.showMessage(R.string.empty_adhar, ProfileActivity.this);
                        } else if (mAdharNum.length() < 12) {
                            Utils.showMessage(R.string.valid_adhar, ProfileActivity.this);
                        } else if (mPassword.isEmpty()) {
                            Utils.showMessage(R.string.empty_password, ProfileActivity.this);
                        } else if (mConfirmPassword.isEmpty()) {
                            Utils.showMessage(R.string.empty_confirm_password, ProfileActivity.this);
                        } else if (!mPassword.equalsIgnoreCase(mConfirmPassword)) {
                            Utils.showMessage(R.string.confirm, ProfileActivity.this);
                        } else {
                            if (Utils.haveInternet(ProfileActivity.this)) {
                                noInternet.setVisibility(View.GONE);
                                scrollView.setVisibility(View.VISIBLE);
                                //hit set profile api
                                new FileUploadTask().execute();
                            } else {
                                noInternet.setVisibility(View.VISIBLE);
                                scrollView.setVisibility(View.GONE);
                            }
                        }
                    } else if (mLandlineNum.length() < 10) {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        findViewById(R.id.etLandlineNum).requestFocus();
                        Utils.showMessage(R.string.valid_landline, ProfileActivity.this);
                    } else {
                        // Both numbers pass the length checks. The last copy of the shared tail
                        // follows.
                        if (mHouseNum.isEmpty()) {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            findViewById(R.id.etHouse).requestFocus();
                            Utils.showMessage(R.string.empty_house_no, ProfileActivity.this);
                        } else if (mStreet.isEmpty()) {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            findViewById(R.id.etStreet).requestFocus();
                            Utils.showMessage(R.string.empty_street, ProfileActivity.this);
                        } else if (mSocietyAppartment.isEmpty()) {
                            Utils.showMessage(R.string.empty_society_apartment, ProfileActivity.this);
                        } else if (mArea.isEmpty()) {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            findViewById(R.id.etArea).requestFocus();
                            Utils.showMessage(R.string.empty_area, ProfileActivity.this);
                        } else if (mTaluka.isEmpty()) {
                            Utils.showMessage(R.string.empty_taluka, ProfileActivity.this);
                        } else if (mCity.isEmpty()) {
                            Utils.showMessage(R.string.empty_city, ProfileActivity.this);
                        } else if (mPincode.isEmpty()) {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            findViewById(R.id.etPinCode).requestFocus();
                            Utils.showMessage(R.string.empty_pincode, ProfileActivity.this);
                        } else if (mPincode.length() < 6) {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            findViewById(R.id.etPinCode).requestFocus();
                            Utils.showMessage(R.string.valid_pinCode, ProfileActivity.this);
                        } else if (!mPanCard.equalsIgnoreCase("")) {
                            Pattern pattern;
                            Matcher matcher;
                            final String PAN_PATTERN = "[A-Z]{5}[0-9]{4}[A-Z]{1}";
                            pattern = Pattern.compile(PAN_PATTERN);
                            matcher = pattern.matcher(mPanCard);
                            if (matcher.matches()) {
                                if (mAdharNum.isEmpty()) {
                                    Utils.showMessage(R.string.empty_adhar, ProfileActivity.this);
                                } else if (mAdharNum.length() < 12) {
                                    Utils.showMessage(R.string.valid_adhar, ProfileActivity.this);
                                } else if (mEmail.isEmpty()) {
                                    if (mPassword.isEmpty()) {
                                        Utils.showMessage(R.string.empty_password, ProfileActivity.this);
                                    } else if (mConfirmPassword.isEmpty()) {
                                        Utils.showMessage(R.string.empty_confirm_password, ProfileActivity.this);
                                    } else if (!mPassword.equalsIgnoreCase(mConfirmPassword)) {
                                        Utils.showMessage(R.string.confirm, ProfileActivity.this);
                                    } else {
                                        if (Utils.haveInternet(ProfileActivity.this)) {
                                            noInternet.setVisibility(View.GONE);
                                            scrollView.setVisibility(View.VISIBLE);
                                            //hit set profile api
                                            new FileUploadTask().execute();
                                        } else {
                                            noInternet.setVisibility(View.VISIBLE);
                                            scrollView.setVisibility(View.GONE);
                                        }
                                    }
                                } else if (!Validations.isValidEmail(mEmail)) {
                                    Utils.showStringMessage("Valid email-id required", ProfileActivity.this);
                                } else if (mPassword.isEmpty()) {
                                    Utils.showMessage(R.string.empty_password, ProfileActivity.this);
                                } else if (mConfirmPassword.isEmpty()) {
                                    Utils.showMessage(R.string.empty_confirm_password, ProfileActivity.this);
                                } else if (!mPassword.equalsIgnoreCase(mConfirmPassword)) {
                                    Utils.showMessage(R.string.confirm, ProfileActivity.this);
                                } else {
                                    if (Utils.haveInternet(ProfileActivity.this)) {
                                        noInternet.setVisibility(View.GONE);
                                        scrollView.setVisibility(View.VISIBLE);
                                        //hit set profile api
                                        new FileUploadTask().execute();
                                    } else {
                                        noInternet.setVisibility(View.VISIBLE);
                                        scrollView.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                Utils.showStringMessage("Valid PAN Number required", ProfileActivity.this);
                            }
                        } else if (mAdharNum.isEmpty()) {
                            Utils.showMessage(R.string.empty_adhar, ProfileActivity.this);
                        } else if (mAdharNum.length() < 12) {
                            Utils.showMessage(R.string.valid_adhar, ProfileActivity.this);
                        } else if (mPassword.isEmpty()) {
                            Utils.showMessage(R.string.empty_password, ProfileActivity.this);
                        } else if (mConfirmPassword.isEmpty()) {
                            Utils.showMessage(R.string.empty_confirm_password, ProfileActivity.this);
                        } else if (!mPassword.equalsIgnoreCase(mConfirmPassword)) {
                            Utils.showMessage(R.string.confirm, ProfileActivity.this);
                        } else {
                            if (Utils.haveInternet(ProfileActivity.this)) {
                                noInternet.setVisibility(View.GONE);
                                scrollView.setVisibility(View.VISIBLE);
                                //hit set profile api
                                new FileUploadTask().execute();
                            } else {
                                noInternet.setVisibility(View.VISIBLE);
                                scrollView.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // Reached only while arrayListimage is empty, that is, when no crop has
                    // succeeded since the activity opened.
                    Log.e("arrayListimage", String.valueOf(arrayListimage.size()));
                    Utils.showStringMessage("Profile Image required", ProfileActivity.this);
                }
                break;
            default:
        }
    }

    /**
     * Third copy of the pick-list flow. It reads the taluka array and sets getTalukaId. The same
     * full taluka array is shown whatever district was picked.
     */
    private void setTalukaDialog(String name) {
        talukaDialog = new Dialog(this);
        talukaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        talukaDialog.setContentView(R.layout.spinercustom);
        talukaDialog.show();
        ListView lv = (ListView) talukaDialog.findViewById(R.id.spinneritemlist);
        TextView tv = (TextView) talukaDialog.findViewById(R.id.txtdialogtitle);
        tv.setText(name);
        String getConnectionType = SharedPreferencesUtility.getSharedPrefer(getApplicationContext(), "list");
        Log.e("checkingSocietyResponse", getConnectionType);
        if (!getConnectionType.equalsIgnoreCase("1")) {
            try {
                getConnectionTypeList.clear();
                JSONObject jsonObject = new JSONObject(getConnectionType);
                Gson gson = new Gson();
                List<ConnectionType> list = gson.fromJson(String.valueOf(jsonObject.getJSONArray("data").getJSONObject(0).getJSONArray("taluka")), new TypeToken<List<ConnectionType>>() {
                }.getType());
                getConnectionTypeList.addAll(list);
                Log.e("TalukaResponse", getConnectionTypeList.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final ArrayList<String> getList = new ArrayList<>();
        for (int i = 0; i < getConnectionTypeList.size(); i++) {
            getList.add(getConnectionTypeList.get(i).getName());
        }
        lv.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_style, getList));

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                talukaDialog.dismiss();
                getTalukaId = String.valueOf(getConnectionTypeList.get(position).getId());
                Log.e("getTalukaId>>>>..", "" + getTalukaId);
                pos = position;
                ((CustomEditText) findViewById(R.id.etTaluka)).setText(getList.get(position));
            }
        });
    }



    /**
     * Shows a small chooser dialog. Each option checks storage through
     * CommonFunctions.isSdPresent, starts the capture or the pick, and dismisses the chooser
     * whether or not storage was found. The result arrives in onActivityResult.
     */
    public void chooseImageUsingCameraOrGallary() {
        camera_dialog = new Dialog(this);
        camera_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        camera_dialog.setContentView(R.layout.camera_chooser);
        ll_camera = (LinearLayout) camera_dialog.findViewById(R.id.ll_camera);
        ll_gallery = (LinearLayout) camera_dialog.findViewById(R.id.ll_gallery);
        imageView_camera = (TextView) camera_dialog.findViewById(R.id.imageView_camera);
        image_gallery = (TextView) camera_dialog.findViewById(R.id.image_gallery);
        ll_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without storage only a toast is shown, and no activity is started.
                if (CommonFunctions.isSdPresent()) {
                    TacPicture();
                } else {
                    Toast.makeText(ProfileActivity.this, "SdCard Not Present", Toast.LENGTH_SHORT).show();
                }
                camera_dialog.dismiss();
            }
        });
        ll_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonFunctions.isSdPresent()) {
                    pickImage();
                } else {
                    Toast.makeText(ProfileActivity.this, "SdCard Not Present", Toast.LENGTH_SHORT).show();
                }
                camera_dialog.dismiss();

            }
        });
        camera_dialog.show();
    }

    /**
     * Starts the camera with a fresh file name. It passes a FileProvider content URI for that file
     * as EXTRA_OUTPUT, so the camera writes the full photo there. profileImageName must keep this
     * value until onActivityResult, which rebuilds the same path from it.
     */
    public void TacPicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        profileImageName = "";
        // A new name for each capture, so a retake does not reuse the previous file name.
        profileImageName = CommonFunctions.CreateImageName();
        Log.e("profileImageName", "profileImageName" + profileImageName);
        // The authority string must match a FileProvider declared for the app; otherwise
        // getUriForFile throws before the camera starts.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.info.gngpl.provider",
                CommonFunctions.getFileLocation(this, profileImageName)));
        intent.putExtra("android.intent.extra.videoQuality", 1);
        intent.putExtra("android.intent.extra.sizeLimit", Integer.toString(1048576));
        startActivityForResult(intent, REQUEST_Camera_ACTIVITY_CODE);
    }

    /**
     * Asks for any openable image through ACTION_GET_CONTENT. The chosen item comes back as a URI
     * in the result data.
     */
    public void pickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_Gallery_ACTIVITY_CODE);
    }

    /**
     * Handles the camera, the gallery or a cancel first, then tests the crop result separately.
     * Capture and pick both start UCrop; its answer returns here with UCrop.REQUEST_CROP and goes
     * to handleCrop. Any Exception is caught by the outer try and only logged, so a failed step
     * leaves the previous photo in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == REQUEST_Camera_ACTIVITY_CODE && resultCode == RESULT_OK) {
                try {
                    isImageAvailable = true;
                    Toast.makeText(this, "Picture is taken", Toast.LENGTH_SHORT).show();
                    // Rebuilds the capture path from the name chosen in TacPicture. This local
                    // shadows the imagePATH field, which stays unchanged here.
                    String imagePATH = CommonFunctions.getFileLocation(ProfileActivity.this, profileImageName).getAbsolutePath();
                    sourceUri = Uri.parse(new File("file://" + imagePATH).toString());
                    // The crop writes its output into the app cache under the same file name as
                    // the source.
                    destinationUri = Uri.fromFile(new File(getCacheDir(), profileImageName));

                    Log.e("Camera Image Path........", profileImageName);
                    s_profileImagename = profileImageName;
                    Log.e("sourceUri_in_camera>>>", "" + sourceUri);
                    Log.e("destinationUri_in_camera>>>", "" + destinationUri);
                    Log.e("Image Name_in_camera>>>", "" + s_profileImagename);

                    // The crop is fixed to a 1:1 square, with both sides capped at screen_width
                    // minus 50, and reports back to onActivityResult.
                    UCrop.of(sourceUri, destinationUri)
                            .withAspectRatio(1, 1)
                            .withMaxResultSize((screen_width - 50), (screen_width - 50))
                            .start(ProfileActivity.this);
                } catch (Exception e) {
                    Log.e("exception....", e.toString());
                }

            } else if (requestCode == REQUEST_Gallery_ACTIVITY_CODE) {
                // A cancelled or failed gallery pick falls through silently. Because this branch
                // already matched, the RESULT_CANCELED branch below is not reached for this
                // request code.
                if (resultCode == RESULT_OK) {
                    isImageAvailable = true;
                    Toast.makeText(this, "Picture is Selected", Toast.LENGTH_SHORT).show();
                    // With null data, getData throws. The outer catch logs the exception, and no
                    // crop starts.
                    imageUri = data.getData();
                    try {
                        // The picked image is decoded at reduced size and saved into the app's own
                        // file location, so UCrop works on a local file rather than on the
                        // picker's URI.
                        Bitmap bitmap = decodeUri(imageUri);
                        profileImageName = "";
                        profileImageName = CommonFunctions.CreateImageName();
                        s_profileImagename = profileImageName;

                        imagePATH = CommonFunctions.getFileLocation(ProfileActivity.this, profileImageName).getAbsolutePath();
                        CommonFunctions.saveBitmap(bitmap, this, profileImageName);

                        sourceUri = Uri.parse(new File("file://" + imagePATH).toString());
                        destinationUri = Uri.fromFile(new File(getCacheDir(), profileImageName));
                        Log.e("Gallery Image Path........", profileImageName);
                        s_profileImagename = profileImageName;
                        Log.e("sourceUri_in_Gallery>>>", "" + sourceUri);
                        Log.e("destinationUri_in_Gallery>>>", "" + destinationUri);
                        Log.e("Image Name_in_Gallery>>>", "" + s_profileImagename);

                        UCrop.of(sourceUri, destinationUri)
                                .withAspectRatio(1, 1)
                                .withMaxResultSize((screen_width - 50), (screen_width - 50))
                                .start(ProfileActivity.this);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else if (resultCode == RESULT_CANCELED) {
                Log.e("Exception result", "RESULT_CANCELED");
                if (profileImageName == null) {
                    profileImageName = "";
                    ((CircleImageView) findViewById(R.id.profile_image)).setImageResource(R.mipmap.profile);
                }
            }

            // This test stands apart from the chain above, so it runs after whichever branch
            // matched. A cancelled crop is handled by the RESULT_CANCELED branch instead.
            if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
                // This local is only logged. handleCrop reads the output from the intent again.
                final Uri resultUri = UCrop.getOutput(data);
                Log.e("resultUri>>>>>>", "" + resultUri);
                handleCrop(resultCode, data);
            } else if (resultCode == UCrop.RESULT_ERROR) {
                final Throwable cropError = UCrop.getError(data);
                Log.e("Exception result", "" + cropError);
            }
        } catch (Exception e) {
            Log.e("Exception ", "" + e);
        }
    }

    /**
     * Shows the cropped square in the profile view, decodes it into a Bitmap, and saves it under
     * the crop's file name through CommonFunctions.saveBitmap. The saved path then becomes the
     * single entry of arrayListimage, so the upload reads that saved copy, not the cache file
     * UCrop wrote.
     */
    private void handleCrop(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            resultUri = UCrop.getOutput(data);
            Log.e("resultUriAfterCrop>>>", "" + resultUri);
            ((CircleImageView) findViewById(R.id.profile_image)).setImageURI(resultUri);
            croppedImageName = new File("" + resultUri).getName();
            Log.e("imgAfterCrop>>>", "" + croppedImageName);
            try {
                // Decodes the full crop through the content resolver. If it fails, the catch
                // leaves arrayListimage as it was before this crop.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                CommonFunctions.saveBitmap(bitmap, this, croppedImageName);
                String cropedImg_PATH = CommonFunctions.getFileLocation(ProfileActivity.this, croppedImageName).getAbsolutePath();
                Log.e("SavedImageImg_Path>>>", "" + cropedImg_PATH);
                imagePATH = cropedImg_PATH;
                // Clearing first means a second crop replaces the first photo, instead of adding a
                // second file part to the upload.
                arrayListimage.clear();
                arrayListimage.add(imagePATH);
                Log.e("arrayListimage in handle crop>>>", "" + arrayListimage.size());
                tempPathImageName.add(imagePATH);


                isImageAvailable = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            isImageAvailable = false;
            final Throwable cropError = UCrop.getError(data);
            Toast.makeText(ProfileActivity.this, cropError.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decodes in two passes. The first reads only the bounds; the second decodes with a
     * power-of-two inSampleSize chosen so both sides stay at least 800 pixels. The stream is
     * opened twice because the first pass uses it up.
     */
    private Bitmap decodeUri(Uri uri) throws FileNotFoundException {
        // Decode image size
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null, options);

        // The new size we want to scale to
        final int REQUIRED_SIZE = 800;

        // Find the correct scale value. It should be the power of 2.
        int width_tmp = options.outWidth, height_tmp = options.outHeight;
        // Worked example: 4000x3000 halves to 2000x1500 (scale 2). The next halving would give
        // 1000x750, and 750 is below 800, so the loop stops at scale 2. A 1000x900 image stops at
        // once with scale 1.
        int scale = 1;
        while (true) {
            if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        // Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        // When the bounds could not be read, outWidth is -1, -1/2 is 0, and the loop stops at
        // once, so the image decodes at full size.
        return BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null, o2);
    }

    /**
     * Runs on the worker thread from FileUploadTask. It sends one multipart request to
     * ParameterUtil.POST_PROFILE with the request type set_profile, the m* form values, the picked
     * ids and one file part per path. It returns the reply lines as the list's toString, or an
     * empty string on IOException, which onPostExecute reports as a failure.
     */
    public String uploadFile(ArrayList<String> tempPathImageName) {
        String getUrl = "";
        String charset = "UTF-8";
        // One File per path, in list order. The loop below adds them by the same index.
        File[] uploadFile = new File[tempPathImageName.size()];
        for (int i = 0; i < tempPathImageName.size(); i++) {
            uploadFile[i] = new File(tempPathImageName.get(i));
            Log.e("mutiple path of images..", i + "..." + tempPathImageName.get(i));
        }
        String requestURL = ParameterUtil.POST_PROFILE;
        Log.e("upLoadServerUri", requestURL);

        try {
            FileUploader multipart = new FileUploader(requestURL, charset);

            // Fixed header and form values sent with every request, independent of the form.
            multipart.addHeaderField("User-Agent", "CodeJava");
            multipart.addHeaderField("Test-Header", "Header-Value");
            multipart.addFormField("description", "Cool Pictures");
            multipart.addFormField("keywords", "Java,upload,Spring");

            // The request type field tells the endpoint which action this multipart body is for.
            multipart.addStringField(ParameterUtil.REQUEST, "set_profile");
            multipart.addStringField(ParameterUtil.APPLICATION_ID, mApplicationId);
            multipart.addStringField(ParameterUtil.FULL_NAME, mFullName);
            multipart.addStringField(ParameterUtil.FATHER_HUSBAND_NAME, mFatherHusband);
            multipart.addStringField(ParameterUtil.MOBILE_NUM, mMobileNum);
            multipart.addStringField(ParameterUtil.HOUSE_NUM, mHouseNum);
            multipart.addStringField(ParameterUtil.STREET, mStreet);
            // Society, taluka and district go as ids from the dialogs or the incoming profile, not
            // as the names shown in the form.
            multipart.addStringField(ParameterUtil.SOCIETY_APPARTMENT, getSocietyId);
            multipart.addStringField(ParameterUtil.AREA, mArea);
            multipart.addStringField(ParameterUtil.TALUKA, getTalukaId);
            multipart.addStringField(ParameterUtil.DISTRICT, getDistrictId);
            multipart.addStringField(ParameterUtil.PINCODE, mPincode);
            multipart.addStringField(ParameterUtil.PAN_CARD_NUM, mPanCard);
            multipart.addStringField(ParameterUtil.ADHAR_CARD_NUM, mAdharNum);
            multipart.addStringField(ParameterUtil.EMAIL, mEmail);
            // Validation requires the password and its confirmation to be equal ignoring case, and
            // this sends the password text as typed.
            multipart.addStringField(ParameterUtil.PASSWORD, mPassword);
            multipart.addStringField(ParameterUtil.LANDLINE, mLandlineNum);
            multipart.addStringField(ParameterUtil.WHATSAPP_NUM, mWhatsappNum);
            // Taken from the incoming profile in init. It is null when no profile extra was
            // passed.
            multipart.addStringField(ParameterUtil.SOCIETY_OTHER, getOtherSociety);


            Log.e(TAG, "WHATSAPPNUM" + mWhatsappNum);
            Log.e(TAG, "LANDLINENUM" + mLandlineNum);

            Log.e(TAG, multipart.toString());

            // Every path becomes a part under the same field name. With arrayListimage this is a
            // single part.
            for (int kl = 0; kl < tempPathImageName.size(); kl++) {
                multipart.addFilePart(ParameterUtil.PROFILE_IMAGE, uploadFile[kl]);
            }

            // finish sends the request and returns the reply as a list of strings. With the usual
            // list toString, a single line {...} becomes [{...}], which onPostExecute parses as a
            // JSON array.
            List<String> response = multipart.finish();
            Log.e("response", "" + response);
            getUrl = response.toString();
        } catch (IOException e) {
        }
        return getUrl;
    }

    /**
     * Moves the upload off the main thread. onPreExecute shows the blocking dialog, doInBackground
     * calls uploadFile with arrayListimage, and onPostExecute, back on the main thread, dismisses
     * the dialog and reads the reply. Submit creates a new instance each time, since an AsyncTask
     * instance can run only once.
     */
    class FileUploadTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Reads the m* fields set by onClick just before execute. The dialog blocks the form,
            // so they are not edited while this runs.
            String rtnurl = uploadFile(arrayListimage);
            Log.e("tempPathName11", "" + arrayListimage.size());
            return rtnurl;
        }

        @Override
        protected void onPostExecute(String rtnurl) {
            // Dismissed before parsing, so a reply that fails to parse still clears the dialog.
            mDialog.dismiss();
            try {
                Log.e("imageresp ..", rtnurl);
                // An empty string means uploadFile hit an IOException.
                if (!rtnurl.equalsIgnoreCase("")) {
                    // Example: a reply of [{"error":"1"}] parses to an array whose first object
                    // carries error "1".
                    JSONArray jsonArray = new JSONArray(rtnurl);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    Log.e("json msggg....>>>>>>", jsonObject.getString("error"));
                    // An error value of "1" opens UploadDocumentActivity and closes this screen.
                    // "0" shows the data text and keeps the form. Any other value does nothing,
                    // and parse failures are only logged, so the user sees no message.
                    if (jsonObject.getString("error").equalsIgnoreCase("1")) {
                        Intent i = new Intent(ProfileActivity.this, UploadDocumentActivity.class);
                        startActivity(i);
                        finish();
                    } else if (jsonObject.getString("error").equalsIgnoreCase("0")) {
                        // The data field is shown as plain text, so the server decides the wording
                        // the user sees.
                        Utils.showStringMessage(jsonObject.getString("data"), ProfileActivity.this);
                        mDialog.dismiss();
                    }
                } else {
                    // uploadFile returns nothing when the send failed.
                    Utils.showStringMessage("Something went wrong", ProfileActivity.this);
                    mDialog.dismiss();
                }
            } catch (Exception e) {
                Log.e("exc..", e.toString());
            }
        }
    }
}
