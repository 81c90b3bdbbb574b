/*
 * Builds its view in code as a centred TextView, so it needs no layout resource from any plug-in.
 */
package com.pridelio.router;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Stands in for a fragment route whose class cannot be found or created; shows the "info_key"
 * argument.
 */
public class NotFoundFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(inflater.getContext());
        textView.setGravity(Gravity.CENTER);
        // Without arguments the text stays empty. A missing "info_key" gives null, which the
        // TextView also shows as empty text.
        if (getArguments() != null) {
            textView.setText(getArguments().getString("info_key"));
        }
        return textView;
    }
}
