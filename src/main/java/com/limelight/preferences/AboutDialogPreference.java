package com.limelight.preferences;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.Preference;

import com.limelight.thor.cyberpalm.R;

import java.util.Arrays;

import unnamed.ControllerButtonListener;
import unnamed.SqlTableUtils;
import unnamed.PackageInfoHelper;
import unnamed.DialogStyleUtil;
import unnamed.CopyDeleteListener;
import unnamed.DismissClickListener;
import unnamed.ApplicationUpdater;

/**
 * Preference that opens an About dialog showing version, app label, update status and an
 * update-check button.
 */
public final class AboutDialogPreference extends Preference {
    public AboutDialogPreference(Context context) {
        super(context, null);
    }

    public AboutDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AboutDialogPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    public AboutDialogPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onClick() {
        Context context = getContext();
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(context);
        View view = layoutInflaterFrom.inflate(R.layout.dialog_about, (ViewGroup) null);
        TextView textView = (TextView) view.findViewById(R.id.text_version);
        String strStringPlus = "Version Unknown";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            long versionCode;
            // API 28 and later give the full 64-bit version code; older releases only have the int
            // field.
            if (Build.VERSION.SDK_INT >= 28) {
                versionCode = PackageInfoHelper.getLongVersionCode(packageInfo);
            } else {
                versionCode = packageInfo.versionCode;
            }

            // With versionName "1.2" and code 45 this yields "Version 1.2 (Build 45)"; on lookup
            // failure the default text stays.
            strStringPlus = String.format("Version %s (Build %d)", Arrays.copyOf(new Object[]{packageInfo.versionName, versionCode}, 2));
        } catch (PackageManager.NameNotFoundException e) {
        }
        textView.setText(strStringPlus);

        TextView textView3 = (TextView) view.findViewById(R.id.text_update_status);
        if (textView3 != null) {
            textView3.setText(SqlTableUtils.getUpdateStatus(context));
        }

        TextView textView2 = (TextView) view.findViewById(R.id.text_app_name);
        // Used when the label lookup fails or the package has no application info or label.
        String strStringPlus2 = "CyberPalm";
        try {
            PackageItemInfo applicationInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo;
            CharSequence charSequenceLoadLabel = applicationInfo != null ? applicationInfo.loadLabel(context.getPackageManager()) : null;
            String string = charSequenceLoadLabel != null ? charSequenceLoadLabel.toString() : null;
            if (string != null) {
                strStringPlus2 = string;
            }
        } catch (PackageManager.NameNotFoundException e2) {
        }
        textView2.setText(strStringPlus2);
        ((TextView) view.findViewById(R.id.text_description)).setText(R.string.about_dialog_description);
        TextView textView4 = (TextView) view.findViewById(R.id.text_qq_group);
        if (textView4 != null) {
            textView4.setOnClickListener(new CopyDeleteListener(this, context));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        builder.setPositiveButton(R.string.about_dialog_close, new DismissClickListener(0));
        AlertDialog alertDialogCreate = builder.create();
        alertDialogCreate.show();
        // Styling runs after show() because the dialog's window and buttons are built then.
        DialogStyleUtil.styleDialog(alertDialogCreate, context);
        // The update button is wired only when the layout has both the status text and the button.
        TextView textView5 = (TextView) view.findViewById(R.id.text_update_status);
        if (textView5 != null) {
            TextView textView6 = (TextView) view.findViewById(R.id.button_check_updates);
            if (textView6 != null) {
                // Unwrap context wrappers to find the hosting activity, if any
                Activity activity;
                // Walks down the wrapper chain until an Activity is found; ends with null once a
                // context is reached that is neither an Activity nor a wrapper.
                while (true) {
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                        break;
                    }

                    // Reset on every pass so a non-Activity, non-wrapper context leaves the result
                    // null.
                    activity = null;

                    if (!(context instanceof ContextWrapper)) {
                        break;
                    } else {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                }
                // Without an Activity no checker is built, and the button is shown disabled and
                // half transparent but still gets its listener.
                ApplicationUpdater applicationUpdater = activity != null ? new ApplicationUpdater(activity) : null;
                textView6.setEnabled(activity != null);
                textView6.setAlpha(activity != null ? 1.0f : 0.5f);
                textView6.setOnClickListener(new ControllerButtonListener(activity, textView6, textView5, alertDialogCreate, applicationUpdater, 3));
            }
        }
    }
}
