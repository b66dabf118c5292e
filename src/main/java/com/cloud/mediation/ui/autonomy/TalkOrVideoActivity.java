/*
 * Lets the user start a talk or video session, signing in to the SDK's auth module through
 * loginUmpServser before each step. A successful login posts the requested type to the handler,
 * which opens ChooseConatctActivity with that type. A sign-in runs as soon as the layout is set
 * and again on each button press; the talk button first checks the microphone permission and
 * requests it with code 444 when it is missing. onRequestPermissionsResult either continues to
 * login or fills the shared permissionBeans list with the denied permissions and passes it to
 * Exit. The reflective helpers request permissions with code 0, which is handled in its own
 * branch.
 */
package com.cloud.mediation.ui.autonomy;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.PermissionBean;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.ToastUtils;
import com.syrino.sdk.HYClient;
import com.syrino.sdk.core.SdkCallback;
import com.syrino.sdk.sdkabi._api.ApiAuth;
import com.syrino.sdk.sdkabi._params.SdkParamsCenter;
import com.syrino.sdk.sdpmsgs.auth.CUserRegisterRsp;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class TalkOrVideoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to false when a request-code-0 result contains at least one denial.
     */
    private boolean isNeedCheck = true;
    /**
     * Request code passed by checkPermissions through reflection; onRequestPermissionsResult tells
     * it apart from 444, the talk button's microphone request.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * User id and name read from SPUtils in findViewById and passed unchanged to every login call.
     */
    private String id;
    private String name;
    // Opens the contact chooser once login succeeds; the message is the call type
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The type extra carries the call kind to the chooser: 0 comes from the talk
                    // path, 1 from the video button, the startup login and the request-code-0
                    // grant.
                    Intent putExtra = new Intent(getContext(), ChooseConatctActivity.class).putExtra("type", 0);
                    startActivity(putExtra);
                    break;
                case 1:
                    Intent putExtra1 = new Intent(getContext(), ChooseConatctActivity.class).putExtra("type", 1);
                    startActivity(putExtra1);
                    break;
            }
        }
    };
    /**
     * Shared by every denial branch; each branch clears it first, so the list passed to Exit holds
     * only the permissions denied in the current result.
     */
    List<PermissionBean> permissionBeans = new ArrayList<>();

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        findViewById();
    }

    public void findViewById() {
        // The layout must be set before any findViewById lookup, or those lookups return null;
        // initView reaches this through findViewById().
        setContentView(R.layout.activity_talkorvideo);
        ImageView ib_back = findViewById(R.id.ib_back);
        ib_back.setOnClickListener(this);
        findViewById(R.id.btn_talk).setOnClickListener(this);
        findViewById(R.id.btn_video).setOnClickListener(this);
        findViewById(R.id.btn_replay_talk).setOnClickListener(this);
        findViewById(R.id.btn_replay_video).setOnClickListener(this);

        // SPUtils.get returns an Object, and String.valueOf turns it into text, so a null result
        // would become the string "null".
        id = String.valueOf(SPUtils.get("id", ""));
        name = String.valueOf(SPUtils.get("name", ""));
        // Logs in with type 1 straight after setup, so a successful login opens the chooser in
        // video mode without any tap.
        int type = 1;
        loginUmpServser(type, id, name);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_talk:
                // Talk needs RECORD_AUDIO; when it is missing the request goes out with code 444,
                // and onRequestPermissionsResult continues the login once the answer arrives.
                boolean b = checkPermission(Manifest.permission.RECORD_AUDIO);
                if (!b) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 444);
                } else {
                    int type = 0;
                    loginUmpServser(type, id, name);
                }
                break;
            // The video button logs in directly; no camera check is made on this path.
            case R.id.btn_video:
                int type = 1;
                loginUmpServser(type, id, name);
                break;
            // The replay buttons pass types 2 and 3, which the handler's switch has no case for.
            case R.id.btn_replay_talk:
                loginUmpServser(2, id, name);
                break;
            case R.id.btn_replay_video:
                loginUmpServser(3, id, name);
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 444 is the talk button's microphone request: a grant repeats the talk login with
        // type 0, and a denial builds a list holding only the microphone entry.
        if (requestCode == 444) {
            // The length check matters because a cancelled request delivers empty result arrays,
            // and reading grantResults[0] would then throw.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loginUmpServser(0, id, name);
            } else {
                permissionBeans.clear();
                PermissionBean permission1 = new PermissionBean(R.mipmap.permission_microphone,
                        "麦克风权限",
                        "请在\"设置-应用-情指可视化-权限管理\"中开启麦克风权限,开启后你可以使用语音对讲、摄像机等功能");

                permissionBeans.add(permission1);
                Exit(getContext(), "云上调解需要以下权限才能正常使用", permissionBeans, "去开启", "取消");
            }
        } else if (requestCode == PERMISSON_REQUESTCODE) {
            // verifyPermissions returns false as soon as any result is not granted; the branches
            // below then work out which permissions to list.
            if (!verifyPermissions(grantResults)) {
                isNeedCheck = false;
                // Only the pair RECORD_AUDIO then CAMERA, in that order, is matched. For example,
                // results {-1, 0} take the second branch and list only the microphone.
                if (permissions.length == 2) {
                    if (permissions[0].equals(Manifest.permission.RECORD_AUDIO)
                            && permissions[1].equals(Manifest.permission.CAMERA)) {
                        // 0 is the value of PackageManager.PERMISSION_GRANTED, so a nonzero entry
                        // means that permission was denied.
                        if (grantResults[0] != 0 && grantResults[1] != 0) {
                            permissionBeans.clear();
                            PermissionBean permission1 = new PermissionBean(R.mipmap.permission_microphone,
                                    "麦克风权限",
                                    "请在\"设置-应用-情指可视化-权限管理\"中开启麦克风权限,开启后你可以使用语音对讲、摄像机等功能");
                            PermissionBean permission2 = new PermissionBean(R.mipmap.permission_camera,
                                    "相机权限",
                                    "请在\"设置-应用-情指可视化-权限管理\"中开启相机权限,开启后你可以使用拍照、摄像机等功能");
                            permissionBeans.add(permission1);
                            permissionBeans.add(permission2);
                            Exit(getContext(), "云上调解需要以下权限才能正常使用", permissionBeans, "去开启", "取消");
                        } else if (grantResults[0] != 0 && grantResults[1] == 0) {
                            permissionBeans.clear();
                            PermissionBean permission1 = new PermissionBean(R.mipmap.permission_microphone,
                                    "麦克风权限",
                                    "请在\"设置-应用-情指可视化-权限管理\"中开启麦克风权限,开启后你可以使用语音对讲、摄像机等功能");

                            permissionBeans.add(permission1);
                            Exit(getContext(), "云上调解需要以下权限才能正常使用", permissionBeans, "去开启", "取消");
                        } else if (grantResults[0] == 0 && grantResults[1] != 0) {
                            permissionBeans.clear();
                            PermissionBean permission1 = new PermissionBean(R.mipmap.permission_camera,
                                    "相机权限",
                                    "请在\"设置-应用-情指可视化-权限管理\"中开启相机权限,开启后你可以使用拍照、摄像机等功能");

                            permissionBeans.add(permission1);

                            Exit(getContext(), "云上调解需要以下权限才能正常使用", permissionBeans, "去开启", "取消");
                        }
                    } else if (permissions.length == 1) {
                        if (permissions[0].equals(Manifest.permission.RECORD_AUDIO)) {
                            if (grantResults[0] != 0) {
                                permissionBeans.clear();
                                PermissionBean permission1 = new PermissionBean(R.mipmap.permission_microphone,
                                        "麦克风权限",
                                        "请在\"设置-应用-情指可视化-权限管理\"中开启麦克风权限,开启后你可以使用语音对讲、摄像机等功能");
                                permissionBeans.add(permission1);
                                Exit(getContext(), "云上调解需要以下权限才能正常使用", permissionBeans, "去开启", "取消");
                            }
                        } else if (permissions[0].equals(Manifest.permission.CAMERA)) {
                            if (grantResults[0] != 0) {
                                permissionBeans.clear();
                                PermissionBean permission1 = new PermissionBean(R.mipmap.permission_camera,
                                        "相机权限",
                                        "请在\"设置-应用-情指可视化-权限管理\"中开启相机权限,开启后你可以使用拍照、摄像机等功能");
                                permissionBeans.add(permission1);
                                Exit(getContext(), "云上调解需要以下权限才能正常使用", permissionBeans, "去开启", "取消");
                            }
                        }
                    }
                }
            } else {
                // Every permission was granted, so the flow continues with the video login, type
                // 1.
                int type = 1;
                loginUmpServser(type, id, name);
            }
        }
    }

    /**
     * Builds the login parameters from the user id and name, with auto-kickout on and a fixed
     * server address and port. The callback fires later, so type is final to let the anonymous
     * class capture it. On success the type is posted as the message's what value; on error only a
     * toast is shown and no chooser opens.
     */
    private void loginUmpServser(final int type, String id, String name) {
        HYClient.getModule(ApiAuth.class).login(
                SdkParamsCenter.Auth.Login()
                        .setUserId(id)
                        .setAutoKickout(true)
                        .setUserName(name)
                        .setAddress("203.0.113.10", 9001),
                new SdkCallback<CUserRegisterRsp>() {
                    @Override
                    public void onSuccess(CUserRegisterRsp rsp) {
                        // The handler was created when the activity was constructed on the main
                        // thread, so startActivity runs there whichever thread delivers this
                        // callback.
                        handler.sendEmptyMessage(type);
                    }

                    @Override
                    public void onError(SdkCallback.ErrorInfo errorInfo) {
                        ToastUtils.showShortToast("视频初始化失败,请联系管理员");
                    }
                });
    }

    /**
     * Acts only when both the device and the target SDK are API 23 or higher. It collects the
     * permissions that findDeniedPermissions reports and calls requestPermissions through
     * reflection with code 0. An empty list sends no request, and any Throwable is swallowed, so a
     * failed lookup simply requests nothing.
     */
    private void checkPermissions(String... permissions) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList
                        && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList
                            .size()]);
                    // getMethod finds public methods on the runtime class, including those
                    // inherited from Activity, such as requestPermissions(String[], int).
                    Method method = getClass().getMethod("requestPermissions",
                            new Class[]{String[].class, int.class});

                    method.invoke(this, array, 0);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * A permission is added when checkSelfPermission returns nonzero or
     * shouldShowRequestPermissionRationale returns true. Below API 23 the list stays empty. An
     * exception ends the loop, and the permissions collected so far are still returned.
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission",
                            new Class[]{String.class});
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod(
                            "shouldShowRequestPermissionRationale",
                            new Class[]{String.class});
                    // The reflective calls return boxed values, which are cast back to int and
                    // boolean before the comparison.
                    if (((int) checkSelfMethod.invoke(this, new Object[]{perm})) != 0
                            || ((boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, new Object[]{perm}))) {
                        needRequestPermissonList.add(perm);
                    }
                }
            } catch (Throwable e) {
            }
        }
        return needRequestPermissonList;
    }

    /**
     * Returns false at the first entry that is not granted, so {0, -1} gives false, while an empty
     * array never enters the loop and gives true.
     */
    private boolean verifyPermissions(int[] paramArrayOfInt) {
        for (int i : paramArrayOfInt) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
