/*
 * Builds a light-themed alert that cannot be dismissed by the back key or an outside touch,
 * showing an update's HTML description under a fixed title with one confirm button. The click, or
 * a cancel, is forwarded to a Listener that the caller may set before calling show, and the show
 * listener styles the button.
 */
package com.meizu.gamesdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.WindowManager;

import com.meizu.gamesdk.update.model.UpdateInfo;

public final class UpdateDialog {

    private AlertDialog dialog;
    private Listener listener;

    public UpdateDialog(Context context, UpdateInfo updateInfo) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle("游戏应用升级")
                .setMessage(Html.fromHtml(updateInfo.mVersionDesc))
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The field is read at click time, so a listener set after construction
                        // still counts; with none set, the click only closes the dialog.
                        if (listener != null) listener.onConfirm();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) listener.onCancel();
                    }
                });
        dialog = alertDialogBuilder.create();
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);

        dialog.setOnShowListener(new UpdateDialogShowListener());

    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public final void show() {
        dialog.show();
    }
}
