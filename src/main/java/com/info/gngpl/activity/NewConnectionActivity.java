/*
 * Lets the user fill in and submit a connection request through one of three form layouts
 * (PNG/CNG, commercial, society). The layout shown depends on the connection type picked in a list
 * dialog. At startup the activity fetches a drop-down payload and stores the raw JSON under the
 * preference key "list". Each picker dialog re-parses that string when it opens, and a row click
 * copies ids into string fields and names into read-only text fields. A submit button copies its
 * form's inputs into fields, runs an ordered validation chain, checks connectivity and calls
 * sendDataToServer. A successful reply stores the returned ids and opens OtpActivity.
 */
package com.info.gngpl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.gngpl.Custom.CustomButton;
import com.info.gngpl.Custom.CustomEditText;
import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;
import com.info.gngpl.commonfunction.IOSStyleDialog;
import com.info.gngpl.commonfunction.ParameterUtil;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.commonfunction.Utils;
import com.info.gngpl.commonfunction.Validations;
import com.info.gngpl.pojo.ConnectionType;
import com.info.gngpl.pojo.ConstituencyPojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the single click listener for every submit button and picker field wired in
 * initComponent, and onClick tells them apart by view id.
 */
public class NewConnectionActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = "NewConnectionActivity";

    /**
     * Non-cancelable progress dialog. Both network methods show it before their request, and their
     * callbacks dismiss it, so the user cannot interact while a request is running.
     */
    private IOSStyleDialog mDialog;
    private AQuery aq;
    /**
     * Holds the district id sent as DISTRICT. A district picker sets it, and so does a
     * constituency pick, which takes the district id of the chosen constituency; the one made last
     * wins. It stays null until one of them runs.
     */
    String getCityId;
    /**
     * These three ids start as "" rather than null, so the submit checks in onClick can call
     * isEmpty() on them before the user has picked anything.
     */
    String getConstituteId = "";
    String getTaluka = "";
    String getSocietyId = "";
    /**
     * Holds the id of the chosen connection type, as a string. It decides which form layout is
     * visible and is sent as CONNECTION_TYPE.
     */
    String getConnectionType;
    String mConstituency;

    private int pos;
    LinearLayout internetAvailable;
    LinearLayout internetLayout;
    /**
     * The submit branches in onClick overwrite these inputs, and sendDataToServer reads every one
     * of them. A field that the running branch does not set keeps the value from an earlier submit
     * in this activity, or stays null.
     */
    String mMobileNum, mNumFlats, mHouseNum, mStreet, mState, mPincode, mLandlineNum, mCity, mMobileCode;
    String mBusinessName, mName, mWhatsAppCode, mWhatsAppNum, mComAddress, mTaluka;
    String mSocietyName, mOtherSociety;
    /**
     * getTitleName defaults to "Mr", so NAME_TITLE always carries a value even if no title is
     * picked. getUserType is set to "1" just before the OTP screen opens.
     */
    String mAddress, mNameTitle, getTitleName = "Mr", getUserType;
    EditText etConnectionType,etLandlineNum;
    /**
     * Each picker method stores its new Dialog in one of these fields so its row click handler can
     * dismiss it. cityDialog is reused by setCityType, setSocietyCityType and setComCityType.
     * constituteDialog is reused by all three constituency pickers.
     */
    Dialog spinnerDialog, cityDialog, constituteDialog, societyDialog, talukaDialog, nameTitleDialog, titleDialog;
    CustomButton btnSubmit;
    /**
     * Holds constituency rows parsed from the stored payload. Each of the three constituency
     * pickers clears and refills it when it opens, and its click handler indexes into it by row
     * position.
     */
    private List<ConstituencyPojo> mconstitencyList;
    private List<ConnectionType> getNameTitleList;
    /**
     * Shared by the connection type, district, society, title and taluka pickers. Each one clears
     * the list and loads its own array into it before building its adapter. A click handler
     * therefore reads the rows its own dialog loaded, as long as no other picker has reloaded the
     * list since.
     */
    private List<ConnectionType> getConnectionTypeList;
    /**
     * Names the form ("PNG/CNG", "COM" or "SOCIETY") that the title and taluka dialogs write their
     * choice into. onClick sets it before a title dialog opens.
     */
    String division = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_new_connection);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Both lists must exist before any picker opens, because every picker calls clear() and
        // addAll() on them.
        getConnectionTypeList = new ArrayList<>();
        mconstitencyList = new ArrayList<>();
        setToolbar();
        initComponent();
    }

    /**
     * Plays the slide-out transition on every finish, including the finish that follows a
     * successful submit.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Hides the default action bar title, shows the custom header text instead, and makes the
     * navigation arrow act as back.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CustomTextView textView_header = (CustomTextView) findViewById(R.id.headText);
        textView_header.setText("New Connection Request");
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard first so it does not stay open while the activity goes
                // back.
                Utils.hideKeyboard(NewConnectionActivity.this);
                onBackPressed();
            }
        });
    }

    /**
     * Builds the progress dialog and the AQuery instance first, because getDropDownListFromServer,
     * called further down, shows mDialog and uses aq at once. It then registers click handlers and
     * disables the district and taluka fields, which are filled only by the constituency pickers.
     */
    private void initComponent() {
        mDialog = new IOSStyleDialog.Builder(NewConnectionActivity.this).setTitle("Please wait...").setCancelable(false).build();
        aq = new AQuery(NewConnectionActivity.this);
        ((CustomButton) findViewById(R.id.btn_Png_Cng_Submit)).setOnClickListener(NewConnectionActivity.this);
        ((CustomButton) findViewById(R.id.btnSocietySubmit)).setOnClickListener(NewConnectionActivity.this);
        ((CustomButton) findViewById(R.id.btnComSubmit)).setOnClickListener(NewConnectionActivity.this);
        ((CustomEditText) findViewById(R.id.etSpnSociety)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rlConnectionType)).setOnClickListener(this);
        ((CustomEditText) findViewById(R.id.etSpnConstituentcy)).setOnClickListener(NewConnectionActivity.this);
        ((CustomEditText) findViewById(R.id.etDistrict)).setOnClickListener(NewConnectionActivity.this);
        ((CustomEditText) findViewById(R.id.etSpnComConstituentcy)).setOnClickListener(NewConnectionActivity.this);
        ((CustomEditText) findViewById(R.id.etSocietyConstituentcy)).setOnClickListener(NewConnectionActivity.this);
        ((CustomEditText) findViewById(R.id.etComDistrict)).setOnClickListener(NewConnectionActivity.this);
        ((CustomEditText) findViewById(R.id.etSocietyDistrict)).setOnClickListener(NewConnectionActivity.this);
        ((CustomEditText) findViewById(R.id.etTaluka)).setOnClickListener(NewConnectionActivity.this);
        ((CustomEditText) findViewById(R.id.etComTaluka)).setOnClickListener(NewConnectionActivity.this);
        ((CustomEditText) findViewById(R.id.etSocityTaluka)).setOnClickListener(NewConnectionActivity.this);
        ((CustomEditText) findViewById(R.id.etNameTitle)).setOnClickListener(NewConnectionActivity.this);
        ((CustomEditText) findViewById(R.id.etComNameTitle)).setOnClickListener(NewConnectionActivity.this);
        ((CustomEditText) findViewById(R.id.etSocietyTitle)).setOnClickListener(NewConnectionActivity.this);
        ((CustomEditText) findViewById(R.id.etConnectionType)).setOnClickListener(this);
        ((CustomEditText) findViewById(R.id.etComDistrict)).setEnabled(false);
        ((CustomEditText) findViewById(R.id.etTaluka)).setEnabled(false);
        ((CustomEditText) findViewById(R.id.etDistrict)).setEnabled(false);
        ((CustomEditText) findViewById(R.id.etTaluka)).setEnabled(false);
        ((CustomEditText) findViewById(R.id.etComTaluka)).setEnabled(false);
        ((CustomEditText) findViewById(R.id.etComDistrict)).setEnabled(false);
        ((CustomEditText) findViewById(R.id.etSocietyDistrict)).setEnabled(false);
        ((CustomEditText) findViewById(R.id.etSocityTaluka)).setEnabled(false);
        // The fetch is asynchronous. Its callback runs after this method returns, so a picker
        // opened before the reply arrives finds only what "list" held earlier.
        getDropDownListFromServer();
        // Adds keyboard "next" navigation across the fields of all three forms.
        setEditTextFocus();
        // Every submit attempt toggles these two panels: internetAvailable is shown when a
        // connection exists, and internetLayout is shown when there is none.
        internetAvailable = (LinearLayout) findViewById(R.id.internetAvailable);
        internetLayout = (LinearLayout) findViewById(R.id.internetLayout);
        // btnSubmit only re-checks connectivity and swaps the two panels; it does not send
        // anything.
        btnSubmit = (CustomButton) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(NewConnectionActivity.this);
    }

    /**
     * Chains the keyboard's "next" action through each form. For PNG/CNG the order is name →
     * mobile → WhatsApp → landline → house → street → state → PIN. For commercial it is business →
     * contact → mobile → WhatsApp → landline → address → street → state → PIN. For society it is
     * name → contact → mobile → WhatsApp → landline → flats → address → street → state → PIN.
     */
    private void setEditTextFocus() {

        ((CustomEditText) findViewById(R.id.etFullName)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_NEXT moves focus. Done, go and other actions fall through.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    ((CustomEditText) findViewById(R.id.etMobileNum)).requestFocus();
                    // Returning true consumes the action, so the framework does not also run its
                    // own next-focus search.
                    return true;
                }
                // Returning false leaves every other editor action to the default handling.
                return false;
            }
        });


        ((CustomEditText) findViewById(R.id.etMobileNum)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    ((CustomEditText) findViewById(R.id.etWhatsappNum)).requestFocus();
                    return true;
                }
                return false;
            }
        });

        ((CustomEditText) findViewById(R.id.etWhatsappNum)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    ((CustomEditText) findViewById(R.id.etLandlineNum)).requestFocus();
                    return true;
                }
                return false;
            }
        });

        ((CustomEditText) findViewById(R.id.etLandlineNum)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    ((CustomEditText) findViewById(R.id.etHouseNum)).requestFocus();
                    return true;
                }
                return false;
            }
        });
        ((CustomEditText) findViewById(R.id.etHouseNum)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    ((CustomEditText) findViewById(R.id.etStreet)).requestFocus();
                    return true;
                }
                return false;
            }
        });

        ((CustomEditText) findViewById(R.id.etHouseNum)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    ((CustomEditText) findViewById(R.id.etStreet)).requestFocus();
                    return true;
                }
                return false;
            }
        });
        ((CustomEditText) findViewById(R.id.etStreet)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    ((CustomEditText) findViewById(R.id.etState)).requestFocus();
                    return true;
                }
                return false;
            }
        });
        ((CustomEditText) findViewById(R.id.etState)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    ((CustomEditText) findViewById(R.id.etPinCode)).requestFocus();
                    return true;
                }
                return false;
            }
        });
        ((CustomEditText) findViewById(R.id.etComBusinessName)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    ((CustomEditText) findViewById(R.id.etComContactPerson)).requestFocus();
                    return true;
                }
                return false;
            }
        });

        ((CustomEditText) findViewById(R.id.etComContactPerson)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    ((CustomEditText) findViewById(R.id.etComMobileNum)).requestFocus();
                    return true;
                }
                return false;
            }
        });

        ((CustomEditText) findViewById(R.id.etComMobileNum)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    ((CustomEditText) findViewById(R.id.etComWhatsAppNum)).requestFocus();
                    return true;
                }
                return false;
            }
        });

        ((CustomEditText) findViewById(R.id.etComWhatsAppNum)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    ((CustomEditText) findViewById(R.id.etComLandlineNum)).requestFocus();
                    return true;
                }
                return false;
            }
        });
        ((CustomEditText) findViewById(R.id.etComLandlineNum)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    ((CustomEditText) findViewById(R.id.etComAddress)).requestFocus();
                    return true;
                }
                return false;
            }
        });
        ((CustomEditText) findViewById(R.id.etComAddress)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    ((CustomEditText) findViewById(R.id.etComStreet)).requestFocus();
                    return true;
                }
                return false;
            }
        });

        ((CustomEditText) findViewById(R.id.etComStreet)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    ((CustomEditText) findViewById(R.id.etComState)).requestFocus();
                    return true;
                }
                return false;
            }
        });
        ((CustomEditText) findViewById(R.id.etComState)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    ((CustomEditText) findViewById(R.id.etComPinCode)).requestFocus();
                    return true;
                }
                return false;
            }
        });
        ((CustomEditText) findViewById(R.id.etComState)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    ((CustomEditText) findViewById(R.id.etComPinCode)).requestFocus();
                    return true;
                }
                return false;
            }
        });

        ((CustomEditText) findViewById(R.id.etSocietyName)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    ((CustomEditText) findViewById(R.id.etSocietyContactName)).requestFocus();
                    return true;
                }
                return false;
            }
        });

        ((CustomEditText) findViewById(R.id.etSocietyContactName)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    ((CustomEditText) findViewById(R.id.etSocietyMobileNum)).requestFocus();
                    return true;
                }
                return false;
            }
        });

        ((CustomEditText) findViewById(R.id.etSocietyMobileNum)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    ((CustomEditText) findViewById(R.id.etSocietyWhatsAppNum)).requestFocus();
                    return true;
                }
                return false;
            }
        });
        ((CustomEditText) findViewById(R.id.etSocietyWhatsAppNum)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    ((CustomEditText) findViewById(R.id.etSocietyLandlineNum)).requestFocus();
                    return true;
                }
                return false;
            }
        });
        ((CustomEditText) findViewById(R.id.etSocietyLandlineNum)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    ((CustomEditText) findViewById(R.id.etSocietyFlatNum)).requestFocus();
                    return true;
                }
                return false;
            }
        });
        ((CustomEditText) findViewById(R.id.etSocietyFlatNum)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    ((CustomEditText) findViewById(R.id.etSocietyAddress)).requestFocus();
                    return true;
                }
                return false;
            }
        });
        ((CustomEditText) findViewById(R.id.etSocietyAddress)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    ((CustomEditText) findViewById(R.id.etSocietyStreet)).requestFocus();
                    return true;
                }
                return false;
            }
        });
        ((CustomEditText) findViewById(R.id.etSocietyStreet)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    ((CustomEditText) findViewById(R.id.etSocietyState)).requestFocus();
                    return true;
                }
                return false;
            }
        });

        ((CustomEditText) findViewById(R.id.etSocietyState)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    ((CustomEditText) findViewById(R.id.etSocietyPinCode)).requestFocus();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * District picker for the PNG/CNG form. It parses data[0].districts from the stored payload
     * into getConnectionTypeList and shows the names in a list. A row click stores that row's id
     * in getCityId and writes the name into etDistrict.
     */
    private void setCityType(String district) {
        cityDialog = new Dialog(NewConnectionActivity.this);
        cityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cityDialog.setContentView(R.layout.spinercustom);
        cityDialog.show();
        ListView listView = (ListView) cityDialog.findViewById(R.id.spinneritemlist);
        TextView textView = (TextView) cityDialog.findViewById(R.id.txtdialogtitle);
        textView.setText(district);
        // Reads back the complete drop-down response that getDropDownListFromServer saved, every
        // time the dialog opens.
        String checkingSocietyResponse = SharedPreferencesUtility.getSharedPrefer(getApplicationContext(), "list");
        Log.e("checkingSocietyResponse", checkingSocietyResponse);
        // Parsing is skipped when the stored value equals "1". In that case the shared list is not
        // cleared and still holds whatever the previous picker loaded.
        if (!checkingSocietyResponse.equalsIgnoreCase("1")) {
            try {
                // The list is cleared before parsing so rows from another picker never mix in. If
                // parsing throws after this point, the dialog shows an empty list.
                getConnectionTypeList.clear();
                JSONObject jsonObject = new JSONObject(checkingSocietyResponse);
                Gson gson = new Gson();
                JSONArray array = jsonObject.getJSONArray("data");
                // Only the first element of "data" is read; every picker looks up its own array
                // inside this one object.
                JSONObject obj = array.getJSONObject(0);
                JSONArray mapData = obj.getJSONArray("districts");
                // The TypeToken keeps the generic element type for Gson. String.valueOf on the
                // JSONArray yields its JSON text, which Gson then maps into ConnectionType
                // objects.
                List<ConnectionType> myObjects = gson.fromJson(String.valueOf(mapData), new TypeToken<List<ConnectionType>>() {
                }.getType());
                getConnectionTypeList.addAll(myObjects);
                Log.e("SocietyResponse", getConnectionTypeList.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Row i of listName matches element i of getConnectionTypeList, and the click handler
        // relies on that to turn a tapped position into an id.
        List<String> listName = new ArrayList<String>();
        for (int i = 0; i < getConnectionTypeList.size(); i++) {
            listName.add(getConnectionTypeList.get(i).getName());
        }
        ArrayAdapter<String> myAdapter = new ArrayAdapter<>(NewConnectionActivity.this, R.layout.spinner_style, listName);
        listView.setAdapter(myAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                cityDialog.dismiss();
                // The id is stored as a string because sendDataToServer's map accepts only string
                // values.
                getCityId = String.valueOf(getConnectionTypeList.get(i).getId());
                Log.e("Society_ID", "" + getCityId);
                pos = i;
                CustomEditText mEdit = findViewById(R.id.etDistrict);
                mEdit.setText(listName.get(i));
            }
        });
    }

    /**
     * Connection type picker. It loads data[0].connection_type into the shared list, and a row
     * click decides which of the three form layouts is visible.
     */
    private void setConnectionType(String connectionType) {
        spinnerDialog = new Dialog(NewConnectionActivity.this);
        spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinnerDialog.setContentView(R.layout.spinercustom);
        spinnerDialog.show();
        ListView listView = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
        TextView textView = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
        textView.setText(connectionType);
        String dResponse = SharedPreferencesUtility.getSharedPrefer(getApplicationContext(), "list");
        if (!dResponse.equalsIgnoreCase("1")) {
            try {
                getConnectionTypeList.clear();
                JSONObject jsonObject = new JSONObject(dResponse);
                Gson gson = new Gson();
                JSONArray array = jsonObject.getJSONArray("data");
                JSONObject obj = array.getJSONObject(0);
                JSONArray mapData = obj.getJSONArray("connection_type");
                List<ConnectionType> myObjects = gson.fromJson(String.valueOf(mapData), new TypeToken<List<ConnectionType>>() {
                }.getType());
                getConnectionTypeList.addAll(myObjects);
                Log.e("dResponse", getConnectionTypeList.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<String> list = new ArrayList<String>();
        for (int i = 0; i < getConnectionTypeList.size(); i++) {
            list.add(getConnectionTypeList.get(i).getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(NewConnectionActivity.this, R.layout.spinner_style, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                spinnerDialog.dismiss();
                // The chosen id is kept as a string. The branches below compare it as text, and it
                // is later sent as CONNECTION_TYPE.
                getConnectionType = String.valueOf(getConnectionTypeList.get(i).getId());
                Log.e("CountryNo..", "" + getConnectionType);
                LinearLayout linearLayout = findViewById(R.id.llPng_Cng);
                LinearLayout llCommercialLayout = findViewById(R.id.llCommercial);
                LinearLayout llSocietyLayout = findViewById(R.id.llSociety);
                // Ids "4" and "5" show llPng_Cng, "6" and "7" show llCommercial, and "10" shows
                // llSociety. For example, tapping a row whose id is 6 makes the commercial layout
                // visible and hides the other two. Any other id leaves all three visibilities as
                // they were, although etConnectionType still shows the new name.
                if (getConnectionType.equalsIgnoreCase("4")) {

                    linearLayout.setVisibility(View.VISIBLE);
                    llCommercialLayout.setVisibility(View.GONE);
                    llSocietyLayout.setVisibility(View.GONE);
                } else if (getConnectionType.equalsIgnoreCase("5")) {
                    linearLayout.setVisibility(View.VISIBLE);
                    llCommercialLayout.setVisibility(View.GONE);
                    llSocietyLayout.setVisibility(View.GONE);
                } else if (getConnectionType.equalsIgnoreCase("6")) {
                    linearLayout.setVisibility(View.GONE);
                    llCommercialLayout.setVisibility(View.VISIBLE);
                    llSocietyLayout.setVisibility(View.GONE);
                } else if (getConnectionType.equalsIgnoreCase("7")) {
                    linearLayout.setVisibility(View.GONE);
                    llCommercialLayout.setVisibility(View.VISIBLE);
                    llSocietyLayout.setVisibility(View.GONE);
                } else if (getConnectionType.equalsIgnoreCase("10")) {
                    linearLayout.setVisibility(View.GONE);
                    llCommercialLayout.setVisibility(View.GONE);
                    llSocietyLayout.setVisibility(View.VISIBLE);
                }
                pos = i;
                CustomEditText mEdit = findViewById(R.id.etConnectionType);
                mEdit.setText(list.get(i));
            }
        });
    }

    /**
     * Constituency picker for the PNG/CNG form. It uses ConstituencyPojo rows, so a single pick
     * supplies the constituency, taluka and district together.
     */
    private void setConstituteDialog(String constituent) {
        Log.e("hiii", "hiii");
        constituteDialog = new Dialog(NewConnectionActivity.this);
        constituteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        constituteDialog.setContentView(R.layout.spinercustom);
        constituteDialog.show();
        ListView listView = (ListView) constituteDialog.findViewById(R.id.spinneritemlist);
        TextView textView = (TextView) constituteDialog.findViewById(R.id.txtdialogtitle);
        textView.setText(constituent);
        String checkingSocietyResponse = SharedPreferencesUtility.getSharedPrefer(getApplicationContext(), "list");
        Log.e("checkingSocietyResponse", checkingSocietyResponse);
        if (!checkingSocietyResponse.equalsIgnoreCase("1")) {
            try {
                mconstitencyList.clear();
                JSONObject jsonObject = new JSONObject(checkingSocietyResponse);
                Gson gson = new Gson();
                JSONArray array = jsonObject.getJSONArray("data");
                JSONObject obj = array.getJSONObject(0);
                JSONArray mapData = obj.getJSONArray("constituency");
                List<ConstituencyPojo> myObjects1 = gson.fromJson(String.valueOf(mapData), new TypeToken<List<ConstituencyPojo>>() {
                }.getType());
                mconstitencyList.addAll(myObjects1);
                Log.e("ConstituencyPojo", mconstitencyList.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<String> list = new ArrayList<String>();
        for (int i = 0; i < mconstitencyList.size(); i++) {
            list.add(mconstitencyList.get(i).getName());
            Log.e("GetTalukaName", mconstitencyList.get(i).getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(NewConnectionActivity.this, R.layout.spinner_style, list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // One pick sets three ids that submit depends on: getTaluka becomes TALUKA,
                // getConstituteId becomes CONSTITUENCY, and getCityId becomes DISTRICT. It
                // replaces any district chosen earlier.
                getTaluka = String.valueOf(mconstitencyList.get(i).getTalukaId());
                constituteDialog.dismiss();
                getConstituteId = String.valueOf(mconstitencyList.get(i).getId());
                getCityId = String.valueOf(mconstitencyList.get(i).getDistrictsId());
                Log.e("getConstituteID..", "" + getConstituteId);
                Log.e("GetTalukaName", mconstitencyList.get(i).getTalukaName());
                pos = i;
                CustomEditText mEdit = findViewById(R.id.etSpnConstituentcy);
                mEdit.setText(list.get(i));
                // The taluka and district fields were disabled in initComponent, so this is where
                // they get their text. The PNG/CNG submit reads etDistrict into mCity and rejects
                // it when empty.
                CustomEditText mEdit1 = findViewById(R.id.etTaluka);
                mEdit1.setText(mconstitencyList.get(i).getTalukaName());
                CustomEditText mEdit2 = findViewById(R.id.etDistrict);
                mEdit2.setText(mconstitencyList.get(i).getDistrictName());
            }
        });
    }


    /**
     * Society or apartment picker. It loads data[0].society_or_appartment into the shared list and
     * stores the picked id in getSocietyId, which the PNG/CNG submit requires.
     */
    private void setSocietyDialog(String connectionType) {
        Log.e("HELL_SO", "HELLO_SO");
        societyDialog = new Dialog(NewConnectionActivity.this);
        societyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        societyDialog.setContentView(R.layout.spinercustom);
        societyDialog.show();
        ListView listView = (ListView) societyDialog.findViewById(R.id.spinneritemlist);
        TextView textView = (TextView) societyDialog.findViewById(R.id.txtdialogtitle);
        textView.setText(connectionType);
        String checkingSocietyResponse = SharedPreferencesUtility.getSharedPrefer(getApplicationContext(), "list");
        Log.e("checkingSocietyResponse", checkingSocietyResponse);
        if (!checkingSocietyResponse.equalsIgnoreCase("1")) {
            try {
                getConnectionTypeList.clear();
                JSONObject jsonObject = new JSONObject(checkingSocietyResponse);
                Gson gson = new Gson();
                JSONArray array = jsonObject.getJSONArray("data");
                JSONObject obj = array.getJSONObject(0);
                JSONArray mapData = obj.getJSONArray("society_or_appartment");
                List<ConnectionType> myObjects = gson.fromJson(String.valueOf(mapData), new TypeToken<List<ConnectionType>>() {
                }.getType());
                getConnectionTypeList.addAll(myObjects);
                Log.e("SocietyResponse", getConnectionTypeList.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<String> list = new ArrayList<String>();
        for (int i = 0; i < getConnectionTypeList.size(); i++) {
            list.add(getConnectionTypeList.get(i).getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(NewConnectionActivity.this, R.layout.spinner_style, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                societyDialog.dismiss();
                getSocietyId = String.valueOf(getConnectionTypeList.get(i).getId());
                Log.e("getSocietyID..", "" + getSocietyId);
                pos = i;
                CustomEditText mEdit = findViewById(R.id.etSpnSociety);
                mEdit.setText(list.get(i));

                // Id "0" shows the free-text society field and its layout, and the PNG/CNG submit
                // then requires text in it. Any other id hides them. Text typed earlier stays in
                // the field, though, and is still read into mOtherSociety and sent as
                // SOCIETY_OTHER.
                if (getSocietyId.equalsIgnoreCase("0")) {
                    CustomEditText editText = findViewById(R.id.etOtherSociety);
                    editText.setVisibility(View.VISIBLE);
                    TextInputLayout layout = findViewById(R.id.tlSocietyName);
                    layout.setVisibility(View.VISIBLE);
                } else {
                    CustomEditText editText = findViewById(R.id.etOtherSociety);
                    editText.setVisibility(View.GONE);
                    TextInputLayout layout = findViewById(R.id.tlSocietyName);
                    layout.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Builds one parameter map holding every request field, whichever form was submitted. Values
     * come from the fields set by the last submit branch and by the pickers. The map is POSTed to
     * POST_SAVE_CONNECTION, and the reply is expected to be a JSON object.
     */
    private void sendDataToServer() {
        // Shown before the request is queued; the callback dismisses it.
        mDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put(ParameterUtil.REQUEST, "save_connection_request");
        params.put(ParameterUtil.CONNECTION_TYPE, getConnectionType);
        // mName feeds both FULL_NAME and CONTACT_PERSON, so each form's single name field fills
        // both parameters.
        params.put(ParameterUtil.FULL_NAME, mName);
        params.put(ParameterUtil.MOBILE_NUM, mMobileNum);
        params.put(ParameterUtil.TALUKA, getTaluka);
        params.put(ParameterUtil.CONTACT_PERSON, mName);
        params.put(ParameterUtil.BUILDER_SOIETY_NAME, mSocietyName);
        params.put(ParameterUtil.HOUSE_NUM, mHouseNum);
        params.put(ParameterUtil.BUSINESS_NAME, mBusinessName);
        params.put(ParameterUtil.FLAT_NUM, mNumFlats);
        params.put(ParameterUtil.NAME_TITLE, getTitleName);
        params.put(ParameterUtil.SOCIETY_APPARTMENT, getSocietyId);
        params.put(ParameterUtil.WHATSAPP_NUM, mWhatsAppNum);
        params.put(ParameterUtil.CONSTITUENCY, getConstituteId);
        // ADDRESS comes from mComAddress, which only the commercial and society submit branches
        // set.
        params.put(ParameterUtil.ADDRESS, mComAddress);
        params.put(ParameterUtil.STREET, mStreet);
        params.put(ParameterUtil.DISTRICT, getCityId);
        params.put(ParameterUtil.STATE, mState);
        params.put(ParameterUtil.PINCODE, mPincode);
        params.put(ParameterUtil.LANDLINE, mLandlineNum);
        params.put(ParameterUtil.SOCIETY_OTHER, mOtherSociety);
        Log.e("getConnectionType11", getConnectionType);
        Log.e(TAG, "CHECKSENDINGPARAMETER" + params.toString());
        try {
            // The call is asynchronous, so this method returns as soon as the request is queued.
            // The outer catch covers only exceptions thrown while starting the call.
            aq.ajax(ParameterUtil.POST_SAVE_CONNECTION, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject response, AjaxStatus status) {
                    // the response may carry the OTP, so only the status code is logged
                    Log.e("--", "CONTENT Res---> status " + status.getCode());
                    // Dismissed before parsing, so a parse failure in the try below does not leave
                    // the progress dialog on screen.
                    mDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        // An "error" value of "1" takes the success path, "0" shows the server's
                        // own message, and any other value shows a generic message. A reply
                        // without an "error" key makes getString throw; the catch below logs it
                        // and nothing is shown.
                        if (jsonObject.getString("error").equalsIgnoreCase("1")) {

                            Log.e("hetMan", "HeyMan");
                            JSONObject object = jsonObject.getJSONObject("data");
                            Log.e("heyResponse", object.getString("application_id"));
                            // Both values are saved before the OTP screen starts. If
                            // "mobile_number" is missing, the second getString throws after
                            // application_id is already saved, and the OTP screen does not open.
                            SharedPreferencesUtility.setSharedPrefer(NewConnectionActivity.this, "application_id", object.getString("application_id"));
                            SharedPreferencesUtility.setSharedPrefer(NewConnectionActivity.this, "mobile_num", object.getString("mobile_number"));

                            Intent intent = new Intent(NewConnectionActivity.this, OtpActivity.class);
                            getUserType = "1";
                            Bundle bundle = new Bundle();
                            // The OTP screen receives TYPE "1" in its extras bundle.
                            bundle.putString("TYPE", getUserType);
                            intent.putExtras(bundle);
                            NewConnectionActivity.this.startActivity(intent);
                            // Finishing this activity removes the form from the back stack, so
                            // going back from the OTP screen does not return here.
                            NewConnectionActivity.this.finish();
                            Log.e("NEWTYPE)@", getUserType);

                        } else if (jsonObject.getString("error").equalsIgnoreCase("0")) {
                            // optString returns an empty string when "data" is absent, so the
                            // message shown may be blank.
                            Utils.showStringMessage(response.optString("data"), NewConnectionActivity.this);
                            Log.e("inside error 0", "inside error 0");
                        } else {
                            Utils.showStringMessage("Something went wrong", NewConnectionActivity.this);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends a single "drop_down_list" request. On success it stores the raw reply text under
     * "list", where every picker dialog parses it on open.
     */
    private void getDropDownListFromServer() {
        mDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put(ParameterUtil.REQUEST, "drop_down_list");
        Log.e(TAG, "INPUT RESPONSE--->" + params.toString());
        try {
            aq.ajax(ParameterUtil.POST_DROP_DOWN, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject response, AjaxStatus status) {
                    // No response body when the request fails
                    if (response == null) {
                        mDialog.dismiss();
                        Utils.showStringMessage("Something went wrong", NewConnectionActivity.this);
                        return;
                    }
                    // Logged only after the null check above, because calling toString on a null
                    // response would throw.
                    Log.e(TAG, "CONTENT Res--->" + response.toString());
                    Log.e(TAG, "URL RESPONSE--->" + url.toString());
                    mDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());

                        if (jsonObject.getString("error").equalsIgnoreCase("1")) {
                            // Stores the whole response rather than only "data", because the
                            // pickers navigate data[0] themselves.
                            SharedPreferencesUtility.setSharedPrefer(NewConnectionActivity.this, "list", response.toString());
                            // Read back here only to log what was stored.
                            String dropDownList = SharedPreferencesUtility.getSharedPrefer(NewConnectionActivity.this.getApplicationContext(), "list");
                            Log.e("heyDropDown", dropDownList);
                        } else if (jsonObject.getString("error").equalsIgnoreCase("0")) {
                            // On "0", tvInfo becomes visible alongside the server's message.
                            TextView tvInfo = NewConnectionActivity.this.findViewById(R.id.tvInfo);
                            tvInfo.setVisibility(View.VISIBLE);
                            Utils.showStringMessage(response.optString("data"), NewConnectionActivity.this);
                            Log.e("inside error 0", "inside error 0");
                        } else {
                            Utils.showStringMessage("Something went wrong", NewConnectionActivity.this);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Dispatches on view id. The three submit cases each read their form, run checks in a fixed
     * order and stop at the first failure, showing one message. Only a form that passes every
     * check reaches the connectivity check and the send.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_Png_Cng_Submit:
                // PNG/CNG branch. Only the name is trimmed. A name of "   " becomes "" and
                // triggers the empty-name message, while other fields keep surrounding spaces.
                mMobileNum = ((CustomEditText) findViewById(R.id.etMobileNum)).getText().toString();
                mHouseNum = ((CustomEditText) findViewById(R.id.etHouseNum)).getText().toString();
                mMobileCode = ((CustomEditText) findViewById(R.id.etMobileCode)).getText().toString();
                Log.e("Hello111Name2", mMobileCode);
                mWhatsAppNum = ((CustomEditText) findViewById(R.id.etWhatsappNum)).getText().toString();
                Log.e("Hello111Name3", mWhatsAppNum);
                mWhatsAppCode = ((CustomEditText) findViewById(R.id.etCodeWhatsappNum)).getText().toString();
                Log.e("Hello111Name4", mWhatsAppCode);
                mPincode = ((CustomEditText) findViewById(R.id.etPinCode)).getText().toString();
                Log.e("Hello111Name5", mPincode);
                mStreet = ((CustomEditText) findViewById(R.id.etStreet)).getText().toString();
                Log.e("Hello111Name5", mStreet);
                mState = ((CustomEditText) findViewById(R.id.etState)).getText().toString();
                Log.e("Hello111Name6", mState);
                mNameTitle = ((CustomEditText) findViewById(R.id.etNameTitle)).getText().toString();
                Log.e("Hello111Name7", mNameTitle);
                mName = ((CustomEditText) findViewById(R.id.etFullName)).getText().toString().trim();
                Log.e("Hello111Name7", mName);
                mCity = ((CustomEditText) findViewById(R.id.etDistrict)).getText().toString();
                mLandlineNum = ((CustomEditText) findViewById(R.id.etLandlineNum)).getText().toString();
                mOtherSociety =  ((CustomEditText) findViewById(R.id.etOtherSociety)).getText().toString();

                // Name problems scroll the form, focus the field and show a resource message.
                // Several later checks only show a message.
                if (mName.isEmpty()) {
                    ((ScrollView) findViewById(R.id.scrollView)).fullScroll(ScrollView.FOCUS_DOWN);
                    findViewById(R.id.etFullName).requestFocus();
                    Utils.showMessage(R.string.mEmpty_name, NewConnectionActivity.this);
                } else if (!Validations.isValidName(mName)) {
                    ((ScrollView) findViewById(R.id.scrollView)).fullScroll(ScrollView.FOCUS_DOWN);
                    findViewById(R.id.etFullName).requestFocus();
                    Utils.showMessage(R.string.valid_name, NewConnectionActivity.this);
                } else if (mMobileNum.isEmpty()) {
                    ((ScrollView) findViewById(R.id.scrollView)).fullScroll(ScrollView.FOCUS_DOWN);
                    findViewById(R.id.etMobileNum).requestFocus();
                    Utils.showMessage(R.string.mEmpty_mobile, NewConnectionActivity.this);
                } else if (mMobileNum.length() < 10) {
                    ((ScrollView) findViewById(R.id.scrollView)).fullScroll(ScrollView.FOCUS_DOWN);
                    findViewById(R.id.etMobileNum).requestFocus();
                    // The mobile check is by length only. "98765" has 5 characters and fails here;
                    // any input of 10 or more characters passes.
                    Utils.showMessage(R.string.valid_mobile, NewConnectionActivity.this);
                } else if (getSocietyId.isEmpty()) {
                    // A society must be picked before the constituency is checked.
                    Utils.showMessage(R.string.m_society, NewConnectionActivity.this);
                } else if (getSocietyId.equalsIgnoreCase("0") && mOtherSociety.isEmpty()){
                    // With society id "0", the typed name in etOtherSociety is required as well.
                    Utils.showStringMessage("Society/Apartment name required", NewConnectionActivity.this);
                }
                else if (getConstituteId.isEmpty()) {
                    // An empty getConstituteId means no constituency pick has happened yet in this
                    // activity.
                    Utils.showMessage(R.string.m_constituency, NewConnectionActivity.this);
                } else if (mHouseNum.isEmpty()) {
                    Utils.showMessage(R.string.m_house, NewConnectionActivity.this);
                } else if (mStreet.isEmpty()) {
                    Utils.showMessage(R.string.m_street, NewConnectionActivity.this);
                } else if (getTaluka.isEmpty()) {
                    Utils.showMessage(R.string.m_taluka, NewConnectionActivity.this);
                } else if (mCity.isEmpty()) {
                    // mCity is the text of the disabled etDistrict, which a constituency pick
                    // fills.
                    Utils.showMessage(R.string.m_district, NewConnectionActivity.this);
                } else if (mPincode.length() == 0) {
                    // PIN rules are by length only: an empty value gets m_pincode, "38001" (5
                    // characters) gets valid_pinCode, and 6 or more characters pass.
                    Utils.showMessage(R.string.m_pincode, NewConnectionActivity.this);
                } else if (mPincode.length() < 6) {
                    Utils.showMessage(R.string.valid_pinCode, NewConnectionActivity.this);
                } else {
                    // Connectivity is checked only after validation passes. Without a connection
                    // nothing is sent and internetLayout is shown, so the user must tap submit
                    // again.
                    if (Utils.haveInternet(NewConnectionActivity.this)) {
                        internetAvailable.setVisibility(View.VISIBLE);
                        internetLayout.setVisibility(View.GONE);
                        sendDataToServer();
                    } else {
                        internetAvailable.setVisibility(View.GONE);
                        internetLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.btnComSubmit:

                // Commercial branch. mCity is read from the constituency field
                // etSpnComConstituentcy, and mTaluka from etComTaluka, which the commercial
                // constituency picker fills.
                mBusinessName = ((CustomEditText) findViewById(R.id.etComBusinessName)).getText().toString();
                mNameTitle = ((CustomEditText) findViewById(R.id.etComNameTitle)).getText().toString();
                mName = ((CustomEditText) findViewById(R.id.etComContactPerson)).getText().toString();
                mMobileCode = ((CustomEditText) findViewById(R.id.etComCodeMobileNum)).getText().toString();
                mMobileNum = ((CustomEditText) findViewById(R.id.etComMobileNum)).getText().toString();
                mWhatsAppCode = ((CustomEditText) findViewById(R.id.etComCodeWhatsAppNum)).getText().toString();
                mWhatsAppNum = ((CustomEditText) findViewById(R.id.etComWhatsAppNum)).getText().toString();
                mLandlineNum = ((CustomEditText) findViewById(R.id.etComLandlineNum)).getText().toString();
                mComAddress = ((CustomEditText) findViewById(R.id.etComAddress)).getText().toString();
                mStreet = ((CustomEditText) findViewById(R.id.etComStreet)).getText().toString();
                mTaluka = ((CustomEditText) findViewById(R.id.etComTaluka)).getText().toString();
                mState = ((CustomEditText) findViewById(R.id.etComState)).getText().toString();
                mPincode = ((CustomEditText) findViewById(R.id.etComPinCode)).getText().toString();
                mCity = ((CustomEditText) findViewById(R.id.etSpnComConstituentcy)).getText().toString();


                if (mBusinessName.isEmpty()) {
                    ((ScrollView) findViewById(R.id.scrollView)).fullScroll(ScrollView.FOCUS_DOWN);
                    findViewById(R.id.etComBusinessName).requestFocus();
                    Utils.showMessage(R.string.mEmpty_name, NewConnectionActivity.this);
                } else if (!Validations.isValidName(mBusinessName)) {
                    ((ScrollView) findViewById(R.id.scrollView)).fullScroll(ScrollView.FOCUS_DOWN);
                    findViewById(R.id.etComBusinessName).requestFocus();
                    Utils.showMessage(R.string.valid_name, NewConnectionActivity.this);
                } else if (mName.isEmpty()) {
                    ((ScrollView) findViewById(R.id.scrollView)).fullScroll(ScrollView.FOCUS_DOWN);
                    findViewById(R.id.etComContactPerson).requestFocus();
                    Utils.showMessage(R.string.mEmpty_name, NewConnectionActivity.this);
                } else if (!Validations.isValidName(mName)) {
                    ((ScrollView) findViewById(R.id.scrollView)).fullScroll(ScrollView.FOCUS_DOWN);
                    findViewById(R.id.etComContactPerson).requestFocus();
                    Utils.showMessage(R.string.valid_name, NewConnectionActivity.this);
                } else if (mMobileNum.isEmpty()) {
                    ((ScrollView) findViewById(R.id.scrollView)).fullScroll(ScrollView.FOCUS_DOWN);
                    findViewById(R.id.etComMobileNum).requestFocus();
                    Utils.showMessage(R.string.mEmpty_mobile, NewConnectionActivity.this);
                } else if (mComAddress.isEmpty()) {
                    ((ScrollView) findViewById(R.id.scrollView)).fullScroll(ScrollView.FOCUS_DOWN);
                    findViewById(R.id.etComAddress).requestFocus();
                    Utils.showMessage(R.string.mEmpty_address, NewConnectionActivity.this);
                } else if (getConstituteId.isEmpty()) {
                    // getConstituteId is shared by all three constituency pickers, so a pick made
                    // in any form satisfies this check.
                    Utils.showMessage(R.string.m_constituency, NewConnectionActivity.this);
                } else if (mStreet.isEmpty()) {
                    ((ScrollView) findViewById(R.id.scrollView)).fullScroll(ScrollView.FOCUS_DOWN);
                    findViewById(R.id.etComStreet).requestFocus();
                    Utils.showMessage(R.string.empty_street, NewConnectionActivity.this);
                } else if (mTaluka.isEmpty()) {
                    ((ScrollView) findViewById(R.id.scrollView)).fullScroll(ScrollView.FOCUS_DOWN);
                    findViewById(R.id.etComTaluka).requestFocus();
                    Utils.showMessage(R.string.empty_taluka, NewConnectionActivity.this);
                } else if (mState.isEmpty()) {
                    ((ScrollView) findViewById(R.id.scrollView)).fullScroll(ScrollView.FOCUS_DOWN);
                    findViewById(R.id.etComState).requestFocus();
                    Utils.showMessage(R.string.mEmpty_state, NewConnectionActivity.this);
                } else if (mPincode.isEmpty()) {
                    // Same PIN rule as the PNG/CNG branch: empty first, then fewer than 6
                    // characters.
                    Utils.showMessage(R.string.empty_pin, NewConnectionActivity.this);
                } else if (mPincode.length() < 6) {
                    Utils.showMessage(R.string.valid_pinCode, NewConnectionActivity.this);
                } else {
                    if (Utils.haveInternet(NewConnectionActivity.this)) {
                        internetAvailable.setVisibility(View.VISIBLE);
                        internetLayout.setVisibility(View.GONE);
                        sendDataToServer();

                    } else {
                        internetAvailable.setVisibility(View.GONE);
                        internetLayout.setVisibility(View.VISIBLE);
                    }
                }

                break;
// Commercial close
// Society Submit
            case R.id.btnSocietySubmit:

                // Society branch. It does not read the society district, constituency or taluka
                // text; their ids come only from the pickers.
                mSocietyName = ((CustomEditText) findViewById(R.id.etSocietyName)).getText().toString();
                mName = ((CustomEditText) findViewById(R.id.etSocietyContactName)).getText().toString();
                mNameTitle = ((CustomEditText) findViewById(R.id.etSocietyTitle)).getText().toString();
                mState = ((CustomEditText) findViewById(R.id.etSocietyState)).getText().toString();
                mStreet = ((CustomEditText) findViewById(R.id.etSocietyStreet)).getText().toString();
                mPincode = ((CustomEditText) findViewById(R.id.etSocietyPinCode)).getText().toString();

                mWhatsAppCode = ((CustomEditText) findViewById(R.id.etWhatsAppSocietyCode)).getText().toString();
                mWhatsAppNum = ((CustomEditText) findViewById(R.id.etSocietyWhatsAppNum)).getText().toString();
                mMobileNum = ((CustomEditText) findViewById(R.id.etSocietyMobileNum)).getText().toString();
                mMobileCode = ((CustomEditText) findViewById(R.id.etSocietyCode)).getText().toString();
                mNumFlats = ((CustomEditText) findViewById(R.id.etSocietyFlatNum)).getText().toString();
                mComAddress = ((CustomEditText) findViewById(R.id.etSocietyAddress)).getText().toString();
                mLandlineNum = ((CustomEditText) findViewById(R.id.etSocietyLandlineNum)).getText().toString();

                if (mSocietyName.isEmpty()) {
                    ((ScrollView) findViewById(R.id.scrollView)).fullScroll(ScrollView.FOCUS_DOWN);
                    findViewById(R.id.etSocietyName).requestFocus();
                    Utils.showMessage(R.string.mEmpty_name, NewConnectionActivity.this);
                } else if (!Validations.isValidName(mSocietyName)) {
                    ((ScrollView) findViewById(R.id.scrollView)).fullScroll(ScrollView.FOCUS_DOWN);
                    findViewById(R.id.etSocietyName).requestFocus();
                    Utils.showMessage(R.string.valid_name, NewConnectionActivity.this);
                } else if (mName.isEmpty()) {
                    ((ScrollView) findViewById(R.id.scrollView)).fullScroll(ScrollView.FOCUS_DOWN);
                    findViewById(R.id.etSocietyContactName).requestFocus();
                    Utils.showMessage(R.string.mEmpty_name, NewConnectionActivity.this);
                } else if (!Validations.isValidName(mName)) {
                    ((ScrollView) findViewById(R.id.scrollView)).fullScroll(ScrollView.FOCUS_DOWN);
                    findViewById(R.id.etSocietyContactName).requestFocus();
                    Utils.showMessage(R.string.valid_name, NewConnectionActivity.this);
                } else if (mMobileNum.isEmpty()) {
                    ((ScrollView) findViewById(R.id.scrollView)).fullScroll(ScrollView.FOCUS_DOWN);
                    findViewById(R.id.etSocietyMobileNum).requestFocus();
                    Utils.showMessage(R.string.mEmpty_mobile, NewConnectionActivity.this);
                } else if (mMobileNum.length() < 10) {
                    ((ScrollView) findViewById(R.id.scrollView)).fullScroll(ScrollView.FOCUS_DOWN);
                    findViewById(R.id.etSocietyMobileNum).requestFocus();
                    Utils.showMessage(R.string.valid_mobile, NewConnectionActivity.this);
                } else if (mWhatsAppNum.length() != 0 && mWhatsAppNum.length() < 10) {
                    ((ScrollView) findViewById(R.id.scrollView)).fullScroll(ScrollView.FOCUS_DOWN);
                    findViewById(R.id.etSocietyWhatsAppNum).requestFocus();
                    // WhatsApp is optional. Empty passes, but "12345" (1 to 9 characters) fails
                    // with valid_mobile.
                    Utils.showMessage(R.string.valid_mobile, NewConnectionActivity.this);
                } else if (mLandlineNum.length() != 0 && mLandlineNum.length() < 10) {
                    ((ScrollView) findViewById(R.id.scrollView)).fullScroll(ScrollView.FOCUS_DOWN);
                    findViewById(R.id.etSocietyLandlineNum).requestFocus();
                    // Landline follows the same optional rule: empty passes, 1 to 9 characters
                    // fail.
                    Utils.showMessage(R.string.valid_landline, NewConnectionActivity.this);
                }
                else if (mPincode.length() == 0) {
                    // Unlike the other branches, an empty PIN here shows a literal string rather
                    // than a resource.
                    Utils.showStringMessage("PIN Code required", NewConnectionActivity.this);
                } else if (mPincode.length() < 6) {
                    Utils.showMessage(R.string.valid_pinCode, NewConnectionActivity.this);
                } else {
                    if (Utils.haveInternet(NewConnectionActivity.this)) {
                        internetAvailable.setVisibility(View.VISIBLE);
                        internetLayout.setVisibility(View.GONE);
                        sendDataToServer();
                    } else {
                        internetAvailable.setVisibility(View.GONE);
                        internetLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
// Society close
            case R.id.btnSubmit:
                // Only toggles the two panels to match the current connectivity; it does not
                // resend a request.
                if (Utils.haveInternet(NewConnectionActivity.this)) {

                    internetAvailable.setVisibility(View.VISIBLE);
                    internetLayout.setVisibility(View.GONE);
                } else {
                    internetLayout.setVisibility(View.VISIBLE);
                    internetAvailable.setVisibility(View.GONE);
                }
                break;

            case R.id.rlConnectionType:
                // Both the row and the field inside it open the same connection type picker.
                setConnectionType("Select Connection Required For");
                break;
            case R.id.etSpnSociety:
                setSocietyDialog("Select Society/Apartment");
                break;
            case R.id.etSpnConstituentcy:
                setConstituteDialog("Select Constituency");
                break;
            case R.id.etSpnComConstituentcy:
                setCommercialConstituteDialog("Select Constituency");
                break;
            case R.id.etSocietyConstituentcy:
                setSocietyConstituteDialog("Select Constituency");
                break;
            case R.id.etSocietyDistrict:
                setSocietyCityType("District");
                break;
            case R.id.etComDistrict:
                setComCityType("District");
                break;
            case R.id.etTaluka:
                // Taluka field clicks only record which form is active in division.
                division = "PNG/CNG";
                break;
            case R.id.etSocityTaluka:
                division = "SOCIETY";
                break;
            case R.id.etComTaluka:
                division = "COM";
                break;
            case R.id.etNameTitle:
                division = "PNG/CNG";
                // division is set before the dialog opens, because the dialog's row click reads it
                // to decide which field receives the title.
                setTitleDialog("Select");
                break;
            case R.id.etSocietyTitle:
                division = "SOCIETY";
                setTitleDialog("Select");
                break;
            case R.id.etComNameTitle:
                division = "COM";
                setTitleDialog("Select");
                break;

            case R.id.etConnectionType:
                setConnectionType("Select Connection Required For");
                break;
        }
    }

    /**
     * Title picker. It loads data[0].name_title into the shared list and stores the picked row's
     * name, not its id, in getTitleName.
     */
    private void setTitleDialog(String title) {
        titleDialog = new Dialog(NewConnectionActivity.this);
        titleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        titleDialog.setContentView(R.layout.spinercustom);
        titleDialog.show();
        ListView listView = (ListView) titleDialog.findViewById(R.id.spinneritemlist);
        TextView textView = (TextView) titleDialog.findViewById(R.id.txtdialogtitle);
        textView.setText(title);
        String TitleResponse = SharedPreferencesUtility.getSharedPrefer(getApplicationContext(), "list");
        Log.e("TitleResponse>>>>>>", TitleResponse);
        if (!TitleResponse.equalsIgnoreCase("1")) {
            try {
                getConnectionTypeList.clear();
                JSONObject jsonObject = new JSONObject(TitleResponse);
                Gson gson = new Gson();
                JSONArray array = jsonObject.getJSONArray("data");
                JSONObject obj = array.getJSONObject(0);
                JSONArray mapData = obj.getJSONArray("name_title");
                List<ConnectionType> myObjects = gson.fromJson(String.valueOf(mapData), new TypeToken<List<ConnectionType>>() {
                }.getType());
                getConnectionTypeList.addAll(myObjects);
                Log.e("TitleResponse", getConnectionTypeList.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<String> list = new ArrayList<String>();
        for (int i = 0; i < getConnectionTypeList.size(); i++) {
            list.add(getConnectionTypeList.get(i).getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(NewConnectionActivity.this, R.layout.spinner_style, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                titleDialog.dismiss();
                // The name string itself is later sent as NAME_TITLE.
                getTitleName = String.valueOf(getConnectionTypeList.get(i).getName());
                Log.e("getTitleName..", "" + getTitleName);
                pos = i;
                // division chooses the target field. If it matches none of the three values, only
                // getTitleName changes.
                if (division.equalsIgnoreCase("COM")) {
                    CustomEditText mEdit = findViewById(R.id.etComNameTitle);
                    mEdit.setText(list.get(i));
                } else if (division.equalsIgnoreCase("PNG/CNG")) {
                    CustomEditText mEdit = findViewById(R.id.etNameTitle);
                    mEdit.setText(list.get(i));

                } else if (division.equalsIgnoreCase("SOCIETY")) {
                    CustomEditText mEdit = findViewById(R.id.etSocietyTitle);
                    mEdit.setText(list.get(i));
                }
            }
        });
    }

    /**
     * Taluka picker. It loads data[0].taluka, stores the picked id in getTaluka, and writes the
     * name into the field of the form named by division.
     */
    private void setTalukaDialog(String taluka) {
        talukaDialog = new Dialog(NewConnectionActivity.this);
        talukaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        talukaDialog.setContentView(R.layout.spinercustom);
        talukaDialog.show();
        ListView listView = (ListView) talukaDialog.findViewById(R.id.spinneritemlist);
        TextView textView = (TextView) talukaDialog.findViewById(R.id.txtdialogtitle);
        textView.setText(taluka);
        String TALUKA_REPONSE = SharedPreferencesUtility.getSharedPrefer(getApplicationContext(), "list");
        Log.e("TALUKA_REPONSE", TALUKA_REPONSE);
        if (!TALUKA_REPONSE.equalsIgnoreCase("1")) {
            try {
                getConnectionTypeList.clear();
                JSONObject jsonObject = new JSONObject(TALUKA_REPONSE);
                Gson gson = new Gson();
                JSONArray array = jsonObject.getJSONArray("data");
                JSONObject obj = array.getJSONObject(0);
                JSONArray mapData = obj.getJSONArray("taluka");
                List<ConnectionType> myObjects = gson.fromJson(String.valueOf(mapData), new TypeToken<List<ConnectionType>>() {
                }.getType());
                getConnectionTypeList.addAll(myObjects);
                Log.e("TalukaResponse", getConnectionTypeList.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < getConnectionTypeList.size(); i++) {
            list.add(getConnectionTypeList.get(i).getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(NewConnectionActivity.this, R.layout.spinner_style, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                talukaDialog.dismiss();
                // This overwrites the taluka id that a constituency pick may have set; the later
                // of the two is what gets sent.
                getTaluka = String.valueOf(getConnectionTypeList.get(i).getId());
                Log.e("TALUKA>>>>>>>>>>..", "" + getTaluka);
                pos = i;
                if (division.equalsIgnoreCase("COM")) {
                    CustomEditText mEdit = findViewById(R.id.etComTaluka);
                    mEdit.setText(list.get(i));
                } else if (division.equalsIgnoreCase("PNG/CNG")) {
                    CustomEditText mEdit = findViewById(R.id.etTaluka);
                    mEdit.setText(list.get(i));
                } else if (division.equalsIgnoreCase("SOCIETY")) {
                    CustomEditText mEdit = findViewById(R.id.etSocityTaluka);
                    mEdit.setText(list.get(i));
                }
            }
        });
    }

    /**
     * District picker for the society form. A row click stores the district id in getCityId and
     * the name in etSocietyDistrict. A later constituency pick overwrites getCityId.
     */
    private void setSocietyCityType(String district) {
        cityDialog = new Dialog(NewConnectionActivity.this);
        cityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cityDialog.setContentView(R.layout.spinercustom);
        cityDialog.show();
        ListView listView = (ListView) cityDialog.findViewById(R.id.spinneritemlist);
        TextView textView = (TextView) cityDialog.findViewById(R.id.txtdialogtitle);
        textView.setText(district);
        String checkingSocietyResponse = SharedPreferencesUtility.getSharedPrefer(getApplicationContext(), "list");
        Log.e("checkingSocietyResponse", checkingSocietyResponse);
        if (!checkingSocietyResponse.equalsIgnoreCase("1")) {
            try {
                getConnectionTypeList.clear();
                JSONObject jsonObject = new JSONObject(checkingSocietyResponse);
                Gson gson = new Gson();
                JSONArray array = jsonObject.getJSONArray("data");
                JSONObject obj = array.getJSONObject(0);
                JSONArray mapData = obj.getJSONArray("districts");
                List<ConnectionType> myObjects = gson.fromJson(String.valueOf(mapData), new TypeToken<List<ConnectionType>>() {
                }.getType());
                getConnectionTypeList.addAll(myObjects);
                Log.e("SocietyResponse", getConnectionTypeList.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<String> listName = new ArrayList<String>();
        for (int i = 0; i < getConnectionTypeList.size(); i++) {
            listName.add(getConnectionTypeList.get(i).getName());
        }
        ArrayAdapter<String> myAdapter = new ArrayAdapter<>(NewConnectionActivity.this, R.layout.spinner_style, listName);
        listView.setAdapter(myAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                cityDialog.dismiss();
                getCityId = String.valueOf(getConnectionTypeList.get(i).getId());
                Log.e("CITYID..", "" + getCityId);
                pos = i;
                CustomEditText mEdit = findViewById(R.id.etSocietyDistrict);
                mEdit.setText(listName.get(i));
            }
        });
    }


    /**
     * Constituency picker for the society form. It works like the PNG/CNG version but writes into
     * the society constituency, taluka and district fields.
     */
    private void setSocietyConstituteDialog(String constituency) {
        constituteDialog = new Dialog(NewConnectionActivity.this);
        constituteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        constituteDialog.setContentView(R.layout.spinercustom);
        constituteDialog.show();
        ListView listView = (ListView) constituteDialog.findViewById(R.id.spinneritemlist);
        TextView textView = (TextView) constituteDialog.findViewById(R.id.txtdialogtitle);
        textView.setText(constituency);
        String checkingSocietyResponse = SharedPreferencesUtility.getSharedPrefer(getApplicationContext(), "list");
        Log.e("checkingSocietyResponse", checkingSocietyResponse);
        if (!checkingSocietyResponse.equalsIgnoreCase("1")) {
            try {
                mconstitencyList.clear();
                JSONObject jsonObject = new JSONObject(checkingSocietyResponse);
                Gson gson = new Gson();
                JSONArray array = jsonObject.getJSONArray("data");
                JSONObject obj = array.getJSONObject(0);
                JSONArray mapData = obj.getJSONArray("constituency");
                List<ConstituencyPojo> myObjects1 = gson.fromJson(String.valueOf(mapData), new TypeToken<List<ConstituencyPojo>>() {
                }.getType());
                mconstitencyList.addAll(myObjects1);
                Log.e("SocietyResponse", mconstitencyList.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<String> list = new ArrayList<String>();
        for (int i = 0; i < mconstitencyList.size(); i++) {
            list.add(mconstitencyList.get(i).getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(NewConnectionActivity.this, R.layout.spinner_style, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The same three ids as the other constituency pickers are set here, and they feed
                // TALUKA, CONSTITUENCY and DISTRICT in sendDataToServer.
                getTaluka = String.valueOf(mconstitencyList.get(i).getTalukaId());
                constituteDialog.dismiss();
                getConstituteId = String.valueOf(mconstitencyList.get(i).getId());
                getCityId = String.valueOf(mconstitencyList.get(i).getDistrictsId());
                Log.e("getConstituteID..", "" + getConstituteId);
                pos = i;
                CustomEditText mEdit = findViewById(R.id.etSocietyConstituentcy);
                mEdit.setText(list.get(i));
                CustomEditText mEdit1 = findViewById(R.id.etSocityTaluka);
                mEdit1.setText(mconstitencyList.get(i).getTalukaName());
                CustomEditText mEdit2 = findViewById(R.id.etSocietyDistrict);
                mEdit2.setText(mconstitencyList.get(i).getDistrictName());
            }
        });
    }

    /**
     * District picker for the commercial form. It lists the data[0].districts names from the
     * stored payload in cityDialog and writes the tapped name into etComDistrict.
     */
    private void setComCityType(String district) {
        cityDialog = new Dialog(NewConnectionActivity.this);
        cityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cityDialog.setContentView(R.layout.spinercustom);

        cityDialog.show();
        ListView listView = (ListView) cityDialog.findViewById(R.id.spinneritemlist);
        TextView textView = (TextView) cityDialog.findViewById(R.id.txtdialogtitle);
        textView.setText(district);
        String checkingSocietyResponse = SharedPreferencesUtility.getSharedPrefer(getApplicationContext(), "list");
        Log.e("checkingSocietyResponse", checkingSocietyResponse);
        if (!checkingSocietyResponse.equalsIgnoreCase("1")) {
            try {
                getConnectionTypeList.clear();
                JSONObject jsonObject = new JSONObject(checkingSocietyResponse);
                Gson gson = new Gson();
                JSONArray array = jsonObject.getJSONArray("data");
                JSONObject obj = array.getJSONObject(0);
                JSONArray mapData = obj.getJSONArray("districts");
                List<ConnectionType> myObjects = gson.fromJson(String.valueOf(mapData), new TypeToken<List<ConnectionType>>() {
                }.getType());
                getConnectionTypeList.addAll(myObjects);
                Log.e("SocietyResponse", getConnectionTypeList.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<String> listName = new ArrayList<String>();
        for (int i = 0; i < getConnectionTypeList.size(); i++) {
            listName.add(getConnectionTypeList.get(i).getName());
        }
        ArrayAdapter<String> myAdapter = new ArrayAdapter<>(NewConnectionActivity.this, R.layout.spinner_style, listName);
        listView.setAdapter(myAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                pos = i;
                cityDialog.dismiss();
                getTaluka = String.valueOf(mconstitencyList.get(i).getTalukaId());
                constituteDialog.dismiss();
                getConstituteId = String.valueOf(mconstitencyList.get(i).getId());
                getCityId = String.valueOf(mconstitencyList.get(i).getDistrictsId());
                Log.e("CITYID..", "" + getCityId);
                CustomEditText mEdit = findViewById(R.id.etComDistrict);
                mEdit.setText(listName.get(i));
            }
        });
    }

    /**
     * Constituency picker for the commercial form. Its pick fills etComTaluka and etComDistrict,
     * and the commercial submit reads etComTaluka into mTaluka and etSpnComConstituentcy into
     * mCity, so one pick satisfies those checks.
     */
    private void setCommercialConstituteDialog(String constituency) {
        constituteDialog = new Dialog(NewConnectionActivity.this);
        constituteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        constituteDialog.setContentView(R.layout.spinercustom);
        constituteDialog.show();
        ListView listView = (ListView) constituteDialog.findViewById(R.id.spinneritemlist);
        TextView textView = (TextView) constituteDialog.findViewById(R.id.txtdialogtitle);
        textView.setText(constituency);
        String checkingSocietyResponse = SharedPreferencesUtility.getSharedPrefer(getApplicationContext(), "list");
        Log.e("checkingSocietyResponse", checkingSocietyResponse);
        if (!checkingSocietyResponse.equalsIgnoreCase("1")) {
            try {
                mconstitencyList.clear();
                JSONObject jsonObject = new JSONObject(checkingSocietyResponse);
                Gson gson = new Gson();
                JSONArray array = jsonObject.getJSONArray("data");
                JSONObject obj = array.getJSONObject(0);
                JSONArray mapData = obj.getJSONArray("constituency");
                List<ConstituencyPojo> myObjects1 = gson.fromJson(String.valueOf(mapData), new TypeToken<List<ConstituencyPojo>>() {
                }.getType());
                mconstitencyList.addAll(myObjects1);
                Log.e("SocietyResponse", mconstitencyList.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<String> list = new ArrayList<String>();
        for (int i = 0; i < mconstitencyList.size(); i++) {
            list.add(mconstitencyList.get(i).getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(NewConnectionActivity.this, R.layout.spinner_style, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                pos = i;
                // The taluka, constituency and district ids all come from the same
                // ConstituencyPojo row, so they always describe one consistent place.
                getTaluka = String.valueOf(mconstitencyList.get(i).getTalukaId());
                constituteDialog.dismiss();
                getConstituteId = String.valueOf(mconstitencyList.get(i).getId());
                getCityId = String.valueOf(mconstitencyList.get(i).getDistrictsId());
                Log.e("getCityId..", "" + getCityId);
                CustomEditText mEdit = findViewById(R.id.etSpnComConstituentcy);
                mEdit.setText(list.get(i));
                CustomEditText mEdit1 = findViewById(R.id.etComTaluka);
                mEdit1.setText(mconstitencyList.get(i).getTalukaName());
                CustomEditText mEdit2 = findViewById(R.id.etComDistrict);
                mEdit2.setText(mconstitencyList.get(i).getDistrictName());
            }
        });
    }

}
