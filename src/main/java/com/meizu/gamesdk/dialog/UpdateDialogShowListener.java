/*
 * Once the alert dialog is shown and its buttons exist, recolors the positive button's text with
 * the value held in UpdateStyle.buttonColor.
 */
package com.meizu.gamesdk.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.meizu.gamesdk.update.model.UpdateStyle;

final class UpdateDialogShowListener implements DialogInterface.OnShowListener {
    @Override
    public void onShow(DialogInterface dialog) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(UpdateStyle.buttonColor);
    }
}
