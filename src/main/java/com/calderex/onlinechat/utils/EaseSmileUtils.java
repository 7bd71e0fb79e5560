/*
 * Wraps the text in a new SpannableString with no spans added, so the rows receive the same
 * characters as a Spannable.
 */
package com.calderex.onlinechat.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * Turns chat text into a Spannable for the rows. The app ships no emoticon images, so the text
 * stays as typed.
 */
public class EaseSmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text);
    }
}
