/*
 * Shows the "About Us" text fetched from the server, with a retry panel for when there is no
 * connection. onCreate sets up the toolbar, then checks connectivity: online hides the offline
 * panel, shows the scroll view and posts the request, while offline does the reverse. The retry
 * button repeats the same check on each tap. The response callback dismisses the wait dialog, puts
 * the returned text into tvAbout on success, and otherwise shows a message. Leaving through the
 * toolbar arrow hides the keyboard and goes back with a slide animation.
 */
package com.info.gngpl.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.info.gngpl.Custom.CustomButton;
import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;
import com.info.gngpl.commonfunction.IOSStyleDialog;
import com.info.gngpl.commonfunction.ParameterUtil;
import com.info.gngpl.commonfunction.Utils;
import com.uncopt.android.widget.text.justify.JustifiedTextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AboutUsActivity extends AppCompatActivity {

    private AQuery aq;
    private IOSStyleDialog mDialog;
    LinearLayout internetLayout;
    ScrollView scrollView;
    CustomButton btnSubmit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_about_us);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Both helpers look views up with findViewById, so they must run after setContentView.
        setToolbar();
        initComponent();
    }

    private void initComponent() {
        aq = new AQuery(this);
        // The dialog cannot be cancelled by the user, so only the dismiss calls in the response
        // callback close it once getAboutFromServer has shown it.
        mDialog = new IOSStyleDialog.Builder(this)
                .setTitle("Please wait...")
                .setCancelable(false)
                .build();

        JustifiedTextView tvAbout = (JustifiedTextView) findViewById(R.id.tvAbout);

        scrollView = (ScrollView) findViewById(R.id.svlayout);
        internetLayout = (LinearLayout) findViewById(R.id.internetLayout);
        btnSubmit = (CustomButton) findViewById(R.id.btnSubmit);

        // Only one of the offline panel and the scroll view is visible at a time, and the request
        // is sent only when a connection is present.
        if(Utils.haveInternet(this))
        {
            internetLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);

            getAboutFromServer();

        }
        else
        {
            internetLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }

        // Retry button shown while offline
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap checks connectivity again, so a tap after the connection returns sends
                // a fresh request.
                if(Utils.haveInternet(AboutUsActivity.this))
                {
                    Log.e("CHECKING STATE","STATE2");
                    internetLayout.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);

                    getAboutFromServer();

                }
                else
                {
                    internetLayout.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                }
            }
        });


    }

    @Override
    public void finish() {
        super.finish();
        // Applies the slide animation on the way out as well as on the way in.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void setToolbar()
    {
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        // The action bar's own title is hidden, and the centred headText view shows the title
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CustomTextView tvHeadTitle=(CustomTextView)findViewById(R.id.headText);
        tvHeadTitle.setText("About Us");

        myToolbar.setNavigationIcon(R.drawable.back_arrow);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utils.hideKeyboard(AboutUsActivity.this);
                onBackPressed();

            }
        });
    }

    private void getAboutFromServer()
    {
        // Shown before the request starts, so the user cannot interact until the callback
        // dismisses it.
        mDialog.show();

        Map<String,String> myParams= new HashMap<String,String>();
        // The only POST parameter is the request name "about_us", sent to the POST_ABOUT endpoint.
        myParams.put(ParameterUtil.REQUEST, "about_us");

        try
        {
            aq.ajax(ParameterUtil.POST_ABOUT, myParams, JSONObject.class, new AjaxCallback<JSONObject>()
            {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status)
                {
                    // No response body when the request fails
                    if (json == null)
                    {
                        mDialog.dismiss();
                        Utils.showStringMessage("Something went wrong.", AboutUsActivity.this);
                        return;
                    }

                    Log.e("--", "ABOUT Res--->" + json.toString());
                    // Dismissed before parsing, so a parse failure below does not leave the dialog
                    // on screen.
                    mDialog.dismiss();

                    try
                    {
                        JSONObject res = new JSONObject(json.toString());
                        // An "error" value of "1" is the branch that fills the text. For example,
                        // {"error":"1","data":{"id":"..","title":"..","text":"Hello"}} sets
                        // tvAbout to "Hello". A missing "error" key throws and falls to the catch
                        // below.
                        if (res.getString("error").equalsIgnoreCase("1"))
                        {

                            JSONObject data = res.getJSONObject("data");

                            // getString throws if id, title or text is absent, which stops the
                            // method before setText runs.
                            Log.e("CHECKINGALLDATA", data.getString("id"));
                            Log.e("CHECKINGALLDATA1", data.getString("title"));
                            Log.e("CHECKINGALLDATA2", data.getString("text"));

                            TextView textView = (TextView) findViewById(R.id.tvAbout);
                            textView.setText(data.getString("text"));
                        }
                        else if (res.getString("error").equalsIgnoreCase("0"))
                        {

                            // With "error" of "0", the data value is shown as a message, or an
                            // empty string if it is absent.
                            Utils.showStringMessage(json.optString("data"), AboutUsActivity.this);
                            Log.e("inside error 0","inside error 0");

                        }
                        else
                        {
                            Utils.showStringMessage("Something went wrong.", AboutUsActivity.this);
                        }
                    }
                    catch (Exception E)
                    {
                        // JSON errors are only printed, and the screen keeps whatever text it had
                        // before.
                        E.printStackTrace();
                    }


                }
            });

        }
        catch (Exception p)
        {
            // Catches exceptions thrown while starting the request; they are only printed.
            p.printStackTrace();
        }
    }
}
