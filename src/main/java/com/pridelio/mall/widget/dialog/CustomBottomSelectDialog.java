/*
 * Base for bottom sheets built on Dialog. The constructor does all the window setup, then hands
 * over to the subclass.
 */
package com.pridelio.mall.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;

import com.pridelio.mall.style.R;

/**
 * Dialog at the bottom of the screen, as wide as the screen, showing the given layout. The
 * subclass sets up the layout's views in initView, called once the layout is in place (so the
 * views can be looked up before the dialog is shown).
 */
public abstract class CustomBottomSelectDialog extends Dialog {

    public CustomBottomSelectDialog(Context context, @LayoutRes int layoutId) {
        super(context, R.style.BottomSelectDialog);
        // The content is set before initView runs, so the subclass can look up the layout's views
        // there.
        setContentView(layoutId);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // initView runs inside this constructor, before the subclass's field initializers and
        // constructor body. Subclass fields are therefore still null or 0 here.
        initView(this);
    }

    protected abstract void initView(CustomBottomSelectDialog dialog);
}
