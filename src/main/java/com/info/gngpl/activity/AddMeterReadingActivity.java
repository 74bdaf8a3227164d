/*
 * Lets the user photograph or pick a meter image, crop it square, stamp it with the date and time,
 * and upload it with the typed reading as a multipart request. The image path runs from a camera
 * or gallery intent to onActivityResult, then UCrop, then back to onActivityResult and handleCrop,
 * which saves the stamped bitmap and sets imagePATH. Submit checks the reading, then
 * FileUploadTask runs uploadFile off the main thread and reads the first JSON object of the reply.
 * profileImageName, imagePATH and getMeterReading are shared fields that carry state between these
 * steps. When readings are closed, onCreate instead shows a dialog that can only close the
 * activity.
 */
package com.info.gngpl.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.androidquery.AQuery;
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
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddMeterReadingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Log tag used when the multipart request is logged in uploadFile.
     */
    public static final String TAG = AddMeterReadingActivity.class.getSimpleName();
    private LinearLayout ll_camera, ll_gallery;
    private TextView image_gallery, imageView_camera;
    /**
     * The two request codes tell camera and gallery results apart in onActivityResult; they must
     * also differ from UCrop.REQUEST_CROP, which is checked in the same method.
     */
    public static final int REQUEST_Camera_ACTIVITY_CODE = 147;
    public static final int REQUEST_Gallery_ACTIVITY_CODE = 148;
    String imageName;
    AlertDialog.Builder builder;
    private AQuery aq;
    AlertDialog getMediaAlert;
    View meterDialogView;
    String getMeterReading;
    ImageView ivPickImage, ivSelectedImage;
    /**
     * Replaced by a generated name each time a picture is taken or picked; the camera branch
     * rebuilds the photo's path from it, so it must not change between launching the camera and
     * receiving its result.
     */
    private String profileImageName = "0";
    private Dialog camera_dialog;
    CustomButton btnSubmit;
    private Uri sourceUri;
    private Uri destinationUri;
    private Uri imageUri;
    private Bitmap bitmapFromG;
    Bitmap bitmap;
    Uri resultUri;
    int screen_width;
    private String s_profileImagename;
    /**
     * Path of the image that FileUploadTask sends; stays empty until an image has been saved, and
     * onPostExecute tests whether it is a real file to choose its error message.
     */
    private String imagePATH = "";
    private boolean isImageAvailable = false;
    ArrayList<String> tempPathImageName = new ArrayList<>();
    private IOSStyleDialog mDialog;

    String android_id;
    LinearLayout internetLayout;
    RelativeLayout internetOn;
    AlertDialog alert_bank;
    String firebase_token;
    CustomButton btnCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_add_meter_reading);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        // Views and listeners are bound before the toolbar and the closed-readings check, which
        // rely on the layout being inflated.
        initComponent();
        setToolbar();
        // The account sync caches reading_button "2" while readings are closed for the month.
        if (SharedPreferencesUtility.getSharedPrefer(this, "reading_button").equalsIgnoreCase("2")) {
            // Builds getMediaAlert; it must run before show(), since the field is null until this
            // call.
            getMeterStatusDialog();
            getMediaAlert.show();
        }
    }

    @Override
    public void finish() {
        // Every exit goes through here, including the dialog's done button and the toolbar back
        // arrow, so each one gets the slide-out animation.
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void initComponent() {
        aq = new AQuery(this);
        ivPickImage = findViewById(R.id.ivPickImage);
        ivPickImage.setOnClickListener(this);

        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        internetOn = findViewById(R.id.internetOn);
        internetLayout = findViewById(R.id.internetLayout);
        btnCheck = findViewById(R.id.btnCheck);

        // Not cancelable, so the user cannot dismiss it while the upload runs; onPreExecute shows
        // it and onPostExecute dismisses it.
        mDialog = new IOSStyleDialog.Builder(this).setTitle("Please wait...").setCancelable(false).build();

        // Only re-tests connectivity and swaps the offline and online layouts; it does not
        // resubmit the reading.
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.haveInternet(AddMeterReadingActivity.this)) {
                    internetLayout.setVisibility(View.GONE);
                    internetOn.setVisibility(View.VISIBLE);
                } else {
                    internetLayout.setVisibility(View.VISIBLE);
                    internetOn.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CustomTextView headText = findViewById(R.id.headText);
        headText.setText("Add Meter Reading");
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Utils.hideKeyboard(AddMeterReadingActivity.this);
                onBackPressed();
            }
        });
    }

    /**
     * Back and outside taps are disabled, so the done button, which finishes the activity, is the
     * only way out and the form cannot be reached; the transparent window lets the layout's own
     * background show.
     */
    public void getMeterStatusDialog() {
        builder = new AlertDialog.Builder(AddMeterReadingActivity.this);
        LayoutInflater layoutInflater = LayoutInflater.from(AddMeterReadingActivity.this);
        meterDialogView = layoutInflater.inflate(R.layout.dialog_meter_reading, null);
        builder.setView(meterDialogView);
        getMediaAlert = builder.create();
        getMediaAlert.setCancelable(false);
        getMediaAlert.setCanceledOnTouchOutside(false);
        getMediaAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView doneBtn = (ImageView) meterDialogView.findViewById(R.id.doneBtn);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView textView = (TextView) meterDialogView.findViewById(R.id.textView);
        String text = "You cannot submit meter reading at the moment due to any of the following reasons :\n";
        text += "1. Meter reading for the month is already submitted and verified.\n";
        text += "2. Date range for meter reading submission for the month is over.";
        textView.setText(text);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the image opens the camera directly, without the camera/gallery chooser.
            case R.id.ivPickImage:
                TacPicture();
                break;

            case R.id.btnSubmit:
                getMeterReading = ((CustomEditText) findViewById(R.id.etMeterReading)).getText().toString();
                // Matching is literal: the empty string and strings of one to ten zeros are
                // refused, so "0000" is blocked while an eleven-zero string or "0.0" passes on to
                // the upload.
                if (getMeterReading.isEmpty() || getMeterReading.equalsIgnoreCase("0") || getMeterReading.equalsIgnoreCase("00") || getMeterReading.equalsIgnoreCase("000") || getMeterReading.equalsIgnoreCase("0000") || getMeterReading.equalsIgnoreCase("00000") || getMeterReading.equalsIgnoreCase("000000") || getMeterReading.equalsIgnoreCase("0000000") || getMeterReading.equalsIgnoreCase("00000000") || getMeterReading.equalsIgnoreCase("000000000") || getMeterReading.equalsIgnoreCase("0000000000")) {
                    Utils.showStringMessage("Meter reading required", AddMeterReadingActivity.this);
                    return;
                }

                // The upload starts only when online; otherwise the offline layout is shown and
                // the typed reading stays in the field.
                if (Utils.haveInternet(this)) {
                    internetLayout.setVisibility(View.GONE);
                    internetOn.setVisibility(View.VISIBLE);
                    // A fresh task is created on each submit because an AsyncTask instance can
                    // execute only once.
                    new FileUploadTask().execute();
                } else {
                    internetLayout.setVisibility(View.VISIBLE);
                    internetOn.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each option checks storage first and then dismisses the chooser whether or not an intent was
     * launched.
     */
    public void chooseImageUsingCameraOrGallary() {
        camera_dialog = new Dialog(AddMeterReadingActivity.this);
        camera_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        camera_dialog.setContentView(R.layout.camera_chooser);

        ll_camera = (LinearLayout) camera_dialog.findViewById(R.id.ll_camera);
        ll_gallery = (LinearLayout) camera_dialog.findViewById(R.id.ll_gallery);

        imageView_camera = (TextView) camera_dialog.findViewById(R.id.imageView_camera);
        image_gallery = (TextView) camera_dialog.findViewById(R.id.image_gallery);

        ll_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (CommonFunctions.isSdPresent()) {
                    TacPicture();
                } else {
                    Toast.makeText(AddMeterReadingActivity.this, "SdCard Not Present", Toast.LENGTH_SHORT).show();
                }
                camera_dialog.dismiss();
            }
        });

        ll_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (CommonFunctions.isSdPresent()) {
                    pickImage();
                } else {
                    Toast.makeText(AddMeterReadingActivity.this, "SdCard Not Present", Toast.LENGTH_SHORT).show();
                }
                camera_dialog.dismiss();
            }
        });
        camera_dialog.show();
    }

    public void TacPicture() {
        // A fresh name is generated first, so each capture writes to its own file.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        profileImageName = "";
        profileImageName = CommonFunctions.CreateImageName();
        Log.e("profileImageName", "profileImageName" + profileImageName);
        // The authority string must match a FileProvider declared in the manifest, or
        // getUriForFile throws IllegalArgumentException; the camera app writes the full-size photo
        // to this URI.
        Uri outputFileUri = FileProvider.getUriForFile(AddMeterReadingActivity.this, "com.info.gngpl.provider", CommonFunctions.getFileLocation(AddMeterReadingActivity.this, profileImageName));
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        takePictureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // 1048576 bytes is 1 MiB, passed as a string value.
        takePictureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, Integer.toString(1048576));
        startActivityForResult(takePictureIntent, REQUEST_Camera_ACTIVITY_CODE);
    }


    public void pickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        // CATEGORY_OPENABLE limits the choice to content that can be opened as a stream, which
        // decodeUri needs for its two reads.
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_Gallery_ACTIVITY_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles three flows: camera and gallery results launch UCrop, and UCrop's own result
        // comes back to this same method for the second if block.
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (requestCode == REQUEST_Camera_ACTIVITY_CODE && resultCode == RESULT_OK) {
                try {
                    isImageAvailable = true;
                    Toast.makeText(AddMeterReadingActivity.this, "Picture is taken", Toast.LENGTH_SHORT).show();
                    String selectedImagePath = CommonFunctions.getFileLocation(AddMeterReadingActivity.this, profileImageName).getAbsolutePath();
                    sourceUri = Uri.parse(new File("file://" + selectedImagePath).toString());
                    // The crop output goes to the cache directory under the same name, so it does
                    // not overwrite the source file.
                    destinationUri = Uri.fromFile(new File(getCacheDir(), profileImageName));
                    Log.e("Camera Image Path........", profileImageName);
                    s_profileImagename = profileImageName;
                    Log.e("sourceUri_in_camera>>>", "" + sourceUri);
                    Log.e("destinationUri_in_camera>>>", "" + destinationUri);
                    Log.e("Image Name_in_camera>>>", "" + s_profileImagename);
                    // The 1:1 ratio forces a square crop.
                    UCrop.of(sourceUri, destinationUri).withAspectRatio(1, 1).withMaxResultSize(screen_width - 50, screen_width - 50).start(AddMeterReadingActivity.this);

                } catch (Exception e) {
                    Log.e("exception....", e.toString());
                }
            } else if (requestCode == REQUEST_Gallery_ACTIVITY_CODE) {
                if (resultCode == RESULT_OK) {
                    isImageAvailable = true;
                    Toast.makeText(AddMeterReadingActivity.this, "Picture is Selected", Toast.LENGTH_SHORT).show();
                    imageUri = data.getData();
                    try {
                        // The picked image is downsampled and saved as a local file, so UCrop gets
                        // a file URI built like the camera's rather than the content URI.
                        Bitmap bitmap = decodeUri(imageUri);
                        profileImageName = CommonFunctions.CreateImageName();
                        s_profileImagename = profileImageName;
                        imagePATH = CommonFunctions.getFileLocation(AddMeterReadingActivity.this, profileImageName).getAbsolutePath();
                        CommonFunctions.saveBitmap(bitmap, AddMeterReadingActivity.this, profileImageName);
                        sourceUri = Uri.parse(new File("file://" + imagePATH).toString());
                        destinationUri = Uri.fromFile(new File(getCacheDir(), profileImageName));
                        Log.e("Gallery Image Path........", profileImageName);
                        Log.e("sourceUri_in_Gallery>>>", "" + sourceUri);
                        Log.e("destinationUri_in_Gallery>>>", "" + destinationUri);
                        Log.e("Image Name_in_Gallery>>>", "" + s_profileImagename);
                        UCrop.of(sourceUri, destinationUri).withAspectRatio(1, 1).withMaxResultSize(screen_width - 50, screen_width - 50).start(AddMeterReadingActivity.this);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                Log.e("Exception result", "RESULT_CANCELED");
                // The placeholder image is restored only when no name has been set.
                if (profileImageName == null) {
                    profileImageName = "";
                    ((ImageView) findViewById(R.id.ivSelectedImage)).setImageResource(R.mipmap.profile);
                }
            }
            // A separate if rather than else: after the branches above, it catches the crop result
            // that UCrop delivers to this method.
            if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
                Log.e("resultUri>>>>>>", "" + UCrop.getOutput(data));
                handleCrop(resultCode, data);
            } else if (resultCode == UCrop.RESULT_ERROR) {
                Log.e("Exception result", "" + UCrop.getError(data));
            }
        } catch (Exception e) {
            Log.e("Exception ", "" + e);
        }
    }


    /**
     * Loads the cropped image, draws a timestamp on a copy, shows it, and saves it under the crop
     * file's name; its path becomes imagePATH, which the next submit uploads.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            resultUri = UCrop.getOutput(result);
            Log.e("resultUriAfterCrop>>>", "" + resultUri);
            ivPickImage = findViewById(R.id.ivPickImage);
            ivPickImage.setVisibility(View.VISIBLE);
            // The last segment of the crop URI equals profileImageName, because destinationUri was
            // built from it, so the stamped image is saved under the same name as the photo or
            // gallery copy.
            imageName = new File("" + resultUri).getName();
            Log.e("imgAfterCrop>>>", "" + imageName);
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);

                float w = bitmap.getWidth();
                float h = bitmap.getHeight();

                // Draw the current date and time onto a copy of the cropped image
                Bitmap timeStampedImage = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

                // Day-month-year then 24-hour hours and minutes, taken from the device clock when
                // the crop returns.
                String timeStamp = new SimpleDateFormat("dd-MM-yyyy HH:mm").format(Calendar.getInstance().getTime());
                Canvas cs = new Canvas(timeStampedImage);
                Paint tPaint = new Paint();
                // Red text 30 pixels high, drawn over the copied image.
                tPaint.setTextSize(30);
                tPaint.setColor(Color.RED);
                tPaint.setStyle(Paint.Style.FILL);
                cs.drawBitmap(bitmap, 0f, 0f, null);
                // The measured width of "yY" is added to the vertical offset, so the baseline sits
                // at h - 50 plus that width; for a 700x700 crop the text starts at x 450 with its
                // baseline just below y 650.
                float height = tPaint.measureText("yY");
                cs.drawText(timeStamp, w - 250f, h - 50f + height, tPaint);

                // Writes a full-quality JPEG copy to a fixed external path; try-with-resources
                // closes the stream, and a write failure is only printed without stopping the rest
                // of the stamping.
                try (FileOutputStream stamped = new FileOutputStream(new File("/sdcard/timeStampedImage.jpg"))) {
                    timeStampedImage.compress(Bitmap.CompressFormat.JPEG, 100, stamped);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Swapping in the stamped copy means both the preview and the saved file show the
                // timestamp.
                bitmap = timeStampedImage;
                ((ImageView) findViewById(R.id.ivSelectedImage)).setVisibility(View.VISIBLE);
                ((ImageView) findViewById(R.id.ivSelectedImage)).setImageBitmap(bitmap);
                CommonFunctions.saveBitmap(bitmap, AddMeterReadingActivity.this, imageName);
                String capturedImgImgPath = CommonFunctions.getFileLocation(AddMeterReadingActivity.this, imageName).getAbsolutePath();
                Log.e("SavedImageImg_Path>>>", "" + capturedImgImgPath);
                imagePATH = capturedImgImgPath;
                // The same path is also appended to this field list, one entry per completed crop.
                tempPathImageName.add(capturedImgImgPath);
                isImageAvailable = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            isImageAvailable = false;
            Toast.makeText(AddMeterReadingActivity.this, UCrop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private Bitmap decodeUri(Uri selectedImage) throws FileNotFoundException {
        // Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // With inJustDecodeBounds this pass fills only outWidth and outHeight and returns no
        // bitmap; the stream is opened again below because this read has used it up.
        BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedImage), null, o);
        // The new size we want to scale to
        final int REQUIRED_SIZE = 800;
        // Find the correct scale value. It should be the power of 2.
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;
        while (true) {
            // Halving stops as soon as either side would drop below 800; for 3000x4000 one halving
            // gives 1500x2000, the next would give 750, so scale is 2. Images under 1600 on either
            // side decode at scale 1.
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
        Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedImage), null, o2);
        return bitmap;
    }

    /**
     * doInBackground runs on a worker thread; onPreExecute and onPostExecute run on the UI thread,
     * where the dialog and messages are handled.
     */
    class FileUploadTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // This local list shadows the field and holds just the current imagePATH, so each
            // submit sends one file part.
            ArrayList<String> tempPathImageName = new ArrayList<>();
            Log.e("tempPathImageName", "" + imagePATH);
            tempPathImageName.add(imagePATH);
            String strResponses = "";
            if (tempPathImageName.size() > 0) {
                strResponses = uploadFile(tempPathImageName);
            } else {
                Utils.showStringMessage("Image required", AddMeterReadingActivity.this);
                mDialog.dismiss();
                return "";
            }
            return strResponses;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                Log.e("imageresp ..", result);
                // An empty result comes back only when uploadFile caught an IOException before the
                // response was read: no image to send, or a failed send. Otherwise the list string
                // is at least "[]".
                if (result.equalsIgnoreCase("")) {
                    Utils.showStringMessage(new File(imagePATH).isFile() ? "Something went wrong" : "Image required", AddMeterReadingActivity.this);
                    mDialog.dismiss();
                    return;
                }
                // The dialog is dismissed before parsing, so a malformed reply caught below does
                // not leave it on screen.
                mDialog.dismiss();
                // The reply is the string form of a list of response lines, so a single line such
                // as {"error":"1","data":"..."} arrives as [{"error":"1","data":"..."}] and parses
                // as a one-object array.
                JSONArray jsonArray = new JSONArray(result);
                JSONObject obj = jsonArray.getJSONObject(0);
                Log.e("json msggg....>>>>>>", obj.getString("error"));

                // "1" passes data to Utils.AboutBoxWithFinishActivity; "0" shows data as a message
                // and leaves the form open for another try; any other value shows nothing.
                if (obj.getString("error").equalsIgnoreCase("1")) {
                    Utils.AboutBoxWithFinishActivity(obj.getString("data"), AddMeterReadingActivity.this);
                } else if (obj.getString("error").equalsIgnoreCase("0")) {
                    Utils.showStringMessage(obj.getString("data"), AddMeterReadingActivity.this);
                }
            } catch (Exception e) {
                Log.e("exc..", e.toString());
            }
        }
    }

    /**
     * Builds a multipart POST to ParameterUtil.POST_SAVE_METER with the request name, the bp_num
     * and metre values from shared preferences, the reading and one file part per path. It returns
     * the response list as a string, or "" if an IOException is thrown.
     */
    public String uploadFile(ArrayList<String> pathlist) {
        String charset = "UTF-8";
        File[] uploadFile = new File[pathlist.size()];
        String requestURL = "";
        for (int i = 0; i < pathlist.size(); i++) {
            uploadFile[i] = new File(pathlist.get(i));
            Log.e("mutiple path of images..", i + "..." + pathlist.get(i));
        }
        String upLoadServerUri = "";
        upLoadServerUri = ParameterUtil.POST_SAVE_METER;
        Log.e("upLoadServerUri", upLoadServerUri);
        try {
            FileUploader multipart = new FileUploader(upLoadServerUri, charset);
            // These fixed headers and form fields are sent with every request, alongside the meter
            // fields.
            multipart.addHeaderField("User-Agent", "CodeJava");
            multipart.addHeaderField("Test-Header", "Header-Value");
            multipart.addFormField("description", "Cool Pictures");
            multipart.addFormField("keywords", "Java,upload,Spring");
            multipart.addStringField(ParameterUtil.REQUEST, "save_meter_reading");
            // bp_num and metre are read from shared preferences at send time, so they reflect
            // whatever the account data last stored.
            multipart.addStringField(ParameterUtil.BP_NUM, SharedPreferencesUtility.getSharedPrefer(AddMeterReadingActivity.this, "bp_num"));
            multipart.addStringField(ParameterUtil.METER_NUM, SharedPreferencesUtility.getSharedPrefer(AddMeterReadingActivity.this, "metre"));
            multipart.addStringField(ParameterUtil.READING, getMeterReading);
            Log.e(TAG, multipart.toString());
            for (int i = 0; i < uploadFile.length; i++) {
                multipart.addFilePart(ParameterUtil.READING_IMG, uploadFile[i]);
            }
            // finish() sends the request and returns the server's response lines.
            List<String> response = multipart.finish();
            Log.e("response", "" + response);
            // requestURL carries the response string back to doInBackground.
            requestURL = response.toString();
        } catch (IOException ex) {
        }
        return requestURL;
    }
}
