/*
 * Encrypts text with an RSA public key given as Base64 X.509 bytes, using PKCS#1 v1.5 padding.
 * encryptBASE64 then turns the cipher bytes into single-line Base64. Key and cipher errors are
 * thrown to the caller unchanged.
 */
package com.cloud.mediation.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密（服务器给出 Base64 编码的 X.509 公钥），用于登录和修改密码时加密密码。
 */
public class RSAJS {

    private static final String KEY_ALGORITHM = "RSA";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private RSAJS() {
    }

    /**
     * @param data      明文（UTF-8）
     * @param publicKey Base64 编码的 X.509 公钥
     * @return 密文
     */
    public static byte[] encryptByPublicKey(String data, String publicKey) throws Exception {
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        PublicKey key = KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 padding limits the input to the key size in bytes minus 11, e.g. 117 UTF-8 bytes
        // for a 1024-bit key; longer text makes doFinal throw.
        return cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    /** Base64 编码，不换行 */
    public static String encryptBASE64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
