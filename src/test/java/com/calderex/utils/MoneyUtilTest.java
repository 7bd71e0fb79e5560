/*
 * Runs under Robolectric to check which part of a MoneyUtil money string carries the span in
 * AMOUNT_COLOR, and which drawable a phone-pay code selects.
 */
package com.calderex.utils;

import static org.junit.Assert.assertEquals;

import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;

import com.calderex.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The amounts on the pay screens: the digits in the amount style, the rest in the plain style. */
@RunWith(RobolectricTestRunner.class)
public class MoneyUtilTest {
    private static final int AMOUNT_COLOR = 0xFFFF7300;

    /**
     * Returns the text under the first TextAppearanceSpan whose default color is AMOUNT_COLOR;
     * spans in other colors are passed over.
     */
    private static String amountPart(SpannableString s) {
        for (TextAppearanceSpan span : s.getSpans(0, s.length(), TextAppearanceSpan.class)) {
            if (span.getTextColor().getDefaultColor() == AMOUNT_COLOR) {
                return s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString();
            }
        }
        // When no span has that color this gives null, which fails the assertion.
        return null;
    }

    @Test
    public void amountStyleCoversTheDigits() {
        // The span must cover only the digits: the label and the ¥ sign stay outside it.
        assertEquals("12.50", amountPart(MoneyUtil.getMoneyShowString(RuntimeEnvironment.getApplication(), "余额¥12.50")));
        assertEquals("12", amountPart(MoneyUtil.getMoneyShowString(RuntimeEnvironment.getApplication(), "余额¥12")));
        assertEquals("30", amountPart(MoneyUtil.getMoneyShowCommonString(RuntimeEnvironment.getApplication(), "充30元")));
    }

    @Test
    public void phonePayCodesPickTheirLogo() {
        assertEquals(R.drawable.huawei_pay_icon, MoneyUtil.getPhonePayLogo("04"));
        assertEquals(R.drawable.yunshanfu_pay_icon, MoneyUtil.getPhonePayLogo("99"));
    }
}
