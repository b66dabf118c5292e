package com.cloud.mediation.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.MyFragmentAdapter;
import com.cloud.mediation.application.AppApplication;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.base.ui.BaseFragment;
import com.cloud.mediation.bean.response.UpDataBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.download.DownloadApk;
import com.cloud.mediation.ui.setting.UrlSettingActivity;
import com.cloud.mediation.utils.AppUtil;
import com.cloud.mediation.utils.L;
import com.cloud.mediation.utils.MySharedPreferences;
import com.cloud.mediation.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginOrRegisterActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    private List<BaseFragment> fragmentList;
    private List<String> titleList;
    /**
     * 文件存储根目录
     */
    private String destfiledir = Environment.getExternalStorageDirectory().getPath() + "/HZFQ/update";

    /**
     * 文件名
     */
    private String destfilename = "hangzhoufengqiao.apk";//文件名

    boolean isFirst;
    MaterialDialog materialDialog;
    //双击返回键退出
    private long firstTime = 0;

    @Override
    public void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_login_or_register);
        ButterKnife.bind(this);
        fragmentList = new ArrayList<>();
        fragmentList.add(new LoginFragment());
        fragmentList.add(new RegisterFragment());
        titleList = new ArrayList<>();
        titleList.add("登录");
        titleList.add("注册");
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countinuousClick(COUNTS, DURATION);
            }
        });

        MySharedPreferences.SharedPreferencesUtil sharedPreferencesUtil=MySharedPreferences.SharedPreferencesUtil.getInstance(LoginOrRegisterActivity.this);
        isFirst=(boolean)sharedPreferencesUtil.getData("is_first_start",true);
        if (isFirst){
            materialDialog = new MaterialDialog.Builder(LoginOrRegisterActivity.this)
                    .title("用户协议和隐私政策")
                    .titleColor(getResources().getColor(R.color.schedule_blue))
                    .canceledOnTouchOutside(false)
                    .content("《用户服务协议和隐私政策》（以下简称“协议”）及其条款，系您下载、安装及使用“云上调解”软件（以下简称“本软件”）所订立的、描述您与本软件之间权利义务的协议。\n" +
                            "\n" +
                            "在注册前务必认真阅读本协议的内容、充分理解各条款内容，如有异议，您可选择不进入本软件。一旦您确认本用户注册协议后，本协议即在您和本软件之间产生法律效力，意味着您完全同意并接受协议的全部条款。请您审慎阅读并选择接受或不接受协议。\n" +
                            "\n" +
                            "\n" +
                            "用户使用：\n" +
                            "用户按照页面给与的提示完成全部注册步骤后，即成为本软件的用户，用户应自行保管账号及密码，并准确、安全地使用其账号及密码。本软件可通过用户自行设定，向用户提供个性化信息服务。\n" +
                            "\n" +
                            "用户充分了解并同意，本软件为用户提供个性化信息服务，用户须为自己注册账号下的行为负责，包括用户所导入、上载、传送的任何内容以及由此产生的任何后果，用户应对本软件中的内容自行加以判断，并承担因使用内容而引起的所有风险。本软件不对因用户行为而导致的损失承担责任。\n" +
                            "\n" +
                            "用户须对在本软件上所传送信息的真实性、合法性、有效性等负责，与用户所传播的信息相关的任何法律责任由用户自行承担，与本软件无关。用户在本软件中记录的或通过本软件服务所传送的任何内容并不反映本软件的观点或政策，本软件对此不承担责任。\n" +
                            "\n" +
                            "用户提供的个人信息或发布的信息不真实、不准确、不合法；发表内容不符合本协议或发表内容不符合法律法规的，本软件有权暂停或终止用户使用本平台的服务。用户如果对本软件的暂停或者终止或收回其账号行为有异议，客户可向平台提出意见，要求其继续提供服务。本软件收到客户此类信息的投诉与意见，会审核相关信息，并及时对用户给予反馈。若信息确实不真实或不准确或不合法有效，本软件平台要求用户提供符合要求的信息。\n" +
                            "\n" +
                            "为避免用户终端数据丢失、更好服务用户之目的，本软件将向注册用户提供数据备份服务，经注册用户授权，本软件将存储于注册用户终端的本软件数据库中的数据资料上载至本软件服务器，并且提供恢复到终端设备服务。\n" +
                            "\n" +
                            "用户不得利用本软件服务制作、上载、复制、发布、传播或者转载如下内容：\n" +
                            "\n" +
                            "反对宪法所确定的基本原则的；\n" +
                            "\n" +
                            "危害国家安全，泄露国家秘密，颠覆国家政权，破坏国家统一的；\n" +
                            "\n" +
                            "损害国家荣誉和利益的；\n" +
                            "\n" +
                            "煽动民族仇恨、民族歧视，破坏民族团结的；\n" +
                            "\n" +
                            "破坏国家宗教政策，宣扬邪教和封建迷信的；\n" +
                            "\n" +
                            "散布谣言，扰乱社会秩序，破坏社会稳定的；\n" +
                            "\n" +
                            "散布淫秽、色情、赌博、暴力、凶杀、恐怖或者教唆犯罪的；\n" +
                            "\n" +
                            "侮辱或者诽谤他人，侵害他人合法权益的；\n" +
                            "\n" +
                            "法律、行政法规禁止的其他内容。\n" +
                            "本软件有权针对用户发表的内容进行审核，若用户实施违反本条所述使用规则及法律法规的行为，本软件平台有权视行为严重程度，根据《侵权责任法》《信息网络传播权保护条例》等法律法规要求用户立即采取纠正、改正、恢复原状、消除影响等行为，且本软件有权自行采取合法有效且必要的措施（包括但不限于更改或删除相关侵权信息、暂停或终止用户使用本网络服务等），同时本软件保留进一步追究用户法律责任的权利。\n" +
                            "\n" +
                            "同时，论坛社区版块发起者、管理者应当履行与本协议权利、法律法规相适应的义务，对违反法律规定和协议约定、履行责任义务不到位的服务提供者应当依法依约限制（更改或删除相关侵权信息、暂停使用）或取消其管理权限，直至封禁或者关闭有关账号、版块。\n" +
                            "\n" +
                            "用户禁止以文字、语音、图片等任何形式刻意宣传其他竞争平台；也禁止以相同的方式宣传非本软件联系方式，如果有聊天需求，可告知听众使用本软件私信联系。\n" +
                            "\n" +
                            "本软件的部分功能将产生资讯费用，具体资费标准以用户使用的电信运营商公布的价格为准，该部分费用应由用户自行承担。\n" +
                            "\n" +
                            "本软件提供的服务中可能包含广告，用户同意在使用过程中显示本软件和第三方供应商、合作伙伴提供的广告。用户因就第三方提供的服务、产品与第三方产生争议的，由用户与第三方自行解决，本软件不承担责任。\n" +
                            "\n" +
                            "本软件保留因业务发展需要，单方面对其服务器所提供的全部或部分服务内容在任何时候不经任何通知的情况下变更、暂停、限制、终止或撤销服务的权利。\n" +
                            "\n" +
                            "\n" +
                            "\n" +
                            "隐私政策：\n" +
                            "本软件尊重并保护所有使用服务用户的个人隐私权，高度重视用户的隐私及个人信息的保护，本隐私政策帮助您了解我们收集哪些数据、为什么收集这些数据，会利用这些数据做些什么及如何保护这些数据。\n" +
                            "\n" +
                            "我们将依据《中华人民共和国网络安全法》、《信息安全技术个人信息安全规范》以及其他相关法律法规、业界成熟的安全标准收集和本协议的约定使用您的个人信息，除本隐私权政策另有规定外，在未征得您事先许可的情况下，本软件不会将这些信息对外披露或向第三方提供。\n" +
                            "\n" +
                            "收集和使用个人信息的范围。\n" +
                            "\n" +
                            "注册账号：您注册并登录本软件账号时至少向我们提供账号名称、头像、手机号码或电子邮箱，并创建密码。注册成功后，您提供的上述信息，将在您使用本软件平台和服务期间持续授权我们使用。在您注销账号时，我们将停止使用并删除上述信息或对您的个人信息进行匿名化处理，法律法规另有规定的除外。\n" +
                            "\n" +
                            "同时使用手机号码注册成功后，我们可能收集如下信息：\n" +
                            "\n" +
                            "设备信息：以便我们能在设备上为您提供服务，我们可能会将您的设备信息或电话号码与账号相关联，并收集设备属性信息、设备状态信息、设备链接信息。\n" +
                            "\n" +
                            "身份认证服务：本软件提供身份认证服务，当您申请成为本软件用户为您进行身份认证时我们需要收集您的出生日期、时间、出生地点有关身份证明的信息。\n" +
                            "\n" +
                            "信息发布功能：您注册成功后，可在本软件平台发布信息，对信息的内容，我们将不时进行审核，并根据法律规定对该内容进行保存。\n" +
                            "\n" +
                            "浏览、关注、收藏功能：您可浏览已关注或已加好友的发表的信息，我们将对你浏览、关注、收藏的记录信息进行审核，自动收集您使用本软件的详细情况，并根据法律规定对该内容进行保存。\n" +
                            "\n" +
                            "展示和推送内容：通过使用收集的信息，我们会向您提供搜索结果、个人化内容、用户研究分析与统计等服务。\n" +
                            "\n" +
                            "搜索功能：当您使用本软件提供的搜索功能时，我们会收集您查询的关键字信息以及您在使用本软件服务时所阅览或要求的其他信息和内容详情。该等关键词信息通常无法单独识别您的个人身份，不属于您的个人信息，不在本指引的限制范围内。只有当您的搜索关键词信息与您的其他信息有联结并可识别您的个人身份时，则在结合使用期间，我们会将您的搜索关键词信息作为您的个人信息，与您的搜索历史记录一同按照本指引对其进行处理与保护。\n" +
                            "\n" +
                            "日历权限：用于让用户在日历里看到个性化运势。我们也可能通过通过您的提供个人信息，向您提供您感兴趣的信息。\n" +
                            "\n" +
                            "客户服务：当你向本软件提起投诉、建议、咨询或本软件解决相关投诉问题时，为方便与您联系，我们可能会使用您提供的姓名、手机号码、电子邮箱及其他等个人信息。 如您拒绝提供上述信息，我们可能无法向您及时反馈投诉、申诉或咨询结果。\n" +
                            "\n" +
                            "向您提供本软件产品和/或服务的附加业务功能\n" +
                            "\n" +
                            "为了向您提供更优质的产品和服务，我们可能需要收集下述信息。 如果您拒绝提供下述信息，不影响您正常使用本条1.2项所描述的本软件业务功能，但我们无法向您提供某些特定功能和服务。\n" +
                            "\n" +
                            "定位功能：GPS地址和位置信息，将用于更方便的计算星座信息；当您开启设备定位功能并使用本软件基于位置提供的相关服务时，我们会收集有关您的位置信息。\n" +
                            "\n" +
                            "麦克风权限、蓝牙权限、摄像头权限：主要用户收听或使用语音服务，认证过程中的面部识别。\n" +
                            "\n" +
                            "相册权限：用户可使用app默认头像，如用户自主选择头像，我们将调取相册权限，获悉用户头像选择、更换的头像。\n" +
                            "\n" +
                            "我们可能从第三方间接获取您的个人信息\n" +
                            "\n" +
                            "从第三方间接获取您的个人信息：您使用第三方账号登录本软件时，已授权本软件获得您的登记、公开的信息。您在该第三方平台上登记、公布、记录的公开信息（包括昵称、头像）。\n" +
                            "\n" +
                            "其他用途：当我们要将信息用于本隐私政策未载明的其他用途，将会事先征求您的同意。\n" +
                            "\n" +
                            "按照法律法规要求，下列如下情况我们将无法满足您的上述请求：\n" +
                            "\n" +
                            "与国家安全、国家利益相关的；\n" +
                            "\n" +
                            "与公共安全、公共利益相关的；\n" +
                            "\n" +
                            "与您或者第三方重大利益相关并可能会导致严重损害的；\n" +
                            "\n" +
                            "与犯罪、司法程序、政府程序等直接相关的；\n" +
                            "\n" +
                            "您存在主观恶意或滥用权利的（如您的请求将危害公共安全和其他人合法权益，或您的请求超出了一般技术手段和商业成本可覆盖的范围）；\n" +
                            "\n" +
                            "涉及商业秘密的;\n" +
                            "\n" +
                            "我们如何保护您的个人信息\n" +
                            "\n" +
                            "为防止您的信息丢失、未经您同意授权的访问、公开披露、泄露、转让等导致您个人信息的受损，本软件平台将采取一切合理、可靠、可行的方案与措施，保障您的个人信息安全。\n" +
                            "\n" +
                            "安全措施：\n" +
                            "\n" +
                            "我们将以国家安全标准和法律法规的规定收集、使用、存储和传输用户信息，并通过用户协议和隐私政策告知您相关信息的使用目的和范围。同时，我们会对个人信息进行加密技术，以确保数据的保密性与安全性。\n" +
                            "\n" +
                            "对员工信息接触者签署保密协议，定期进行安全能力与意识的培训。专岗专职，只有授权员工方可访问个人信息，若违反保密协议，将追究员工相关法律责任。\n" +
                            "\n" +
                            "严格选择合作伙伴，对其进行背景调查，与有知名度且信誉良好的企业合作；与合作伙伴信息接触者签署保密协议，约定泄密的违约责任，并仅提供必要合理的信息。\n" +
                            "\n" +
                            "成立安全团队，安全团队负责研发和应用安全技术和程序，以确保本软件平台及个人信息的安全。我们将对安全团队负责人和信息技术负责人进行背景调查，签署保密协议，约定泄密的法律责任，并持续对其进行安全能力与意识的培训。\n" +
                            "\n" +
                            "我们建立完善的信息安全管理制度和内部安全事件处置机制等。\n" +
                            "\n" +
                            "保存期限\n" +
                            "\n" +
                            "您在使用本软件产品及服务期间，我们将持续为您保存您的个人信息。如果您将个人信息修改，我们会保存修改后的信息。\n" +
                            "\n" +
                            "如果您注销帐户后，我们不会再对您的个人信息进行使用，我们将依据网络安全法等法律法规规定保存您的信息并进行匿名化处理。\n" +
                            "\n" +
                            "安全事件通知\n" +
                            "\n" +
                            "我们会预先制定互联网安全事件预警方案，及时处置系统漏洞、计算机病毒、网络攻击、网络侵入等安全风险，在发生危害网络安全的事件时，我们会立即启动应急预案，采取相应的补救措施，并按照规定向有关主管部门报告。\n" +
                            "\n" +
                            "若发生个人信息安全事件，我们将通过您预留的个人信息（包含手机号码、电子邮箱等）及时通知您，并告知您案件进展和影响，我们将联合安全团队、法务部、技术部共同采取积极有效的处理手段，采取补救措施以降低风险。同时，我们将根据有关政府部门及法律法规要求，主动上报安全事件的情况，并可能采取法律手段解决安全事件。\n" +
                            "\n" +
                            "如果决定更改隐私政策，我们会在本政策中及我们认为适当的位置发布这些更改，以便您了解我们如何收集、使用您的个人信息，哪些人可以访问这些信息，以及在什么情况下我们会透露这些信息。\n" +
                            "\n" +
                            "您管理个人信息的权利\n" +
                            "\n" +
                            "我们非常重视您对个人信息的关注，并尽全力保护您对于自己个人信息访问、更正、删除以及撤回同意的权利，以使您拥有充分的能力保障您的隐私和安全。 您的权利包括：\n" +
                            "\n" +
                            "访问和更正您的个人信息\n" +
                            "\n" +
                            "A. 除法律法规规定外，您有权随时访问和更正您的个人信息，具体包括：您可通过【我】 ，访问或者修改您的邮箱信息、密码、用户名；\n" +
                            "\n" +
                            "删除您的个人信息\n" +
                            "\n" +
                            "我们在本软件 App 上提供以下方式帮助您删除您在本软件上发布的信息。\u000b 您可通过【我的 →设置】，取消运势提醒；\u000b 您可通过【我的 →设置】，取消私信开关。\n" +
                            "\n" +
                            "在以下情形中，您可以向我们提出删除个人信息的请求：\n" +
                            "如果我们处理个人信息的行为违反法律法规；\n" +
                            "如果我们收集、使用您的个人信息，却未征得您的同意；\n" +
                            "如果我们处理个人信息的行为违反了与您的约定；\n" +
                            "如果您注销了本软件帐号；\n" +
                            "如果我们终止服务及运营。\n" +
                            "\n" +
                            "以上删除请求一旦被响应，我们还将同时通知从本软件获得您个人信息的第三方实体（例如使用本软件帐号作为第三方登录账号的其他互联网平台），要求其及时删除，除非法律法规另有规定，或这些实体获得您的独立授权。当您从我们的服务中删除信息后，我们可能不会立即从备份系统中删除相应的信息，但会在备份更新时删除这些信息。\n" +
                            "\n" +
                            "未成年人个人信息：\n" +
                            "若您是未成年人，建议您的监护人仔细阅读本隐私保护条例的条款，并在征得您的监护人同意的前提下使用我们的产品和服务或向我们提供信息。\n" +
                            "\n" +
                            "如您的监护人不同意您使用我们的服务或向我们提供信息，请您立即终止使用我们的服务并及时通知我们，以便我们采取相应的措施。\n" +
                            "\n" +
                            "如果监护人发现我们在未获监护人同意的情况下收集了未成年人的个人信息，请监护人反馈联系我们，我们在核准相关情况后尽快删除您的个人数据。\n" +
                            "\n" +
                            "法律责任与免责：\n" +
                            "本软件平台对平台进行停机维护、定期检查、更新软硬件、针对突发事件、不可抗力、电脑病毒、系统故障等因素导致的正常服务中断、中止，本软件不承担责任，本软件平台将尽力避免服务中断并将中断时间限制在最短时间内。\n" +
                            "\n" +
                            "用户因第三方如电信部门的通讯线路故障、技术问题、网络、电脑故障、系统不稳定性及其他各种不可抗力原因而遭受的一切损失，本软件不承担责任。\n" +
                            "\n" +
                            "因用户违反本协议或相关的服务条款的规定，导致或产生的任何第三方向本软件主张的索赔，由用户自行承担。\n" +
                            "\n" +
                            "用户在本软件平台发表的观点及立场，并不代表本软件的立场，用户应自行对发表内容负责。\n" +
                            "\n" +
                            "请客户自行妥善保管个人资料，将个人信息提供足够保障及备份，并采取适当的预防措施降低电脑病毒或其他恶意破坏性举动的风险。\n" +
                            "\n" +
                            "由于您的隐私权对本网站相当重要，除非有权机关依法调取或者第三条约定，本软件平台不会无故把您的个人信息提供给无关的第三方，但不对第三人恶意侵权导致信息泄露而产生的后果负责。\n" +
                            "\n" +
                            "知识产权：\n" +
                            "本软件的一切知识产权，以及与软件相关的所有信息内容，包括但不限于：文字表述及其组合、图标、图饰、图像、图表、色彩、界面设计、版面框架、有关数据、附加程序、印刷材料或电子文档等均归本软件所有，受著作权法和国际著作权条约以及其他知识产权法律法规的保护。\n" +
                            "\n" +
                            "未经本软件书面同意，用户不得为任何营利性或非营利性的目的自行实施、利用、转让或许可任何三方实施、利用、转让上述知识产权。出现上述未经许可之行为时，本软件保留追究相关责任人法律责任之权利。\n" +
                            "\n" +
                            "修改与解释权：\n" +
                            "根据互联网的发展和有关法律、法规及规范性文件的变化，或者因业务发展需要，本软件有权对本协议的条款作出修改或变更，一旦本协议的内容发生变动，您可在本软件官方网站查阅最新版协议条款，该公布行为视为本软件已经通知用户修改内容，而不另行对用户进行个别通知。在本软件修改协议条款后，如果您不接受修改后的条款，请立即停止使用本软件提供的服务，您继续使用本软件提供的服务将被视为已接受了修改后的协议。\n" +
                            "\n" +
                            "通知\n" +
                            "您在注册成为本软件用户，并接受本软件服务时，您应该本软件提供真实有效的联系方式（包括您的电子邮件地址、联系电话、联系地址等），对于联系方式发生变更的，您有义务及时更新有关信息，并保持可被联系的状态。\n" +
                            "\n" +
                            "本软件将向您的上述联系方式的其中之一或其中若干向您送达各类通知。平台信息发送成功后即视为送达；以纸质载体发出的书面通知，按照提供联系地址交邮后的第五个自然日即视为送达。\n" +
                            "\n" +
                            "法律适用、管辖与其他：\n" +
                            "本软件郑重提醒用户注意本协议中可能存在的免除本软件责任和加重用户义务的条款，请用户仔细阅读，自主考虑风险。\n" +
                            "\n" +
                            "本协议之订立、生效、解释、修订、补充、终止、执行与争议解决均适用中华人民共和国法律；如法律无相关规定的，参照商业惯例或行业惯例。\n" +
                            "\n" +
                            "与本协议、使用本软件发生的任何争议或纠纷，双方应尽量友好协商解决；协商不成时，任何一方均有权将纠纷交由北京市海淀区人民法院管辖。\n" +
                            "\n" +
                            "本协议任一条款被视为废止、无效或不可执行，该条应视为可分的且并不影响本协议其余条款的有效性及可执行性。")
                    .positiveText("同意")
                    .negativeText("拒绝")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            isFirst=false;
                            sharedPreferencesUtil.saveData("is_first_start",false);
                            materialDialog.dismiss();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            sharedPreferencesUtil.clear();
                            materialDialog.dismiss();
                            finish();
                        }
                    })
                    .show();
        }



    }


    private void countinuousClick(int count, long time) {
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (DURATION >= SystemClock.uptimeMillis() - mHits[0]) {
            mHits = new long[COUNTS];
            Intent intent = new Intent(this, UrlSettingActivity.class);
            startActivity(intent);
        }
    }


    private long[] mHits = new long[COUNTS];
    private final static int COUNTS = 3;
    //如果连续点击
    private final static int DURATION = 1000;
    @Override
    public void initData() {

        MyFragmentAdapter myAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(myAdapter);
        tabLayout.setupWithViewPager(viewPager);

        AndPermission.with(this).permission(AppApplication.ARR_NEED_PERMISSIONS)
                .permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) { // 权限申请成功回调。
                        DownloadApk.registerBroadcast(LoginOrRegisterActivity.this);
                        DownloadApk.removeFile(LoginOrRegisterActivity.this);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(LoginOrRegisterActivity.this, permissions)) {
                            ToastUtils.showShortToast("部分功能被禁止，被禁止的功能将无法使用");
                        }
                        // 这里的permissions就是被拒绝授权的权限列表。
                        ToastUtils.showShortToast("权限被禁止，部分功能无法使用");
                    }
                })
                .start();


    }

    //检测更新
    public void checkUpdate(final int versionCode) {
        PostRequest request = OkGo.<String>post(Api.getInstance().CHEK_UPDATE)
                .tag(this)
                .params("boxVersion", AppUtil.getVersionCode(getContext()))
                .params("id", 1);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                    if (jsonObject.getString("code").equals("200")) {
                        UpDataBean upDataBean = new Gson().fromJson(response.body(), UpDataBean.class);
                        //判断更新
                        if (upDataBean.getAppApplicationData().get(0).getVersionCode() > versionCode) {
                            showUpdateDialog(upDataBean.getAppApplicationData().get(0).getFilePath(), upDataBean.getAppApplicationData().get(0).getUpdateDescription());
                        } else {
                            ToastUtils.showShortToast("当前已是最新版本", 0);
                        }
                    } else {
                        ToastUtils.showShortToast("当前已是最新版本", 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
    }

    //更新对话框
    private void showUpdateDialog(final String url, String describe) {
        new MaterialDialog.Builder(this)
                .title("发现新版本！")
                .content(describe)
                .positiveText("立即更新")
                .negativeText("稍后更新")
                .positiveColor(getResources().getColor(R.color.colorStatus))
                .negativeColor(getResources().getColor(R.color.black_text))
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        AndPermission.with(LoginOrRegisterActivity.this).permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) { // 权限申请成功回调。
                                downApk(Api.getInstance().getServerUrl() + url);
                            }
                        }).onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) { // 权限申请失败回调。
                                ToastUtils.showShortToast("更新组件需要获取权限才能完成操作!");
                            }
                        }).start();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private MaterialDialog dialog;

    public void downApk(String url) {
        L.i("update url =" + url);
        File fileDir = new File(destfiledir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        OkGo.<File>get(url)//
                .tag("download_apk")//
                .execute(new FileCallback(destfiledir, destfilename) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<File> response) {
                        // file 即为文件数据，文件保存在指定目录
                        dialog.dismiss();
                        checkIsAndroidO(destfiledir, destfilename);
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<File> response) {
                        super.onError(response);
                        dialog.dismiss();
                    }

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        dialog = new MaterialDialog.Builder(LoginOrRegisterActivity.this)
                                .title("正在下载中...")
                                .content("请耐心等待，请勿关闭手机")
                                .progress(false, 100, true)
                                .canceledOnTouchOutside(false)
                                .show();
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        int value = (int) (progress.fraction * 100);
                        if (dialog.getCurrentProgress() != dialog.getMaxProgress()) {
                            dialog.setProgress(value);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    private void checkIsAndroidO(String filePath, String fileName) {
        if (Build.VERSION.SDK_INT >= 26) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                install(filePath, fileName);
            } else {
                //请求安装未知应用来源的权限
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent1 = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", packageURI);
                startActivityForResult(intent1, 10012);
            }
        } else {
            install(filePath, fileName);
        }
    }

    private void install(String filePath, String fileName) {
        File file = new File(filePath, fileName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            //provider authorities
            Uri apkUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getApplicationContext().getPackageName() + ".provider", file);
            //Granting Temporary Permissions to a URI
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        getApplicationContext().startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 10012) {
            checkIsAndroidO(destfiledir, destfilename);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //双击退出程序
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - firstTime > 2000) {//如果两次按键时间间隔大于2000毫秒，则不退出
                ToastUtils.showShortToast("再按一次退出程序");
                firstTime = currentSecondTime;// 更新firstTime
                return true;
            } else {
                System.exit(0);//否则退出程序
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
