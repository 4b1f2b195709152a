// A small stand-in for the app's backend server: the AES key/IV pairs the app's screens encrypt with.
package com.miletro.server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The key and IV strings each calling screen hands to util/CryptoUtils for passwords, stoken and
 * paymentpwd, as written there. Decryption is the app's: AES/CBC/PKCS5Padding, Base64, the UTF-8
 * bytes of key and IV cut or zero-padded to 16.
 */
public final class ScreenKeys {

    /** ui/login/PhoneLoginActivity: stoken, password */
    public static final String[] PHONE_LOGIN = {"AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER"};
    /** ui/login/LoginActivity: stoken (WeChat login) */
    public static final String[] LOGIN = {"YOUR_16_BYTE_KEY", "YOUR_16_BYTE_IV_"};
    /** ui/register/activity/RegisterActivity: stoken */
    public static final String[] REGISTER = {"YOUR_16_BYTE_KEY", "YOUR_16_BYTE_IV_"};
    /** ui/forgetPwd/activity/ForgetPwdActivity: stoken */
    public static final String[] FORGET_PWD = {"AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER"};
    /** ui/userdata/activity/ChangePwdActivity: stoken */
    public static final String[] CHANGE_PWD = {"YOUR_16_CHAR_KEY", "YOUR_16_CHAR_IV_"};
    /** ui/register/activity/ApplyStepOneActivity: stoken */
    public static final String[] APPLY_STEP_ONE = {"YOUR_STOKEN_KEY_", "YOUR_STOKEN_IV__"};
    /** ui/register/activity/ApplyStepThreeActivity: password */
    public static final String[] APPLY_STEP_THREE = {"YOUR_AES_KEY_16B", "YOUR_AES_IV_16BY"};
    /** ui/register/activity/ApplyForUserOneActivity: stoken */
    public static final String[] APPLY_FOR_USER_ONE = {"PLACEHOLDER_KEY1", "PLACEHOLDER_KEY2"};
    /** ui/money/activity/TransferActivity: stoken, paymentpwd */
    public static final String[] TRANSFER = {"YOUR_AES_KEY_HERE", "YOUR_AES_IV_HERE"};
    /** ui/money/activity/WithDrawDepositActivity: stoken, paymentpwd */
    public static final String[] WITHDRAW = {"AES_KEY_PLACEHLD", "AES_IV_PLACEHOLD"};
    /** ui/money/activity/ChangePaymentGoodsActivity: stoken, paymentpwd */
    public static final String[] CHANGE_PAYMENT_GOODS = {"KEY_PLACEHOLDER1", "IV_PLACEHOLDER01"};
    /** ui/money/activity/ExchangeStockDetailActivity: paymentpwd */
    public static final String[] EXCHANGE_STOCK_DETAIL = {"<AES_KEY>", "<AES_IV>"};
    /** ui/setting/activity/SettingSafeActivity: stoken, paymentpwd */
    public static final String[] SETTING_SAFE = {"YOUR_AES_KEY", "YOUR_AES_IV"};
    /** ui/setting/activity/SettingSafePasswordActivity: paymentpwd */
    public static final String[] SETTING_SAFE_PASSWORD = {"AES_KEY_16_BYTES", "AES_IV__16_BYTES"};
    /** ui/setting/activity/ForgetSafePasswordActivity: stoken */
    public static final String[] FORGET_SAFE_PASSWORD = {"KEY_PLACEHOLDER_", "IV_PLACEHOLDER__"};
    /** ui/stockcontrol/activity/ConfirmMoveActivity: paymentpwd */
    public static final String[] CONFIRM_MOVE = {"YOUR_AES_KEY_16B", "YOUR_AES_IV_16B_"};
    /** ui/agency/activity/DredgeAgencyActivity: paymentpwd */
    public static final String[] DREDGE_AGENCY = {"AES_KEY_16_CHARS", "AES_IV__16_CHARS"};

    /** The screens that send an stoken (getVerifyCode and the calls that follow it). */
    public static final String[][] STOKEN_SCREENS = {PHONE_LOGIN, LOGIN, REGISTER, FORGET_PWD, CHANGE_PWD,
            APPLY_STEP_ONE, APPLY_FOR_USER_ONE, TRANSFER, WITHDRAW, CHANGE_PAYMENT_GOODS, SETTING_SAFE,
            FORGET_SAFE_PASSWORD};
    /** The screens that send a paymentpwd (checkPaymentPwd). */
    public static final String[][] PAYMENT_PWD_SCREENS = {TRANSFER, WITHDRAW, CHANGE_PAYMENT_GOODS,
            EXCHANGE_STOCK_DETAIL, SETTING_SAFE, SETTING_SAFE_PASSWORD, CONFIRM_MOVE, DREDGE_AGENCY};

    private ScreenKeys() {
    }

    /** Null when the text was not made with this pair. */
    public static String decrypt(String encrypted, String[] pair) {
        if (encrypted == null || encrypted.isEmpty()) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(bytes16(pair[0]), "AES"),
                    new IvParameterSpec(bytes16(pair[1])));
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** What the app's CryptoUtils.encrypt makes; for tests that talk to the stand-in directly. */
    public static String encrypt(String text, String[] pair) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(bytes16(pair[0]), "AES"),
                    new IvParameterSpec(bytes16(pair[1])));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] bytes16(String value) {
        return Arrays.copyOf(value.getBytes(StandardCharsets.UTF_8), 16);
    }
}
