/*
 * Shows a modal message box without a title bar on a transparent window, so only the layout's own
 * background is visible. The nested builder collects the message and the cancel flag and creates
 * the dialog, which the caller still has to show.
 */
package com.info.gngpl.commonfunction;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.info.gngpl.R;

public class IOSStyleDialog extends Dialog {
    private String message;
    private boolean cancelable;

    public IOSStyleDialog(@NonNull Context context, String message, boolean cancelable) {
        super(context);
        this.message = message;
        this.cancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ios_style);
        setCancelable(cancelable);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvMessage = findViewById(R.id.tvMessage);
        tvMessage.setText(message);
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults used when the setters are not called: the text Loading... and a dialog the back
         * key cannot dismiss.
         */
        private String message = "Loading...";
        private boolean cancelable = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Despite its name, this sets the message text placed in tvMessage; the dialog window has
         * no title.
         */
        public Builder setTitle(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public IOSStyleDialog build() {
            return new IOSStyleDialog(context, message, cancelable);
        }
    }
}
