package com.pridelio.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pridelio.mall.livePlugin.R;

/**
 * The mall's toast style: a right (tick), error or warning layout around the message, centred.
 */
public class AppToast {
    public static final int RIGHT = 0;
    public static final int ERROR = 1;
    public static final int WARNING = 2;

    public void show(Context context, CharSequence message, int duration, int kind) {
        Toast toast = Toast.makeText(context.getApplicationContext(), message, duration);
        int layout = kind == RIGHT ? R.layout.toast_right : kind == ERROR ? R.layout.toast_error : R.layout.toast_normal;
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(layout, null);
        TextView text = view.findViewById(kind == ERROR ? R.id.tv_toast_error : R.id.tv_toast);
        text.setText(message);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
