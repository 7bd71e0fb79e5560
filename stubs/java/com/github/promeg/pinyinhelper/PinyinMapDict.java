/* Stand-in for TinyPinyin (com.github.promeg), which no registry serves: a word dictionary. */
package com.github.promeg.pinyinhelper;

import java.util.Map;

public abstract class PinyinMapDict {
    public abstract Map<String, String[]> mapping();
}
