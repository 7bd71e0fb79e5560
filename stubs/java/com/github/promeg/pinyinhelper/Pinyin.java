/*
 * Stand-in for TinyPinyin (com.github.promeg), which no registry serves. It hands on to the
 * served pinyin4j: upper-case syllables without tones; words in the configured dictionaries are
 * read as the dictionary gives them, longest first; other characters stay as they are.
 */
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Pinyin {
    private static final Map<String, String[]> words = new HashMap<>();
    private static final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    static {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static class Config {
        private final List<PinyinMapDict> dicts = new ArrayList<>();

        public Config with(PinyinMapDict dict) {
            dicts.add(dict);
            return this;
        }
    }

    public static Config newConfig() {
        return new Config();
    }

    public static void init(Config config) {
        words.clear();
        for (PinyinMapDict dict : config.dicts) words.putAll(dict.mapping());
    }

    public static String toPinyin(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            // For a character with several readings this gives pinyin4j's first one, which need
            // not be the reading TinyPinyin chooses.
            return readings == null || readings.length == 0 ? String.valueOf(c) : readings[0];
        } catch (Exception e) {
            return String.valueOf(c);
        }
    }

    public static String toPinyin(String str, String separator) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < str.length(); ) {
            String word = null;
            for (int end = str.length(); end > i + 1 && word == null; end--) {
                if (words.containsKey(str.substring(i, end))) word = str.substring(i, end);
            }
            if (word != null) {
                for (String s : words.get(word)) out.add(s);
                i += word.length();
            } else {
                out.add(toPinyin(str.charAt(i)));
                i++;
            }
        }
        return String.join(separator, out);
    }
}
