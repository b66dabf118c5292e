// Stand-in for com.tobey.dialogloading.AlertDialogUtils (not served): opens an android.app.AlertDialog
// with a spinner and the given message, and closes one (null and already closed dialogs are allowed:
// CaseDetialActivity closes a dialog it never opened).
package com.tobey.dialogloading;

import android.app.AlertDialog;
import android.content.Context;

public class AlertDialogUtils {

    /** Builds and shows the loading dialog. */
    public static AlertDialog loadingDialog(Context context, String message) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(LoadingContent.create(context, message))
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static void closeDialog(AlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
