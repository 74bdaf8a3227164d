/*
 * Shows a remote PDF inside a WebView by wrapping the address passed in the "PDF_VIEW" extra in
 * the Google Docs embedded viewer URL. onCreate builds that viewer URL and hands it to loadPDF,
 * which clears the WebView's state, shows a non-cancelable wait dialog, starts the load and then
 * installs the WebViewClient from listener. The client shows the dialog when a page starts and
 * dismisses it on finish or on an error. condition_webview lets onPageFinished schedule a single
 * delayed check that reloads the current URL if nothing has rendered.
 */
package com.info.gngpl.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.info.gngpl.R;
import com.info.gngpl.commonfunction.IOSStyleDialog;

public class PDFViewActivity extends AppCompatActivity {

    public static final String TAG = "PDFViewActivity";
    /**
     * view_new keeps the WebView passed to the latest onPageFinished so the timer's onFinish can
     * read its content height later.
     */
    WebView webView, view_new;
    WebSettings webSettings;
    /**
     * Starts true and is set false by the first onPageFinished; loadPDF never resets it, so the
     * empty-page retry happens at most once per activity instance.
     */
    Boolean condition_webview = true;
    private IOSStyleDialog mDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfview);

        // The policy is built before any detection is added, so file URI exposure is not enforced
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= 24) {
            builder.detectFileUriExposure();
        }

        webView = (WebView) findViewById(R.id.webPdf);
        mDialog = new IOSStyleDialog.Builder(this)
                .setTitle("Please wait...")
                .setCancelable(false)
                .build();
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Uri.encode percent-escapes the document address so its own '?' and '&' stay inside
            // the single url parameter; for example "a.pdf?x=1&y=2" is passed whole rather than
            // adding a y parameter to the viewer's query.
            String pdf = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(b.getString("PDF_VIEW"));
            loadPDF(pdf);
            Log.e("PDF", pdf);
        }

    }

    /**
     * JavaScript is enabled and cache, form data, history, find matches and SSL choices are
     * cleared before each load, including the retry from onPageFinished.
     */
    private void loadPDF(String url) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        webView.clearMatches();
        webView.clearSslPreferences();
        mDialog.show();
        webView.loadUrl(url);
        // listener() sets a new WebViewClient on every loadPDF call, so a retry replaces the
        // previous client with an identical one.
        try {
            listener();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void listener(){
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mDialog.show();
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // On API 23+ this is called for subresources too. A failure ends the wait; the
                // empty-viewer check in onPageFinished retries once.
                Log.e("---","---"+error.getErrorCode());

                super.onReceivedError(view, request, error);
                mDialog.dismiss();
            }
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // An HTTP error status also ends the wait, but the WebView goes on loading
                // whatever content came back.
                Log.e("---","---"+errorResponse);
                mDialog.dismiss();
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.e("---","---"+error);
                view.reload();
            }


            @Override
            public void onPageFinished(final WebView view_wb, String url) {
                super.onPageFinished(view_wb, url);
                view_new = view_wb;
                Log.e("alex here---"+view_wb,"---"+url);
                mDialog.dismiss();
                // Reload once if the viewer came up empty
                if(condition_webview == true){
                    condition_webview = false;
                    // Total and interval are both 1000 ms, so onTick does nothing and onFinish
                    // runs about one second after the first page finished.
                    new CountDownTimer(1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }
                        @Override
                        public void onFinish() {
                            // A content height of 0 means nothing rendered. loadPDF is then called
                            // with the WebView's current URL, which clears state again, shows the
                            // dialog and reinstalls the client.
                            if(view_new.getContentHeight() == 0){
                                loadPDF(webView.getUrl());
                            }
                        }
                    }.start();
                }
            }
        });
    }

}
