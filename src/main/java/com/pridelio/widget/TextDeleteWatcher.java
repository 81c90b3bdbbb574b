/*
 * Shows a clear button only while an EditText holds text, and empties the field when that button
 * is clicked. The constructor makes this object the button's click listener, but the caller must
 * still add it to the field as a text watcher before visibility updates happen. On each text
 * change the optional listener is told first, and then the button is shown or hidden.
 */
package com.pridelio.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class TextDeleteWatcher implements TextWatcher, View.OnClickListener {

    EditText mEditText;
    View mView;
    TextChangedListener mTextChangedListener;

    public TextDeleteWatcher(View view, EditText editText) {
        this.mView = view;
        this.mEditText = editText;
        if (mView != null) {
            mView.setOnClickListener(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void setTextChangedListener(TextChangedListener textChangedListener) {
        mTextChangedListener = textChangedListener;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mTextChangedListener != null) {
            mTextChangedListener.onTextChanged(s);
        }
        // Empty text hides the view with GONE, so it takes no layout space.
        if (TextUtils.isEmpty(s.toString())) {
            if (mView == null) {
                return;
            }
            mView.setVisibility(View.GONE);
        } else {
            if (mView == null) {
                return;
            }
            mView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        if (mEditText != null) {
            // If this watcher is attached to the field, clearing the text fires onTextChanged
            // again, which then hides the button.
            mEditText.setText("");
        }
    }

    public interface TextChangedListener {
        public void onTextChanged(CharSequence s);
    }

}
