package com.miletro.miletro.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with the key and iv strings each screen passes; the cipher text travels as
 * Base64 (NO_WRAP). The UTF-8 bytes of key and iv are cut or zero-padded to 16 bytes, since some
 * screens pass strings of another length.
 */
public class CryptoUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encrypt(String text, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(bytes16(key), "AES"), new IvParameterSpec(bytes16(iv)));
            byte[] encrypted = cipher.doFinal(StringUtils.nullToEmpty(text).getBytes(UTF8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.error(CryptoUtils.class, e);
            return "";
        }
    }

    public static String decrypt(String encrypted, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(bytes16(key), "AES"), new IvParameterSpec(bytes16(iv)));
            byte[] decrypted = cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
            return new String(decrypted, UTF8);
        } catch (Exception e) {
            LogUtil.error(CryptoUtils.class, e);
            return "";
        }
    }

    private static byte[] bytes16(String value) {
        return Arrays.copyOf(StringUtils.nullToEmpty(value).getBytes(UTF8), 16);
    }
}
