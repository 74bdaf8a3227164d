/*
 * Shows a content item passed in through the intent: its title in the toolbar, its justified
 * description and a circular image loaded with Glide. getData reads the extras before calling
 * setToolbar and init, because both use those values. A connectivity check decides whether the
 * content or the no-internet layout is visible, and the button repeats that check.
 */
package com.info.gngpl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.info.gngpl.Custom.CustomButton;
import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;
import com.info.gngpl.commonfunction.Utils;
import com.uncopt.android.widget.text.justify.JustifiedTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class BuilderSocietyActivity extends AppCompatActivity {

    JustifiedTextView tvDesciption;
    /**
     * These stay null when the intent has no extras, leaving the toolbar title, the description
     * and the image source null.
     */
    String getTitle, getImage, getDescription;
    CircleImageView cv_image;
    CustomButton btnSubmit;
    ProgressBar mProgressBar;
    ScrollView svlayout;
    LinearLayout internetLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_builder_society);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // getData reads the extras and then builds the toolbar and views, so it must run after
        // setContentView.
        getData();
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void getData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            getImage = bundle.getString("mContentImage");
            getTitle = bundle.getString("mContentTitle");
            getDescription = bundle.getString("mContentDescription");
        }
        setToolbar();
        init();
    }

    private void init() {
        tvDesciption = (JustifiedTextView) findViewById(R.id.tvDesciption);
        cv_image = (CircleImageView) findViewById(R.id.cv_image);
        btnSubmit = (CustomButton) findViewById(R.id.btnSubmit);
        mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar);
        tvDesciption.setText(getDescription);
        svlayout = (ScrollView) findViewById(R.id.svlayout);
        internetLayout = (LinearLayout) findViewById(R.id.internetLayout);
        // SOURCE caches the original downloaded image on disk. The listener hides the progress bar
        // whether the load succeeds or fails.
        Glide.with(BuilderSocietyActivity.this).load(getImage).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        mProgressBar.setVisibility(View.GONE);
                        // Returning false lets Glide carry on with its default handling of the
                        // failure instead of treating it as handled here.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        mProgressBar.setVisibility(View.GONE);
                        // Returning false lets Glide place the loaded image into cv_image itself.
                        return false;
                    }
                }).into(cv_image);
        // The image load above starts whatever the connectivity. This check only picks which
        // layout is visible.
        if (Utils.haveInternet(BuilderSocietyActivity.this)) {
            svlayout.setVisibility(View.VISIBLE);
            internetLayout.setVisibility(View.GONE);
        } else {
            svlayout.setVisibility(View.GONE);
            internetLayout.setVisibility(View.VISIBLE);
        }

        // The button only repeats the connectivity check, switching back to the content once a
        // connection is available. It does not reload the image.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.haveInternet(BuilderSocietyActivity.this)) {
                    svlayout.setVisibility(View.VISIBLE);
                    internetLayout.setVisibility(View.GONE);
                } else {
                    svlayout.setVisibility(View.GONE);
                    internetLayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CustomTextView mHeadText = (CustomTextView) findViewById(R.id.headText);
        mHeadText.setText(getTitle);
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(BuilderSocietyActivity.this);
                onBackPressed();
            }
        });
    }
}
