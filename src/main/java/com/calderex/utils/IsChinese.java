/*
 * Scans text one code point at a time, so characters outside the basic plane are judged whole.
 * iszhongwen and containsEmoji share isEmoji: the first lets emoji through, and the second looks
 * only for them.
 */
package com.calderex.utils;

/**
 * Checks text the user types into comments, addresses, feedback and after-sales reasons before
 * it is sent.
 */
public class IsChinese {

    /**
     * Characters that mark up or escape text, which no comment or address needs.
     */
    private static final String ILLEGAL_MARKS = "<>\"'\\`|^{}$";

    /**
     * True when the text holds an illegal character, and the caller refuses it. Allowed are
     * Chinese characters and other letters, digits, spaces and line breaks, and punctuation
     * ("，。！？、（）-#,.;:" and the like) except the markup and escape marks &lt; &gt; " ' \ ` | ^
     * { } $. Control and private-use characters are illegal; other symbols are not. Emoji are
     * left to {@link #containsEmoji(String)}. Null or empty text is legal.
     * "北京市朝阳区1号楼2单元-301" gives false, "&lt;a&gt;" gives true.
     */
    public static boolean iszhongwen(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            // Emoji pass here even where the runtime's character data reports them as unassigned,
            // which the type check below would refuse.
            if (isEmoji(cp)) {
                continue;
            }
            // Every mark in ILLEGAL_MARKS is ASCII, so only ASCII code points are looked up. For
            // example, "x$y" gives true.
            if (cp < 0x80 && ILLEGAL_MARKS.indexOf(cp) >= 0) {
                return true;
            }
            // These three are of type CONTROL, so they must pass before the type check below. For
            // example, "a\tb" gives false.
            if (cp == '\n' || cp == '\r' || cp == '\t') {
                continue;
            }
            int type = Character.getType(cp);
            // codePointAt returns an unpaired surrogate half as its own value, and the SURROGATE
            // test catches it.
            if (type == Character.CONTROL || type == Character.PRIVATE_USE
                    || type == Character.SURROGATE || type == Character.UNASSIGNED) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the text holds an emoji (faces, pictographs, flags, dingbats, keycaps and the
     * joiners and selectors that build them). Null text holds none.
     */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (isEmoji(cp)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tests a single code point, so a flag or a joined sequence already matches on its first part.
     * ©, ® and ™ count as emoji too.
     */
    private static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF)   // pictographs, emoticons, transport, flags
                || (cp >= 0x2600 && cp <= 0x27BF)  // miscellaneous symbols and dingbats
                || (cp >= 0x2B00 && cp <= 0x2BFF)  // arrows and stars such as ⬆ ⭐
                || (cp >= 0x2300 && cp <= 0x23FF)  // technical symbols such as ⌚ ⏰
                || (cp >= 0xFE00 && cp <= 0xFE0F)  // variation selectors
                || (cp >= 0xE0020 && cp <= 0xE007F) // tag characters of subdivision flags
                || cp == 0x200D                     // zero-width joiner
                || cp == 0x20E3                     // keycap
                || cp == 0x3030 || cp == 0x303D || cp == 0x3297 || cp == 0x3299
                || cp == 0x00A9 || cp == 0x00AE || cp == 0x2122;
    }
}
