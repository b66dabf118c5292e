/*
 * Base for every screen: registers it with AppManager on create and unregisters it on destroy.
 * Between those two points it runs the subclass hooks initView then initData. It also owns one
 * reusable ProgressDialog, a 500 ms click throttle, startActivity shortcuts and a permission
 * check. Exit builds a permission-explanation dialog in code, whose confirm button opens this
 * app's system settings page.
 */
package com.cloud.mediation.base.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.cloud.mediation.application.AppManager;
import com.cloud.mediation.bean.PermissionBean;

import java.util.List;

/**
 * 所有页面的基类：onCreate 中入栈并依次调用 initView()（设置布局、绑定控件）和 initData()，
 * onDestroy 中出栈。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** 两次有效点击的最小间隔 */
    private static final long CLICK_INTERVAL = 500;

    /**
     * Created on first use and reused afterwards; onDestroy dismisses it and drops the reference.
     */
    private ProgressDialog progressDialog;
    /**
     * -1 marks "no click yet", so the first click always passes, because elapsedRealtime is never
     * negative.
     */
    private long lastClickTime = -1;

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is registered before the subclass hooks run. initView must set the layout
        // before initData touches any views.
        AppManager.getAppManager().addActivity(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed while the window still exists, before the activity is torn down.
        hideProgressDialog();
        progressDialog = null;
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public Context getContext() {
        return this;
    }

    /**
     * 0 返回 Application Context，其他值返回当前 Activity（对话框、视图需要 Activity Context）。
     */
    public Context getContext(int type) {
        // getContext(0) gives the application context; getContext(1) or any other value gives this
        // activity.
        return type == 0 ? getApplicationContext() : this;
    }

    public Activity getActivity() {
        return this;
    }

    public void showProgressDialog(String message) {
        // A repeated call only swaps the message on the existing dialog instead of stacking a new
        // one.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        // Showing only when hidden avoids calling show twice while the message changes.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** 页面已结束或正在结束时不显示 */
    public void showProgressDialogSafe(String message) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        showProgressDialog(message);
    }

    /** 页面已销毁时不再操作对话框 */
    public void hideProgressDialogSafe() {
        // Only a destroyed activity is skipped here; while the activity is finishing, the dialog
        // is still dismissed.
        if (isDestroyed()) {
            return;
        }
        // dismiss can throw IllegalArgumentException once the dialog's window has gone; it is
        // caught and logged so closing the page does not crash.
        try {
            hideProgressDialog();
        } catch (IllegalArgumentException e) {
            // 对话框所属窗口已不存在
            e.printStackTrace();
        }
    }

    /**
     * 防止重复点击：距上一次有效点击不足 CLICK_INTERVAL 毫秒时返回 false。
     */
    public boolean fastClick() {
        long now = SystemClock.elapsedRealtime();
        // Rejected clicks do not move lastClickTime. With a click accepted at 1000, a click at
        // 1300 is refused (300 < 500), and one at 1500 passes because 500 is not less than 500.
        if (lastClickTime >= 0 && now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** bundle 中的值作为 Intent 的 extras 传给目标页面 */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            // Without a bundle the target starts with no extras.
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public boolean checkPermission(String permission) {
        // True only when the permission is currently granted; denied or not yet requested both
        // give false.
        return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 权限说明对话框：列出被拒绝的权限，确认按钮打开本应用的设置页，取消按钮关闭对话框。
     */
    public void Exit(Context context, String title, List<PermissionBean> permissions, String positive, String negative) {
        // Padding is 16dp, and half of it (8dp) separates the rows and the icon from the text.
        int padding = dp(context, 16);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(padding, padding / 2, padding, 0);
        // A null list still shows the dialog, with a title and buttons but no rows.
        if (permissions != null) {
            for (PermissionBean bean : permissions) {
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(0, padding / 2, 0, padding / 2);

                ImageView icon = new ImageView(context);
                // Icon 0 leaves the ImageView empty, but it keeps its 36dp slot so the text
                // columns stay aligned.
                if (bean.getIcon() != 0) {
                    icon.setImageResource(bean.getIcon());
                }
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(context, 36), dp(context, 36));
                iconParams.rightMargin = padding / 2;
                row.addView(icon, iconParams);

                LinearLayout texts = new LinearLayout(context);
                texts.setOrientation(LinearLayout.VERTICAL);
                TextView name = new TextView(context);
                name.setText(bean.getTitle());
                name.setTextColor(Color.BLACK);
                name.setTypeface(Typeface.DEFAULT_BOLD);
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                TextView description = new TextView(context);
                description.setText(bean.getDescription());
                description.setTextColor(Color.DKGRAY);
                description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                texts.addView(name);
                texts.addView(description);
                // Zero width with weight 1 makes the text column take all the width left after the
                // icon.
                row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

                list.addView(row);
            }
        }
        // Wrapping in a ScrollView lets a long permission list scroll inside the dialog.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(list);

        // The settings page is started from the application context, which requires
        // FLAG_ACTIVITY_NEW_TASK below.
        final Context appContext = context.getApplicationContext();
        // setCancelable(false) means back and outside taps do nothing; only the two buttons close
        // the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(scrollView)
                .setCancelable(false)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // A "package" URI with this app's package name opens this app's details
                        // page in system settings.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", appContext.getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        appContext.startActivity(intent);
                    }
                })
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private static int dp(Context context, int value) {
        // Converts dp to pixels and truncates the fraction: 16dp at density 2.0 gives 32px, and at
        // 1.5 gives 24px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
