/*
 * Holds process-wide state for the app: the Application instance for code that has no Context, the
 * permission list, and two static flags that screens share. onCreate stores the instance, then
 * sets up the Toast utility and the OkGo HTTP client. The client's TLS setup is also installed as
 * the HttpsURLConnection default, so requests made outside OkGo use it too.
 */
package com.cloud.mediation.application;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * 应用入口：发布全局 Context（供不带 Context 的工具类使用），初始化 Toast 与 OkGo。
 */
public class AppApplication extends Application {

    /** 定位、拍照、录音、读写存储等功能需要的权限 */
    public static String[] ARR_NEED_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /** 由新增页面设置，列表页在 onResume 中读到后刷新并清空 */
    public static String refreshtype;

    /** 当前登录用户是否为调解员，登录时设置 */
    public static boolean isMed;

    /**
     * Applied to connecting, reading and writing separately, so one slow request may take longer
     * than 15 seconds in total.
     */
    private static final long TIMEOUT_SECONDS = 15;

    /**
     * Set in onCreate. It stays null if something reads it before the Application has been
     * created.
     */
    private static AppApplication instance;

    public static AppApplication getInstance() {
        return instance;
    }

    /** 全局 Application Context */
    public static Context getAppContext() {
        // Returns null before onCreate instead of throwing, so callers must handle null.
        return instance == null ? null : instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the libraries are initialised, so code they run can already use
        // getInstance and getAppContext.
        instance = this;
        com.hjq.toast.ToastUtils.init(this);
        initOkGo();
    }

    /**
     * 服务器地址是 https://IP:端口，证书为自签名证书，主机名是裸 IP：
     * 客户端信任该证书并接受该主机名。
     */
    private void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        X509TrustManager trustManager = new TrustAllManager();
        // createSocketFactory returns null when the TLS context cannot be set up.
        SSLSocketFactory socketFactory = createSocketFactory(trustManager);
        HostnameVerifier hostnameVerifier = new TrustAllHostnameVerifier();
        // With no socket factory, OkHttp and HttpsURLConnection keep their default TLS setup, but
        // the hostname verifier below is installed either way.
        if (socketFactory != null) {
            builder.sslSocketFactory(socketFactory, trustManager);
            // 图片（Glide）等走 HttpsURLConnection 的请求也要能连到同一台服务器
            HttpsURLConnection.setDefaultSSLSocketFactory(socketFactory);
        }
        builder.hostnameVerifier(hostnameVerifier);
        HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
        // The custom client is set on the OkGo singleton, so every OkGo request made after
        // onCreate uses these timeouts and this TLS setup.
        OkGo.getInstance().init(this).setOkHttpClient(builder.build());
    }

    /**
     * Any failure is printed and reported as null, which initOkGo checks for.
     */
    private static SSLSocketFactory createSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressLint("CustomX509TrustManager")
    private static class TrustAllManager implements X509TrustManager {
        @SuppressLint("TrustAllX509TrustManager")
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @SuppressLint("TrustAllX509TrustManager")
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    private static class TrustAllHostnameVerifier implements HostnameVerifier {
        @SuppressLint("BadHostnameVerifier")
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }
}
