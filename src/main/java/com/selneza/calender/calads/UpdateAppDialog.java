/*
 * Shows a full-width dialog that cannot be cancelled and has one update button. It applies the
 * activity's theme and saved language before inflating its layout. Tapping the button dismisses
 * the dialog, then passes the stored host activity to AdsIDClass.INSTANCE.gotoPlayStore.
 */
package com.selneza.calender.calads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.selneza.calender.AppUtils2;
import com.selneza.calender.R;
import com.selneza.calender.calads.utils.AdsIDClass;

public final class UpdateAppDialog extends Dialog {
    private final Activity activity;
    private TextView btnUpdate;

    public UpdateAppDialog(Activity activity) {
        super(activity, R.style.dialog_theme);
        this.activity = activity;
    }

    /**
     * Dismissing first closes the dialog before control leaves for the store call, so it does not
     * stay attached to the activity.
     */
    private static final void handleUpdateClick(UpdateAppDialog dialog, View view) {
        dialog.dismiss();
        AdsIDClass.INSTANCE.gotoPlayStore(dialog.activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils2.applyTheme(activity);

        AppUtils2.applySavedLanguage(activity);

        // Must run before setContentView, because Android throws if a window feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (getWindow() != null) {
            // The transparent background removes the default dialog frame, so only the layout's
            // own shape shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The back key and outside taps are both disabled, so the update button is the only way
        // this dialog closes.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_update_app);

        btnUpdate = findViewById(R.id.btn_update);
        if (btnUpdate != null) {
            btnUpdate.setOnClickListener(view -> handleUpdateClick(this, view));
        }
    }
}
