/*
 * Shows a one-button notice built from the tip_dialog layout, configured through chained setters
 * that return the dialog. Content may be plain text, HTML when it holds a paragraph tag, or a
 * prepared Spanned. A tap on the button dismisses the dialog and then calls the optional click
 * listener.
 */
package com.pridelio.mall.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.pridelio.mall.style.R;

public class TipDialog extends Dialog implements View.OnClickListener {
    private View.OnClickListener mOnClickListener;

    TextView tvContent;
    TextView btConfirm;
    TextView tvTittle;

    public TipDialog(Context context) {
        super(context, R.style.PromptDialog);
        // Setting the content view in the constructor binds the views at once, so setters work
        // before show().
        setContentView(R.layout.tip_dialog);
        tvContent = findViewById(R.id.tv_content);
        tvTittle = findViewById(R.id.tv_title);
        btConfirm = findViewById(R.id.bt_confirm);
        btConfirm.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public TipDialog setContent(String content) {
        // Null becomes empty text. HTML parsing is chosen only when "<p>" appears: "<p>Hi</p>"
        // renders as a paragraph, while "a<b>b</b>" is shown with its tags as literal characters.
        if (null == content)
            content = "";
        if (!content.contains("<p>")){
            tvContent.setText(content);
        }else {
            tvContent.setText(Html.fromHtml(content));
        }
        return this;
    }

    /**
     * Turns half-width characters into full-width ones. A space becomes the ideographic space
     * U+3000, and any other char below 127 is shifted by 65248, so 'A' (65) becomes 65313, the
     * full-width A. Characters from 127 upward are kept unchanged.
     */
    public String ToSBC(String input) {
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] < '\177') {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    public TipDialog setContent(Spanned text) {
        tvContent.setText(text);
        return this;
    }

    public TipDialog setConfirm(String ok) {
        btConfirm.setText(ok);
        return this;
    }

    public TipDialog setTitle(String title) {
        tvTittle.setText(title);
        tvTittle.setVisibility(View.VISIBLE);
        return this;
    }

    public TipDialog setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before calling the listener, which may be null.
        dismiss();
        if (mOnClickListener != null)
            mOnClickListener.onClick(v);
    }
}
