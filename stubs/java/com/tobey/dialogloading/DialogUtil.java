// Stand-in for com.tobey.dialogloading.DialogUtil (not served): opens an android.app.Dialog with a
// spinner and the given message, and closes one (null allowed).
package com.tobey.dialogloading;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class DialogUtil {

    /** Builds and shows the loading dialog. */
    public static Dialog createLoadingDialog(Context context, String message) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LoadingContent.create(context, message));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
