/*
 * Dialog with a transparent style and a fixed progress layout.
 */
package com.pridelio.base.netstate;

import android.app.Dialog;
import android.content.Context;

import com.pridelio.base.R;

/**
 * The small progress dialog shown over the screen while a button's request runs.
 */
public class HttpProgressDialog extends Dialog {

    public HttpProgressDialog(Context context) {
        super(context, R.style.DialogTransparent);
        setContentView(R.layout.http_progress_dialog);
        // Taps outside do not close it; the back key is not changed here.
        setCanceledOnTouchOutside(false);
    }
}
