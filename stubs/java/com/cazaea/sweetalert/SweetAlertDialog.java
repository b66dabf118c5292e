// Stand-in for the SweetAlertDialog library (com.cazaea.sweetalert, not served): an
// android.app.AlertDialog with the chained setters and confirm listener the app uses.
package com.cazaea.sweetalert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

public class SweetAlertDialog extends AlertDialog {
    public static final int NORMAL_TYPE = 0;

    private OnSweetClickListener confirmListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    /**
     * Only NORMAL_TYPE is used by the app; the type does not change the look here.
     */
    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        setConfirmText("OK");
    }

    public SweetAlertDialog setTitleText(String text) {
        setTitle(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        setMessage(text);
        return this;
    }

    /**
     * The confirm button runs the confirm listener, or just closes the dialog when none is set.
     */
    public SweetAlertDialog setConfirmText(String text) {
        // AlertDialog closes itself after any button click, so the dialog closes even when a
        // confirm listener is set and does not dismiss it. SweetAlertDialog instead stays open
        // until the listener dismisses it.
        setButtonText(BUTTON_POSITIVE, text, (dialog, which) -> {
            if (confirmListener != null) {
                confirmListener.onClick(SweetAlertDialog.this);
            } else {
                dismiss();
            }
        });
        return this;
    }

    /**
     * A cancel button is shown only once this is called; it closes the dialog.
     */
    public SweetAlertDialog setCancelText(String text) {
        setButtonText(BUTTON_NEGATIVE, text, (dialog, which) -> cancel());
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    /**
     * Before the dialog is shown the button is (re)declared; afterwards its label is changed.
     */
    private void setButtonText(int which, String text, DialogInterface.OnClickListener listener) {
        Button button = getButton(which);
        if (button != null) {
            button.setText(text);
        } else {
            setButton(which, text, listener);
        }
    }
}
