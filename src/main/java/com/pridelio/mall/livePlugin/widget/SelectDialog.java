/*
 * A chooser dialog with two option rows and a cancel row, built in the constructor from the
 * select_dialog layout and sized to 190 by 135 dp. Callers chain setFirstText, setSecondText and
 * setOnSelectClickListener after construction. Each click goes through onClick, which reports the
 * chosen option to the listener and then closes the dialog.
 */
package com.pridelio.mall.livePlugin.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pridelio.mall.livePlugin.R;
import com.pridelio.utils.DensityUtils;

public class SelectDialog extends Dialog implements View.OnClickListener {
    private View mView;

    TextView tvFirstSelect;
    TextView tvSecondSelect;
    TextView tvCancel;
    private OnSelectClickListener mListener;

    public interface OnSelectClickListener {
        void onFirstClick();

        void onSecondClick();
    }

    public SelectDialog(Context context) {
        super(context, R.style.PromptDialog);
        initView();
    }

    private void initView() {
        // Both dp values are converted with DensityUtils and then cast to int, which drops any
        // fractional pixel.
        float hight = DensityUtils.dip2px(getContext(), 135);
        float width = DensityUtils.dip2px(getContext(), 190);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) width, (int) hight);
        // The view is inflated with no parent, so the fixed size comes only from the params given
        // to setContentView.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.select_dialog, null);
        tvFirstSelect = (TextView) mView.findViewById(R.id.tv_firstselect);
        tvSecondSelect = (TextView) mView.findViewById(R.id.tv_secondselect);
        tvCancel = (TextView) mView.findViewById(com.pridelio.pay.runtime.R.id.tv_cancel);

        // All three rows share this dialog as their click handler, so onClick must tell them apart
        // by view id.
        tvFirstSelect.setOnClickListener(this);
        tvSecondSelect.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        setContentView(mView, params);
    }

    @Override
    public void onClick(View v) {
        // A click on the cancel row matches neither branch, so it only dismisses the dialog.
        int id = v.getId();
        if (id == R.id.tv_firstselect) {
            if (mListener != null) {
                mListener.onFirstClick();
            }
        } else if (id == R.id.tv_secondselect) {
            if (mListener != null) {
                mListener.onSecondClick();
            }
        }
        // This runs after every click, and after the listener call, so the dialog closes whether
        // or not a listener is set.
        dismiss();
    }

    public SelectDialog setFirstText(String firstStr) {
        // A null or empty string is ignored, which leaves the text from the layout in place.
        if (!TextUtils.isEmpty(firstStr)) {
            tvFirstSelect.setText(firstStr);
        }
        return this;
    }

    public SelectDialog setSecondText(String firstStr) {
        if (!TextUtils.isEmpty(firstStr)) {
            tvSecondSelect.setText(firstStr);
        }
        return this;
    }

    public SelectDialog setOnSelectClickListener(OnSelectClickListener listener) {
        mListener = listener;
        return this;
    }
}
