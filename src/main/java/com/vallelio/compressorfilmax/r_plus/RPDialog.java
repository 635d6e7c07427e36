/*
 * Shows a server-configured dialog once every few calls, keeping the count in RPlus and persisting
 * it to SharedPrefs, where Fetcher reloads it. checkRPlusDialog skips type 0 and otherwise either
 * shows the dialog and resets the count or increments it. showDialog fills the r_plus layout; OK
 * opens the configured URL for type 1 or a prefilled SMS for type 2. Cancelling a forced dialog
 * exits the process.
 */
package com.vallelio.compressorfilmax.r_plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.vallelio.compressorfilmax.R;

import java.lang.ref.WeakReference;

public class RPDialog {
    private WeakReference<Context> weakContext;
    private RPlus plus;

    public RPDialog(Context context) {
        weakContext = new WeakReference<>(context);
        plus = RPlus.getInstance(weakContext.get());
    }

    /**
     * With skip count 2 and show count 0, calls move the count from 0 to 1 and from 1 to 2, then
     * the third call shows the dialog and resets it, so it appears every third call; skip count 0
     * shows it every call. The reset happens even when showDialog returns early.
     */
    public void checkRPlusDialog() {
        if (!plus.getDialogType().equals("0")) {
            if (plus.getDialogSkipCount() == plus.getDialogShowCount()) {
                showDialog(plus.getDialogType());
                plus.setDialogShowCount(0);
                new SharedPrefs(weakContext.get()).setDialogShowCount(0);
            } else {
                plus.setDialogShowCount(plus.getDialogShowCount() + 1);
                new SharedPrefs(weakContext.get()).setDialogShowCount(plus.getDialogShowCount());
            }
        }
    }

    /**
     * Returns without showing anything when all four texts are blank after trimming; a type other
     * than 1 or 2 still shows the dialog, but OK only dismisses it.
     */
    private void showDialog(String type) {
        if (plus.getDialogTitle().trim().equals("") &&
                plus.getDialogDescription().trim().equals("") &&
                plus.getDialogOk().trim().equals("") &&
                plus.getDialogCancel().trim().equals("")) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(weakContext.get())
                .setView(R.layout.r_plus);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(!plus.isDialogForced());
        alertDialog.show();
        TextView title = alertDialog.findViewById(R.id.RPlusTitle);
        title.setText(plus.getDialogTitle());
        TextView description = alertDialog.findViewById(R.id.RPlusDescription);
        description.setText(plus.getDialogDescription());
        TextView buttonOk = alertDialog.findViewById(R.id.RPlusOk);
        buttonOk.setText(plus.getDialogOk());
        TextView buttonCancel = alertDialog.findViewById(R.id.RPlusCancel);
        buttonCancel.setText(plus.getDialogCancel());
        alertDialog.findViewById(R.id.RPlusOk).setOnClickListener(v -> {
            if (type.equals("1")) {
                weakContext.get().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(plus.getDialogUrl())));
            } else if (type.equals("2")) {
                // The body holds number and text separated by a comma, so 12345,Hi gives address
                // 12345 and text Hi; anything after a second comma is dropped.
                String[] split = plus.getDialogBody().split(",");
                String phoneNumber = split[0];
                String text = split[1];
                Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                // The mms-sms MIME type with address and sms_body extras asks a messaging app to
                // open its compose screen with both filled in.
                smsIntent.setType("vnd.android-dir/mms-sms");
                smsIntent.putExtra("address", phoneNumber);
                smsIntent.putExtra("sms_body", text);
                weakContext.get().startActivity(smsIntent);
            }
            alertDialog.dismiss();
        });
        alertDialog.findViewById(R.id.RPlusCancel).setOnClickListener(v -> {
            alertDialog.dismiss();
            // A forced dialog ends the process when cancelled, after it has been dismissed.
            if (plus.isDialogForced()) {
                System.exit(0);
            }
        });
    }
}
