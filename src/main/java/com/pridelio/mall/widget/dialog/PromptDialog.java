/*
 * Builds a two-button confirmation dialog from the dialog_prompt layout, configured through
 * chained setters that each return the dialog. The left slot is bt_cancel and the right slot is
 * bt_confirm. A tap on either button first dismisses the dialog, then calls that button's own
 * View.OnClickListener, then calls the shared DialogButtonOnClickListener. A back press reports
 * onLeft to the shared listener before the default back handling runs. canTouchoutside, set
 * through setCanTouchOutSide, makes onTouchEvent consume a press that lands outside the content
 * view.
 */
package com.pridelio.mall.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pridelio.mall.style.R;

public class PromptDialog extends Dialog implements View.OnClickListener {

    private TextView tv_content;
    private Context context;
    private View mView;
    private TextView bt_confirm;
    private TextView bt_cancel;
    View.OnClickListener leftClickListener;
    View.OnClickListener rightClickListener;
    private DialogButtonOnClickListener buttonOnClickListener;
    private TextView tv_title;
    private boolean canTouchoutside;

    public PromptDialog(Context context) {
        super(context, R.style.PromptDialog);
        this.context = context;
        initView();
    }

    /**
     * Views are bound here in the constructor, so every setter can be called before show(). The
     * width is 80% of the screen's short side: portrait uses widthPixels and landscape uses
     * heightPixels, so a 1080x1920 screen gives 864 pixels in either orientation.
     */
    private void initView() {
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null);
        setContentView(mView);
        tv_content = mView.findViewById(R.id.tv_content);
        tv_title = mView.findViewById(R.id.tv_title);
        bt_confirm = mView.findViewById(R.id.bt_confirm);
        bt_cancel = mView.findViewById(R.id.bt_cancel);
        bt_confirm.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        int orientation = getContext().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.width = (int) (d.widthPixels * 0.8);// 宽度为屏幕的80%
        } else {//横屏
            lp.width = (int) (d.heightPixels * 0.8);
        }
        dialogWindow.setAttributes(lp);
        // A ColorDrawable created with no color is transparent, so only the layout's own
        // background shows around the content.
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * GONE removes the right (confirm) button from the layout, so it takes no space rather than
     * leaving a blank slot.
     */
    public PromptDialog hideConfirm() {
        bt_confirm.setVisibility(View.GONE);
        return this;
    }

    public PromptDialog hideCancel() {
        bt_cancel.setVisibility(View.GONE);
        return this;
    }

    @Override
    public void onBackPressed() {
        // A back press counts as a left choice. The root view is passed instead of a button, and
        // this runs before super closes the dialog.
        if (buttonOnClickListener != null)
            buttonOnClickListener.onLeft(mView);
        super.onBackPressed();
    }

    public PromptDialog setTitle(String title) {
        tv_title.setText(title);
        // Setting any title also forces the title view visible.
        tv_title.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The parameter is the message text; it shadows the context field only inside this method.
     */
    public PromptDialog setContent(String context) {
        tv_content.setText(context);
        return this;
    }

    public PromptDialog setDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        return this;
    }

    /**
     * Left text goes on bt_cancel; setRight below writes to bt_confirm.
     */
    public PromptDialog setLeft(String text) {
        bt_cancel.setText(text);
        return this;
    }

    public PromptDialog setRight(String text) {
        bt_confirm.setText(text);
        return this;
    }

    public PromptDialog setLeftClickListener(View.OnClickListener listener) {
        this.leftClickListener = listener;
        return this;
    }

    public PromptDialog setRightClickListener(View.OnClickListener listener) {
        this.rightClickListener = listener;
        return this;
    }

    /**
     * This listener is called after the per-button listener for the same tap, and it is also
     * called on a back press.
     */
    public PromptDialog setDialogClickListener(DialogButtonOnClickListener buttonOnClickListener) {
        this.buttonOnClickListener = buttonOnClickListener;
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the flag is set, only a press-down outside the content view is consumed; every
        // other event goes to the default Dialog handling.
        if ((canTouchoutside) && ((event.getAction() == MotionEvent.ACTION_DOWN) && (isOutOfBounds(event)))) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public PromptDialog setCanTouchOutSide(boolean cantouch) {
        this.canTouchoutside = cantouch;
        // Cancel-on-outside-touch is turned off for either flag value, so Dialog's own
        // outside-touch rule does not close this dialog.
        setCanceledOnTouchOutside(false);
        return this;
    }

    /**
     * Compares the touch point with mView's left, top, right and bottom; a point exactly on an
     * edge counts as inside.
     */
    private boolean isOutOfBounds(MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final View decorView = mView;
        return (x < decorView.getLeft())
                || (y < decorView.getTop())
                || (x > decorView.getRight())
                || (y > decorView.getBottom());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both branches dismiss before notifying, so listeners run after the dialog has been asked
        // to close.
        if (id == R.id.bt_confirm) {
            if (v != null) {
                dismiss();
                if (rightClickListener != null)
                    rightClickListener.onClick(v);
                if (buttonOnClickListener != null)
                    buttonOnClickListener.onRight(v);
            }
        } else if (id == R.id.bt_cancel) {
            if (v != null) {
                dismiss();
                if (leftClickListener != null)
                    leftClickListener.onClick(v);
                if (buttonOnClickListener != null)
                    buttonOnClickListener.onLeft(v);
            }
        }
    }

    public interface DialogButtonOnClickListener {
        void onLeft(View v);

        void onRight(View v);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
