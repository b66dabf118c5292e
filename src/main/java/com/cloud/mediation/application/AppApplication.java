/*
 * Sets up process-wide state at startup. onCreate stores the instance in a static field that
 * getInstance and getAppContext read, then initialises the toast helper and builds the OkHttp
 * client handed to OkGo. That client gets 15-second timeouts, TLS backed by the platform's default
 * trust store, and OkHttp's hostname verifier. The socket factory, when it can be built, and the
 * verifier are also installed as HttpsURLConnection defaults, so both HTTP stacks check servers
 * the same way. Static fields also carry the permission list and two values that other screens
 * read and write.
 */
package com.cloud.mediation.application;

import android.Manifest;
import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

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
     * Used for the connect, read and write timeouts alike.
     */
    private static final long TIMEOUT_SECONDS = 15;

    /**
     * Set in onCreate. Before that it is null, and getAppContext returns null instead of throwing.
     */
    private static AppApplication instance;

    public static AppApplication getInstance() {
        return instance;
    }

    /** 全局 Application Context */
    public static Context getAppContext() {
        return instance == null ? null : instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the initialisation below, so getInstance and getAppContext already
        // return this object while it runs.
        instance = this;
        com.hjq.toast.ToastUtils.init(this);
        initOkGo();
    }

    /**
     * 服务器地址是 https://IP:端口：服务器证书须由系统（宿主）信任的证书库认可，且须写明该 IP。
     */
    private void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        // One platform trust manager is built and shared by the socket factory and the OkHttp
        // builder; OkHttp requires the manager alongside a custom socket factory.
        X509TrustManager trustManager = platformTrustManager();
        SSLSocketFactory socketFactory = createSocketFactory(trustManager);
        HostnameVerifier hostnameVerifier = OkHostnameVerifier.INSTANCE;
        // When the factory is null because TLS setup failed, OkHttp keeps its own default socket
        // factory and HttpsURLConnection's default stays unchanged. The hostname verifier below is
        // installed either way.
        if (socketFactory != null) {
            builder.sslSocketFactory(socketFactory, trustManager);
            // 图片（Glide）等走 HttpsURLConnection 的请求也要能连到同一台服务器
            HttpsURLConnection.setDefaultSSLSocketFactory(socketFactory);
        }
        builder.hostnameVerifier(hostnameVerifier);
        // Replaces the process-wide default verifier, so HttpsURLConnection requests opened
        // afterwards also check host names with OkHttp's rules. Those rules match an IP-literal
        // host against the certificate's IP entries.
        HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
        // The client is built only after every TLS setting is on the builder; OkGo then sends its
        // requests through it.
        OkGo.getInstance().init(this).setOkHttpClient(builder.build());
    }

    /**
     * Returns a TLS factory that trusts exactly what the given manager trusts, or null if the
     * context cannot be created or initialised. The null key-manager argument means no client
     * certificate is offered.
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

    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default CA store.
            factory.init((KeyStore) null);
            // The cast expects the first manager to be an X509TrustManager; a ClassCastException
            // is not caught here.
            return (X509TrustManager) factory.getTrustManagers()[0];
        } catch (GeneralSecurityException e) {
            // Unlike a socket-factory failure, a missing trust algorithm stops startup with an
            // unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
