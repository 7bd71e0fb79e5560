package com.calderex.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The checks that refuse after-sales reasons, comments and addresses before they are sent. */
@RunWith(RobolectricTestRunner.class)
public class IsChineseTest {

    @Test
    public void markupAndControlCharactersAreIllegalOrdinaryTextIsNot() {
        assertFalse(IsChinese.iszhongwen("北京市朝阳区1号楼2单元-301，衣服有污渍！\nOK?"));
        assertFalse(IsChinese.iszhongwen("领口发黄😀"));
        assertFalse(IsChinese.iszhongwen(null));
        assertTrue(IsChinese.iszhongwen("<script>"));
        assertTrue(IsChinese.iszhongwen("价格$5"));
        assertTrue(IsChinese.iszhongwen("a\u0000b"));
    }

    @Test
    public void emojiAreFound() {
        assertTrue(IsChinese.containsEmoji("领口发黄😀"));
        assertTrue(IsChinese.containsEmoji("好评❤️"));
        assertFalse(IsChinese.containsEmoji("衣服洗坏了，要求赔偿。"));
        assertFalse(IsChinese.containsEmoji(null));
    }
}
