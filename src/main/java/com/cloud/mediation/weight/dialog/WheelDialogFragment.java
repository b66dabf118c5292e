/*
 * Single-wheel chooser dialog, configured entirely through its argument Bundle. onCreateDialog
 * reads the wheel items and flags, builds a NumberPicker with two equal-width buttons, and wraps
 * them in an AlertDialog. Button clicks and value changes report the selected text to the
 * listener. When a listener is set, the buttons never dismiss the dialog themselves, so the
 * listener has to call dismiss.
 */
package com.cloud.mediation.weight.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * 滚轮选择对话框：一列滚轮加左右两个按钮，回调当前选中的文字。
 * 参数（Bundle）：dialog_wheel 滚轮内容，dialog_left / dialog_right 按钮文字，
 * dialog_back 返回键能否关闭，dialog_cancelable 能否取消，dialog_cancelable_touch_out_side 点外部能否关闭。
 */
public class WheelDialogFragment extends DialogFragment {

    /**
     * Argument keys. The three boolean flags default to true when absent.
     */
    public static final String DIALOG_BACK = "dialog_back";
    public static final String DIALOG_CANCELABLE = "dialog_cancelable";
    public static final String DIALOG_CANCELABLE_TOUCH_OUT_SIDE = "dialog_cancelable_touch_out_side";
    public static final String DIALOG_LEFT = "dialog_left";
    public static final String DIALOG_RIGHT = "dialog_right";
    public static final String DIALOG_WHEEL = "dialog_wheel";

    /**
     * Kept only in a field and not in the arguments, so it has to be set again if the system
     * recreates the fragment.
     */
    private OnWheelDialogListener listener;
    private NumberPicker picker;
    /**
     * Starts empty so that currentValue can return "" before the dialog exists.
     */
    private String[] values = new String[0];

    /** 创建 cls 的实例并设置参数 */
    public static DialogFragment newInstance(Class<? extends DialogFragment> cls, Bundle args) {
        try {
            // cls must have an accessible no-argument constructor. Any reflection failure is
            // rethrown as IllegalArgumentException.
            DialogFragment fragment = cls.getDeclaredConstructor().newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + cls.getName(), e);
        }
    }

    public void setWheelDialogListener(OnWheelDialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Missing arguments act as an empty Bundle, so every flag takes its default.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String[] wheel = args.getStringArray(DIALOG_WHEEL);
        values = wheel != null ? wheel : new String[0];
        final boolean backCloses = args.getBoolean(DIALOG_BACK, true);
        boolean cancelable = args.getBoolean(DIALOG_CANCELABLE, true);
        boolean touchOutside = args.getBoolean(DIALOG_CANCELABLE_TOUCH_OUT_SIDE, true);

        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(16);
        root.setPadding(padding, padding, padding, padding / 2);

        picker = new NumberPicker(requireContext());
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // With no items, the picker keeps its default range and currentValue returns "".
        if (values.length > 0) {
            picker.setMinValue(0);
            picker.setMaxValue(values.length - 1);
            // Picker values are indexes 0 to n-1, and the matching strings are shown in their
            // place.
            picker.setDisplayedValues(values);
        }
        // Scrolling stops at the first and last item instead of wrapping around.
        picker.setWrapSelectorWheel(false);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                if (listener != null) {
                    // The listener gets the selected text on every change, before any button is
                    // pressed.
                    listener.onValueChanged(WheelDialogFragment.this, currentValue());
                }
            }
        });
        root.addView(picker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(requireContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        Button left = new Button(requireContext());
        left.setText(args.getString(DIALOG_LEFT, "取消"));
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // With a listener set, the listener decides whether to dismiss. Without one,
                    // the click just dismisses.
                    listener.onClickLeft(WheelDialogFragment.this, currentValue());
                } else {
                    dismiss();
                }
            }
        });
        Button right = new Button(requireContext());
        right.setText(args.getString(DIALOG_RIGHT, "确定"));
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickRight(WheelDialogFragment.this, currentValue());
                } else {
                    dismiss();
                }
            }
        });
        buttons.addView(left, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(right, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        // setCancelable on the fragment controls back and cancel for the dialog it shows. Closing
        // on an outside touch also requires cancelable: for example, cancelable false with
        // touchOutside true does not close on an outside touch.
        setCancelable(cancelable);
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).setView(root).create();
        dialog.setCanceledOnTouchOutside(cancelable && touchOutside);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                // 返回键不能关闭时吃掉返回键
                return keyCode == KeyEvent.KEYCODE_BACK && !backCloses;
            }
        });
        return dialog;
    }

    private String currentValue() {
        if (picker == null || values.length == 0) {
            return "";
        }
        // The picker value is used directly as an index into values.
        return values[picker.getValue()];
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface OnWheelDialogListener {
        void onClickLeft(DialogFragment dialog, String value);

        void onClickRight(DialogFragment dialog, String value);

        void onValueChanged(DialogFragment dialog, String value);
    }
}
