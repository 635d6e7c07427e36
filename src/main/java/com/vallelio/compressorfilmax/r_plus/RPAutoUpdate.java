/*
 * Decides from the RPlus last-version and update-type values whether an update is needed.
 * needInAppUpdate returns true only for type 1 above Lollipop when the configured version code
 * exceeds BuildConfig.VERSION_CODE. Type 2, or type 1 on Lollipop or lower, instead shows a dialog
 * linking to the app's Play Store page and returns false.
 */
package com.vallelio.compressorfilmax.r_plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.vallelio.compressorfilmax.BuildConfig;
import com.vallelio.compressorfilmax.R;

import java.lang.ref.WeakReference;

public class RPAutoUpdate {

    private WeakReference<Context> weakContext;
    private RPlus plus;

    public RPAutoUpdate(Context context) {
        weakContext = new WeakReference<>(context);
        plus = RPlus.getInstance(context);
    }

    /**
     * With VERSION_CODE 12: last version 15 and type 1 gives true on API 30, but on API 21 shows
     * the dialog and gives false; last version 0, 12 or 10 gives false. A non-numeric last version
     * throws NumberFormatException, which is caught and yields false.
     */
    public boolean needInAppUpdate() {
        try {
            if (plus.getLastVersion().equals("0"))
                return false;
            int currentVersion = BuildConfig.VERSION_CODE;

            if (currentVersion == Integer.parseInt(plus.getLastVersion()))
                return false;

            if (plus.getAutoUpdateType().equals("2") && Integer.parseInt(plus.getLastVersion()) > currentVersion) {
                showManualUpdate();
                return false;
            }

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP && plus.getAutoUpdateType().equals("1") && Integer.parseInt(plus.getLastVersion()) > currentVersion) {
                showManualUpdate();
                return false;
            }

            return plus.getAutoUpdateType().equals("1") && Integer.parseInt(plus.getLastVersion()) > currentVersion;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void showManualUpdate() {

        // An all-blank configuration, checked after trimming each of the four texts, disables the
        // manual-update dialog.
        if (plus.getAutoUpdateTitle().trim().equals("") &&
                plus.getAutoUpdateDescription().trim().equals("") &&
                plus.getAutoUpdateOk().trim().equals("") &&
                plus.getAutoUpdateCancel().trim().equals("")) {
            return;
        }

        String playStoreLink = "https://play.google.com/store/apps/details?id=";
        AlertDialog.Builder builder = new AlertDialog.Builder(weakContext.get())
                .setView(R.layout.r_plus);
        AlertDialog alertDialog = builder.create();
        // A forced update cannot be dismissed by back or outside taps, and its cancel button ends
        // the process.
        alertDialog.setCancelable(!plus.isAutoUpdateForced());
        alertDialog.show();
        TextView title = alertDialog.findViewById(R.id.RPlusTitle);
        title.setText(plus.getAutoUpdateTitle());
        TextView description = alertDialog.findViewById(R.id.RPlusDescription);
        description.setText(plus.getAutoUpdateDescription());
        TextView buttonOk = alertDialog.findViewById(R.id.RPlusOk);
        buttonOk.setText(plus.getAutoUpdateOk());
        TextView buttonCancel = alertDialog.findViewById(R.id.RPlusCancel);
        buttonCancel.setText(plus.getAutoUpdateCancel());
        // OK opens the Play Store details page for this app's package name and dismisses the
        // dialog, whether or not the update is forced.
        alertDialog.findViewById(R.id.RPlusOk).setOnClickListener(v -> {
            weakContext.get().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreLink + weakContext.get().getPackageName())));
            alertDialog.dismiss();
        });
        alertDialog.findViewById(R.id.RPlusCancel).setOnClickListener(v -> {
            alertDialog.dismiss();
            if (plus.isAutoUpdateForced()) {
                System.exit(0);
            }
        });
    }
}
