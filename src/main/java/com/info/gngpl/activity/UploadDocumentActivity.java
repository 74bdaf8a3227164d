/*
 * Lets the user attach photos to three document sections (ownership-of-establishment proof, ID
 * proof and other documents) and upload them together in one multipart request. Tapping a section
 * stores its key in fromwheretopost and opens a camera-or-gallery chooser; the captured or picked
 * image is copied to a file named by profileImageName, cropped to a square with UCrop, and then
 * routed by fromwheretopost to that section's thumbnail and path list. Submit needs at least one
 * address-proof and one ID-proof path, then runs FileUploadTask, which posts every listed file off
 * the UI thread. The task parses the reply as JSON and either opens CongratulationActivity or
 * shows the server's message.
 */
package com.info.gngpl.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.info.gngpl.Custom.CustomButton;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadDocumentActivity extends AppCompatActivity implements View.OnClickListener {
    Bitmap bitmap;
    Uri resultUri;
    public static final int REQUEST_Camera_ACTIVITY_CODE = 147;
    public static final int REQUEST_Gallery_ACTIVITY_CODE = 148;
    /**
     * Name of the image file for the capture or pick in progress; it is set before the camera
     * starts and read again in onActivityResult to find the same file.
     */
    private String profileImageName = "0";
    private Dialog camera_dialog;
    private LinearLayout ll_camera, ll_gallery;
    private TextView imageView_camera, image_gallery;
    private Uri imageUri;
    String croppedImageName;
    /**
     * Section key (ADDRESS, ID_PROOF or OTHER) set by onClick before the chooser opens; handleCrop
     * reads it later to decide which thumbnail and list receive the image, so a second tap on
     * another section before cropping ends changes the target.
     */
    public String fromwheretopost = "";
    public String ADDRESS = "address";
    public String ID_PROOF = "idProof";
    public String OTHER = "other";
    private String imagePATH = "";
    String imageName;
    /**
     * Paths to upload, one list per section; entries are only appended, so each successful crop
     * adds one more file and nothing removes them.
     */
    ArrayList<String> arrayListAddress = new ArrayList<>();
    ArrayList<String> arrayListIDProof = new ArrayList<>();
    ArrayList<String> arrayListOtherDoc = new ArrayList<>();
    private boolean isImageAvailable = false;
    public static final String TAG = "UploadDocumentActivity";

    private IOSStyleDialog mDialog;

    RelativeLayout noInternet;

    LinearLayout internetAvailable;

    CustomButton btnCheck;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_upload_document);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setToolbar();
        init();

    }


    /**
     * Wires the three section rows, submit and the retry button to this activity's onClick, and
     * builds the non-cancelable progress dialog shown during the upload.
     */
    private void init() {
        ((LinearLayout) findViewById(R.id.uploadAddressProof)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.uploadIDProof)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.uploadOtherDocument)).setOnClickListener(this);
        ((CustomButton) findViewById(R.id.btnSubmit)).setOnClickListener(this);

        mDialog = new IOSStyleDialog.Builder(this)
                .setTitle("Please wait...")
                .setCancelable(false)
                .build();
        internetAvailable = (LinearLayout) findViewById(R.id.internetAvailable);
        noInternet = (RelativeLayout) findViewById(R.id.noInternet);
        btnCheck = (CustomButton) findViewById(R.id.btnCheck);
        btnCheck.setOnClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void setToolbar() {
        Toolbar head_toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(head_toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((CustomTextView) findViewById(R.id.headText)).setText("Upload Document");
        head_toolbar.setNavigationIcon(R.drawable.back_arrow);
        head_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideKeyboard(UploadDocumentActivity.this);
                onBackPressed();
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Dispatch is by view id; the three section rows differ only in the key they store before
        // opening the same chooser.
        switch (view.getId()) {
            case R.id.uploadAddressProof:
                fromwheretopost = ADDRESS;
                chooseImageUsingCameraOrGallary();
                break;

            case R.id.uploadIDProof:
                fromwheretopost = ID_PROOF;
                chooseImageUsingCameraOrGallary();
                break;

            case R.id.uploadOtherDocument:
                fromwheretopost = OTHER;
                chooseImageUsingCameraOrGallary();
                break;

            case R.id.btnCheck:
                // The retry button only toggles between the offline panel and the main content; it
                // does not resubmit.
                if (Utils.haveInternet(UploadDocumentActivity.this)) {
                    noInternet.setVisibility(View.GONE);
                    internetAvailable.setVisibility(View.VISIBLE);

                } else {
                    noInternet.setVisibility(View.VISIBLE);
                    internetAvailable.setVisibility(View.GONE);
                }
                break;
            case R.id.btnSubmit:
                if (Utils.haveInternet(UploadDocumentActivity.this)) {
                    noInternet.setVisibility(View.GONE);
                    internetAvailable.setVisibility(View.VISIBLE);

                    // Address proof is checked before ID proof, so with both empty only the
                    // address message is shown; the other-documents list is optional.
                    if (arrayListAddress.size() == 0) {
                        Utils.showStringMessage("Ownership of establishment Proof required", UploadDocumentActivity.this);
                    } else if (arrayListIDProof.size() == 0) {
                        Utils.showStringMessage("ID Proof required", UploadDocumentActivity.this);
                    } else {
                        new FileUploadTask().execute();
                    }
                } else {
                    noInternet.setVisibility(View.VISIBLE);
                    internetAvailable.setVisibility(View.GONE);

                }
                break;
        }
    }

    /**
     * Layers markImage over backgroundImage and flattens them into an 800x800 bitmap. The insets
     * place the mark in the rectangle from (640,750) to (790,790), i.e. 150 by 40 pixels in the
     * bottom-right corner, while the background fills the whole square.
     */
    public Drawable getWaterMarkImage(Drawable backgroundImage, Drawable markImage) {

        Drawable[] layers = new Drawable[2];
        layers[0] = backgroundImage;
        layers[1] = markImage;
        final LayerDrawable layerDrawable = new LayerDrawable(layers);

        final int insetLeft = 640;
        final int insetTop = 750;
        int insetRight = 10;
        int insetBottom = 10;

        layerDrawable.setLayerInset(1, insetLeft, insetTop, insetRight, insetBottom);


        // ARGB_8888 keeps the alpha channel, so transparent parts of the mark show the background
        // beneath them.
        Bitmap bmp = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        layerDrawable.setBounds(0, 0, 800, 800);
        layerDrawable.draw(canvas);

        BitmapDrawable bitmapDrawable = new BitmapDrawable(getApplication().getResources(), bmp);
        bitmapDrawable.setBounds(0, 0, 800, 800);

        return bitmapDrawable;
    }

    /**
     * Builds a fresh chooser dialog on each call; both options check storage with
     * CommonFunctions.isSdPresent first and dismiss the dialog whether or not an intent was
     * started.
     */
    public void chooseImageUsingCameraOrGallary() {
        camera_dialog = new Dialog(UploadDocumentActivity.this);
        camera_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        camera_dialog.setContentView(R.layout.camera_chooser);
        ll_camera = camera_dialog.findViewById(R.id.ll_camera);
        ll_gallery = camera_dialog.findViewById(R.id.ll_gallery);
        imageView_camera = camera_dialog.findViewById(R.id.imageView_camera);
        image_gallery = camera_dialog.findViewById(R.id.image_gallery);
        ll_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonFunctions.isSdPresent()) {
                    TacPicture();

                } else {
                    Toast.makeText(UploadDocumentActivity.this, "SdCard Not Present",
                            Toast.LENGTH_SHORT).show();
                }
                camera_dialog.dismiss();
            }
        });

        ll_gallery.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (CommonFunctions.isSdPresent()) {
                    pickImage();

                } else {
                    Toast.makeText(UploadDocumentActivity.this, "SdCard Not Present",
                            Toast.LENGTH_SHORT).show();
                }
                camera_dialog.dismiss();
            }
        });
        camera_dialog.show();
    }

    int screen_width;

    /**
     * Asks a camera app to write a full-size photo into a file this app owns, exposed through a
     * FileProvider content URI so the other app can write to it.
     */
    public void TacPicture() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        profileImageName = "";
        // A new name for each capture keeps an earlier photo from being overwritten;
        // onActivityResult rebuilds the same path from this field.
        profileImageName = CommonFunctions.CreateImageName();
        Log.e("profileImageName", "profileImageName" + profileImageName);
        Uri photoURI = FileProvider.getUriForFile(this, "com.info.gngpl.provider",
                CommonFunctions.getFileLocation(this, profileImageName));

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        cameraIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, Integer.toString(1048576));
        startActivityForResult(cameraIntent, REQUEST_Camera_ACTIVITY_CODE);
    }

    /**
     * ACTION_GET_CONTENT with CATEGORY_OPENABLE limits the picker to images that can be opened as
     * a stream, which decodeUri relies on.
     */
    public void pickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_Gallery_ACTIVITY_CODE);
    }

    /**
     * Absolute path of the full-size image before cropping; handleCrop appends this path, not the
     * cropped copy, to the section lists.
     */
    String imageFileString = "";
    private Uri sourceUri, destinationUri;

    /**
     * Handles three kinds of result: camera and gallery results both start a square UCrop session,
     * and the crop result arriving later is checked by the separate if block at the end, which
     * runs for every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == REQUEST_Camera_ACTIVITY_CODE && resultCode == RESULT_OK) {
                try {
                    isImageAvailable = true;
                    Toast.makeText(this, "Picture is taken", Toast.LENGTH_SHORT).show();
                    // The camera wrote into the file chosen in TacPicture, so the same name yields
                    // the same path here.
                    File file = CommonFunctions.getFileLocation(this, profileImageName);

                    imageFileString = file.getAbsolutePath();
                    Log.e("imageFileString Image Path........", "" + imageFileString);

                    sourceUri = Uri.parse(new File("file://" + imageFileString).toString());
                    // UCrop writes its square output into the cache directory under the same file
                    // name, so the source file in the app's storage is left untouched.
                    destinationUri = Uri.fromFile(new File(getCacheDir(), profileImageName));

                    imageName = profileImageName;
                    Log.e("Camera Image Path........", "" + imageName);

                    UCrop.of(sourceUri, destinationUri).withAspectRatio(1f, 1f)
                            .withMaxResultSize(screen_width - 50, screen_width - 50).start(UploadDocumentActivity.this);
                } catch (Exception e) {
                    Log.e("exception....", e.toString());
                }
            } else if (requestCode == REQUEST_Gallery_ACTIVITY_CODE) {

                if (resultCode == RESULT_OK) {
                    isImageAvailable = true;
                    Toast.makeText(this, "Picture is Selected", Toast.LENGTH_SHORT).show();
                    // The picked image may live in another app, so it is decoded through the
                    // content resolver and saved under a new local name, giving UCrop and the
                    // upload a plain file path.
                    imageUri = data.getData();
                    try {
                        Bitmap bitmap1 = decodeUri(imageUri); // it helps to create dynamic file name
                        profileImageName = CommonFunctions.CreateImageName();
                        imageName = profileImageName;
                        File file = CommonFunctions.getFileLocation(this, profileImageName);
                        imageFileString = file.getAbsolutePath();
                        imagePATH = file.getAbsolutePath();
                        CommonFunctions.saveBitmap(bitmap1, this, profileImageName);

                        sourceUri = Uri.parse(new File("file://" + imageFileString).toString());
                        destinationUri = Uri.fromFile(new File(getCacheDir(), profileImageName));

                        Log.e("Gallery Image Path........", "" + profileImageName);
                        Log.e("sourceUri_in_Gallery>>>", "" + sourceUri);
                        Log.e("destinationUri_in_Gallery>>>", "" + destinationUri);
                        Log.e("Image Name_in_Gallery>>>", "" + imageName);

                        UCrop.of(sourceUri, destinationUri).withAspectRatio(1f, 1f)
                                .withMaxResultSize(screen_width - 50, screen_width - 50).start(UploadDocumentActivity.this);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else if (resultCode == RESULT_CANCELED) {
                Log.e("Exception result", "" + "RESULT_CANCELED");
                // Reset of the section thumbnail only happens when profileImageName is null; with
                // any non-null name a cancel just logs.
                if (profileImageName == null) {
                    profileImageName = "";
                    if (fromwheretopost.equalsIgnoreCase(ADDRESS)) {
                        ((ImageView) findViewById(R.id.ivAddressProof)).setImageResource(R.mipmap.profile);
                    } else if (fromwheretopost.equalsIgnoreCase(ID_PROOF)) {
                        ((ImageView) findViewById(R.id.ivIDProof)).setImageResource(R.mipmap.profile);
                    } else if (fromwheretopost.equalsIgnoreCase(OTHER)) {
                        ((ImageView) findViewById(R.id.ivOther)).setImageResource(R.mipmap.profile);
                    }
                }
            }
            // UCrop returns through its own request code, so this check is independent of the
            // camera and gallery branches above.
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

    //////////////////////////////////////Crop image///////////////////////////////////////////////
    private void handleCrop(int resultCode, Intent result) {
        // Shows the cropped image in the section chosen by fromwheretopost, appends the pre-crop
        // path to that section's list, then saves a copy of the cropped bitmap under the cropped
        // file's name and records its path in imagePATH and tempPathImageName.
        if (resultCode == RESULT_OK) {
            resultUri = UCrop.getOutput(result);
            Log.e("resultUriAfterCrop>>>", "" + resultUri);

            if (fromwheretopost.equalsIgnoreCase(ADDRESS)) {
                ((ImageView) findViewById(R.id.ivAddressProof)).setImageURI(resultUri);
            } else if (fromwheretopost.equalsIgnoreCase(ID_PROOF)) {
                ((ImageView) findViewById(R.id.ivIDProof)).setImageURI(resultUri);
            } else if (fromwheretopost.equalsIgnoreCase(OTHER)) {
                ((ImageView) findViewById(R.id.ivOther)).setImageURI(resultUri);
            }

            if (fromwheretopost.equalsIgnoreCase(ADDRESS)) {
                arrayListAddress.add(imageFileString);
            } else if (fromwheretopost.equalsIgnoreCase(ID_PROOF)) {
                arrayListIDProof.add(imageFileString);
            } else if (fromwheretopost.equalsIgnoreCase(OTHER)) {
                arrayListOtherDoc.add(imageFileString);
            }

            // Wrapping the URI string in a File only extracts its last path segment, which becomes
            // the name for the saved copy.
            croppedImageName = new File("" + resultUri).getName();
            Log.e("imgAfterCrop>>>", "" + croppedImageName);
            try {
                // A failure while loading or saving the cropped bitmap is only printed; the list
                // entry added above remains.
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                CommonFunctions.saveBitmap(bitmap, this, croppedImageName);
                File croppedfile = CommonFunctions.getFileLocation(this, croppedImageName);
                String croppedimgpath = croppedfile.getAbsolutePath();
                Log.e("SavedImageImg_Path>>>", "" + croppedimgpath);
                imagePATH = croppedimgpath;

                tempPathImageName.add(croppedimgpath);
                isImageAvailable = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            isImageAvailable = false;

        }
    }

    /**
     * Decodes the picked image at a power-of-two reduced size. The first pass sets
     * inJustDecodeBounds, which reads only the dimensions. The loop halves while both halves stay
     * at least 800: for 3200x2400, halving once gives 1600x1200 and scale 2; the next halving
     * would give 800x600, and 600 is below 800, so it stops and the second pass decodes at about
     * 1600x1200.
     */
    private Bitmap decodeUri(Uri selectedImage) throws FileNotFoundException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // Each decode opens a new stream because the first pass consumes its stream.
        BitmapFactory.decodeStream(getContentResolver()
                .openInputStream(selectedImage), null, o);
        final int REQUIRED_SIZE = 800;
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;

        while (true) {
            if (width_tmp / 2 < REQUIRED_SIZE
                    || height_tmp / 2 < REQUIRED_SIZE) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        return BitmapFactory.decodeStream(getContentResolver()
                .openInputStream(selectedImage), null, o2);
    }

    /**
     * Paths of the saved cropped copies, one per successful crop; the upload reads only the three
     * section lists.
     */
    ArrayList<String> tempPathImageName = new ArrayList<>();

    /**
     * Sends every path in the three lists as file parts in one blocking multipart POST and returns
     * the response lines joined by List.toString. It must run off the UI thread, as FileUploadTask
     * does.
     */
    public String uploadFile(ArrayList<String> imgPathsadd, ArrayList<String> imgPathsIDProof, ArrayList<String> imgPathsOthe) {
        String upLoadServerUri;
        String msgResp = "";
        // The File arrays are indexed in step with the path lists; the later loops use the list
        // sizes, so the lists must not change between here and the upload loops.
        File[] sourceFileMultiple = new File[imgPathsadd.size()];
        for (int i = 0; i < imgPathsadd.size(); i++) {
            sourceFileMultiple[i] = new File(imgPathsadd.get(i));
            Log.e("mutiple path of images..", i + "..." + imgPathsadd.get(i));
        }


        File[] sourceFileMultipleID = new File[imgPathsIDProof.size()];
        for (int i = 0; i < imgPathsIDProof.size(); i++) {
            sourceFileMultipleID[i] = new File(imgPathsIDProof.get(i));
            Log.e("mutiple imgPathsIDProof of images..", i + "..." + imgPathsIDProof.get(i));
        }

        File[] sourceFileMultipleOth = new File[imgPathsOthe.size()];
        for (int i = 0; i < imgPathsOthe.size(); i++) {
            sourceFileMultipleOth[i] = new File(imgPathsOthe.get(i));
            Log.e("mutiple sourceFileOther of images..", i + "..." + imgPathsOthe.get(i));
        }




        upLoadServerUri = ParameterUtil.POST_UPLOAD_DOC;
        Log.e("upLoadServerUri", upLoadServerUri);
        String charset = "UTF-8";

        try {
            FileUploader multipart = new FileUploader(upLoadServerUri, charset);

            multipart.addHeaderField("User-Agent", "CodeJava");
            multipart.addHeaderField("Test-Header", "Header-Value");

            multipart.addFormField("description", "Cool Pictures");
            multipart.addFormField("keywords", "Java,upload,Spring");
            multipart.addStringField(ParameterUtil.REQUEST, "upload_document");
            // The application id is read from shared preferences under "application_id" and ties
            // the documents to that application on the server.
            multipart.addStringField(ParameterUtil.APPLICATION_ID, SharedPreferencesUtility.getSharedPrefer(this, "application_id"));

            // Files are added in the order other, address, ID, each list repeating its own part
            // name once per file, so the server gets several values under the same name.
            for (int i = 0; i < imgPathsOthe.size(); i++) {
                multipart.addFilePart(ParameterUtil.OTHER_DOC, sourceFileMultipleOth[i]);
            }
            for (int i = 0; i < imgPathsadd.size(); i++) {
                multipart.addFilePart(ParameterUtil.ADDRESS_PROOF, sourceFileMultiple[i]);
            }
            for (int i = 0; i < imgPathsIDProof.size(); i++) {
                multipart.addFilePart(ParameterUtil.ID_PROOF, sourceFileMultipleID[i]);
            }
            List<String> response = multipart.finish();
            Log.e("response", "" + response);
            // If finish returns one line holding a JSON object, toString wraps it in brackets,
            // e.g. [{"error":"1",...}], which onPostExecute parses as a one-element JSONArray.
            msgResp = response.toString();
        } catch (IOException ex) {

        }
        // An IOException leaves msgResp empty, which onPostExecute treats as a failed upload.
        return msgResp;

    }

    @SuppressLint("StaticFieldLeak")
    class FileUploadTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            int addressCount = arrayListAddress.size();
            int idProofCount = arrayListIDProof.size();
            int otherDocCount = arrayListOtherDoc.size();
            int documentCount = addressCount + idProofCount + otherDocCount;
            Log.e("size", "" + documentCount);
            Log.e("arrayListAddress", "" + addressCount);
            Log.e("arrayListIDProof", "" + idProofCount);
            Log.e("arrayListOtherDoc", "" + otherDocCount);
            // Submit already requires one address and one ID proof, so a task started from it
            // always has at least 2 paths; below that no request is made and an empty string is
            // returned.
            if (documentCount >= 2) {
                return uploadFile(arrayListAddress, arrayListIDProof, arrayListOtherDoc);

            } else {
                Log.e("size", documentCount + "...ohhh nooo.....");
                mDialog.dismiss();
                return "";
            }
        }

        @Override
        protected void onPostExecute(String msgss) {
            mDialog.dismiss();
            try {
                Log.e("imageresp ..", msgss);

                if (msgss.equalsIgnoreCase("")) {
                    mDialog.dismiss();
                    Toast.makeText(UploadDocumentActivity.this, "Please try again...", Toast.LENGTH_SHORT).show();
                } else {
                    // Only the first element of the array is read; a reply that is not valid JSON
                    // or lacks a key is caught below and only logged.
                    JSONArray rootArray = new JSONArray(msgss);
                    JSONObject rootObj = rootArray.getJSONObject(0);
                    Log.e("json msggg....>>>>>>", rootObj.getString("error"));
                    // An "error" value of "1" opens CongratulationActivity with the data and both
                    // message strings and closes this screen; "0" shows the server's data text and
                    // keeps the selections for another try.
                    if (rootObj.getString("error").equalsIgnoreCase("1")) {

                        Intent i = new Intent(UploadDocumentActivity.this, CongratulationActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("DATA", rootObj.getString("data"));
                        bundle.putString("MIDDLE_MSG", rootObj.getString("middel_msg"));
                        bundle.putString("BOTTOM_MSG", rootObj.getString("bottom_msg"));
                        i.putExtras(bundle);
                        startActivity(i);
                        finish();

                    } else if (rootObj.getString("error").equalsIgnoreCase("0")) {
                        Toast.makeText(getApplicationContext(), "" + rootObj.getString("data"), Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                Log.e("exc..", e.toString());
            }
        }
    }
}
