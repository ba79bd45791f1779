/*
 * Checks phone numbers and passwords against fixed patterns; null or empty input is rejected
 * before any matching.
 */
package net.belrobex.library.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 类说明: 输入校验 (手机号、密码)
 */
public class CheckDataUtils {

    /**
     * 手机号: 1 开头的 11 位数字, 第二位 3-9
     */
    private static final Pattern CELL_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 密码: 6-16 位, 同时含字母和数字, 只能是字母和数字
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$");

    public static boolean checkCellPhone(String phone) {
        // Spaces around the number are trimmed before matching, but inner spaces fail.
        return !TextUtils.isEmpty(phone) && CELL_PHONE.matcher(phone.trim()).matches();
    }

    public static boolean checkPassword(String password) {
        // No trimming, so any space fails. For example "abc123" passes, "abcdef" fails for lack of
        // a digit, and "123456" fails for lack of a letter.
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }
}
