/*
 * Shows the fixed privacy policy by giving a title and the POLICY text to TextPageActivity, which
 * puts both on screen and handles the back button; nothing is loaded from the network.
 */
package com.cloud.mediation.ui;

/**
 * 隐私政策（登录页 tv_permission 与“我的”页 layout_zc 进入，无 extra）。
 */
public class PrivacyActivity extends TextPageActivity {

    /**
     * Sections are separated by two newlines, so the TextView shows them as separate blocks with a
     * blank line between.
     */
    private static final String POLICY = "本软件尊重并保护所有使用服务用户的个人隐私权，本隐私政策帮助您了解我们收集哪些数据、"
            + "为什么收集这些数据、如何使用及保护这些数据。\n\n"
            + "一、收集的信息\n"
            + "注册账号：账号名称、头像、手机号码，并创建密码。\n"
            + "身份认证：真实姓名及所在社区等身份信息。\n"
            + "信息发布：您在本软件发布的文字、图片、语音和视频。\n"
            + "定位：使用巡防、上报、打卡等功能时的位置信息。\n"
            + "麦克风、摄像头、相册：录音、拍照、录像、选择图片与视频时使用。\n\n"
            + "二、信息的使用\n"
            + "上述信息仅用于向您提供本软件的功能和服务。除法律法规另有规定外，未经您的许可，"
            + "本软件不会将这些信息对外披露或向第三方提供。\n\n"
            + "三、信息的保存与删除\n"
            + "在您注销账号时，我们将停止使用并删除上述信息或对其进行匿名化处理，法律法规另有规定的除外。\n\n"
            + "四、联系我们\n"
            + "如对本政策有任何疑问、意见或投诉，可通过平台向我们反馈，我们将及时处理。";

    @Override
    protected String title() {
        return "隐私政策";
    }

    @Override
    protected String text() {
        return POLICY;
    }
}
