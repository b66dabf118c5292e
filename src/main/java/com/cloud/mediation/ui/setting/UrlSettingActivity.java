/*
 * Lets the user choose the server base URL in one of three modes. Two modes apply a fixed URL as
 * soon as they are checked, and one of them also shows that address split into the IP and port
 * fields. The custom mode unlocks the fields and applies the typed address only when OK is
 * pressed. Every applied URL is set on Api and stored under "serverUrl" with SPUtils. initData
 * checks the radio button that matches the current URL, and through the listener this fills the
 * fields.
 */
package com.cloud.mediation.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cloud.mediation.R;
import com.cloud.mediation.application.AppManager;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.ToastUtils;

public class UrlSettingActivity extends BaseActivity {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.rdogp_type)
    RadioGroup rdogpType;
    @BindView(R.id.et_ip_1)
    EditText etIp1;
    @BindView(R.id.et_ip_2)
    EditText etIp2;
    @BindView(R.id.et_ip_3)
    EditText etIp3;
    @BindView(R.id.et_ip_4)
    EditText etIp4;
    @BindView(R.id.et_port)
    EditText etPort;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Kept so onDestroy can release the bindings.
     */
    private Unbinder unbinder;

    @Override
    public void initView() {
        setContentView(R.layout.activity_url_setting);
        unbinder = ButterKnife.bind(this);
        rdogpType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked radio button.
                switch (i) {
                    case R.id.rdoBtn_117:
                        etIp1.setEnabled(false);
                        etIp2.setEnabled(false);
                        etIp3.setEnabled(false);
                        etIp4.setEnabled(false);
                        etPort.setEnabled(false);
                        // The preset is applied right away, so there is nothing for OK to confirm.
                        btnOk.setVisibility(View.GONE);
                        String ip = "203.0.113.46";
                        // split takes a regex, so the dot is escaped; an unescaped dot matches
                        // every character and yields an empty array.
                        String[] splitIp = ip.split("\\.");
                        etIp1.setText(splitIp[0]);
                        etIp2.setText(splitIp[1]);
                        etIp3.setText(splitIp[2]);
                        etIp4.setText(splitIp[3]);
                        String port ="203.0.113.46:8443";
                        // The host part is 12 characters and the colon sits at index 12, so
                        // substring(13) leaves just the port digits.
                        etPort.setText(port.substring(13));
                        Api.getInstance().setServerUrl("https://203.0.113.46:8443");
                        SPUtils.put("serverUrl", "https://203.0.113.46:8443");
                        break;
                    case R.id.rdoBtn_online:
                        etIp1.setEnabled(false);
                        etIp2.setEnabled(false);
                        etIp3.setEnabled(false);
                        etIp4.setEnabled(false);
                        etPort.setEnabled(false);

                        // This mode empties the fields instead of showing the address it applies.
                        etIp1.getText().clear();
                        etIp2.getText().clear();
                        etIp3.getText().clear();
                        etIp4.getText().clear();
                        etPort.getText().clear();
                        btnOk.setVisibility(View.GONE);
                        Api.getInstance().setServerUrl("https://203.0.113.46:8443");
                        SPUtils.put("serverUrl", "https://203.0.113.46:8443");
                        break;
                    case R.id.rdoBtn_custom:
                        etIp1.setEnabled(true);
                        etIp2.setEnabled(true);
                        etIp3.setEnabled(true);
                        etIp4.setEnabled(true);
                        etPort.setEnabled(true);

                        // Only custom mode shows OK; the URL is not changed until it is pressed.
                        btnOk.setVisibility(View.VISIBLE);

                        String currentUrl = Api.getInstance().getServerUrl();
                        // When the current URL is the preset, parsing is skipped and the fields
                        // keep whatever text the previous mode left.
                        if (currentUrl.contains("203.0.113.46:8443")){
                            break;
                        }
                        // 从当前地址中解析出 IP 和端口
                        int firstIndex = currentUrl.indexOf(":");
                        // The first colon ends the scheme, so the second colon is the one before
                        // the port. Without a port colon, indexOf returns -1 and the substring
                        // below throws.
                        int lastIndex = currentUrl.indexOf(":", firstIndex + 1);
                        // Adding 3 to the first colon skips "://", so the text from there up to
                        // the port colon is the host.
                        String currentIp = currentUrl.substring(firstIndex + 3, lastIndex);
                        // The host must have four dot-separated parts, or ips[3] throws
                        // ArrayIndexOutOfBoundsException.
                        String[] ips = currentIp.split("\\.");
                        etIp1.setText(ips[0]);
                        etIp2.setText(ips[1]);
                        etIp3.setText(ips[2]);
                        etIp4.setText(ips[3]);

                        // The port ends at the first "/" after it. A URL with no slash gives -1,
                        // and substring then throws.
                        int secondIndex = currentUrl.indexOf("/", lastIndex);
                        String currentPort = currentUrl.substring(lastIndex + 1, secondIndex);
                        etPort.setText(currentPort);
                        break;
                    default:
                        break;
                }
            }
        });

        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getAppManager().finishActivity();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuilder stringBuilder = new StringBuilder();
                // The fields are appended exactly as typed, with no checks, so empty fields
                // produce empty segments in the URL.
                stringBuilder.append("https://").append(etIp1.getText()).append(".")
                        .append(etIp2.getText()).append(".")
                        .append(etIp3.getText()).append(".")
                        .append(etIp4.getText()).append(":").append(etPort.getText());
                Api.getInstance().setServerUrl(stringBuilder.toString());
                SPUtils.put("serverUrl", stringBuilder.toString());
                // Reads the URL back from Api, so the toast shows what was actually set.
                ToastUtils.showShortToast("设置成功，当前地址:" + Api.getInstance().getServerUrl());
                AppManager.getAppManager().finishActivity();
            }
        });
    }


    @Override
    public void initData() {
        // rdogpType is bound only in initView, so initView must have run first. check fires the
        // listener, which fills the fields and applies the URL for the chosen mode.
        String currentUrl = Api.getInstance().getServerUrl();
        if (currentUrl.contains("203.0.113.46:8443")) {
            rdogpType.check(R.id.rdoBtn_online);
        } else if (currentUrl.contains("203.0.113.46:8443")) {
            rdogpType.check(R.id.rdoBtn_117);
        }else {
            // Any URL without the preset host and port falls to custom mode, whose listener parses
            // it into the fields.
            rdogpType.check(R.id.rdoBtn_custom);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is null if initView never bound the views.
        if (unbinder != null)
            unbinder.unbind();
    }
}
