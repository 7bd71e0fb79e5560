/*
 * Builds money text for display. Both span methods locate the first digit and count every digit in
 * the text. They then apply style0 before and after a middle range and style1 over it, differing
 * only in how far that range reaches. getPhonePayLogo maps a pay type code to a drawable resource
 * id.
 */
package com.calderex.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import com.calderex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class MoneyUtil {
    /**
     * start is the first digit, and every digit in the text is counted. style1 covers count + 1
     * characters from start: "¥12.50" gives start 1, count 4, so style1 covers "12.50". It stops
     * at the text's end, so "¥12" gets "12". With no digit, style1 covers the first character.
     */
    public static SpannableString getMoneyShowString(Context context, String text) {
        List<String> list = new ArrayList<>();
        int start = 0;
        if (text != null && !"".equals(text)) {
            // isFirst fixes start at the first digit; later digits only add to the count, so
            // digits separated by other characters still count together.
            boolean isFirst = true;
            //记录和获取数字的开始位置，存于集合中
            for (int i = 0; i < text.length(); i++) {
                if(text.charAt(i) >= '0' && text.charAt(i) <= '9') {
                    if(isFirst) {
                        start = i;
                    }
                    isFirst = false;
                    list.add(String.valueOf(text.charAt(i)));
                }
            }
        }
        SpannableString spannableString = new SpannableString(text);
        // On empty text start stays 0 and end becomes min(1, 0) = 0, so all three spans are
        // zero-length.
        int end = Math.min(start + list.size() + 1, spannableString.length());
        //如果不是数字，设置样式一，如果是数字，设置样式二
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.style0), 0, start, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.style1), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.style0), end,
                spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * style1 covers exactly as many characters as there are digits, with no extra one: "¥12.50"
     * gives start 1 and count 4, so style1 covers "12.5" and style0 the final "0".
     */
    public static SpannableString getMoneyShowCommonString(Context context, String text) {
        List<String> list = new ArrayList<>();
        int start = 0;
        if (text != null && !"".equals(text)) {
            boolean isFirst = true;
            //记录和获取数字的开始位置，存于集合中
            for (int i = 0; i < text.length(); i++) {
                if(text.charAt(i) >= '0' && text.charAt(i) <= '9') {
                    if(isFirst) {
                        start = i;
                    }
                    isFirst = false;
                    list.add(String.valueOf(text.charAt(i)));
                }
            }
        }
        SpannableString spannableString = new SpannableString(text);
        //如果不是数字，设置样式一，如果是数字，设置样式二
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.style0), 0, start, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        // start plus the count can never pass the text's length, because every counted digit lies
        // at or after start, so no clamp is needed here.
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.style1), start, start +
                list.size() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.style0), start + list.size
                (), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * payTypeId must not be null, since switching on a null String throws NullPointerException;
     * any other code, empty included, gets the default icon.
     */
    public  static int getPhonePayLogo(String payTypeId){
        switch (payTypeId) {
            case "02":
                return R.drawable.samsung_pay_icon;
            case "04":
                return R.drawable.huawei_pay_icon;
            case "27":
                return R.drawable.meizhu_pay_icon;
            case "25":
                return R.drawable.xiaomi_pay_icon;
            default:
                return R.drawable.yunshanfu_pay_icon;
        }

    }
}
