/*
 * Turns Chinese text into pinyin through the pinyinhelper library. getPinYin joins syllables with
 * no separator, and getPinYinCombine keeps the first letter of each. init registers a custom
 * dictionary, which only affects conversions made after it has run.
 */
package com.calderex.utils;

import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.pinyinhelper.PinyinMapDict;

import java.util.HashMap;
import java.util.Map;

public class PinYinUtil {
    public static StringBuffer sb = new StringBuffer();
    public static StringBuffer sbc = new StringBuffer();
    public static void init(){

            Pinyin.init(Pinyin.newConfig()
                    .with(new PinyinMapDict() {
                        @Override
                        public Map<String, String[]> mapping() {
                            HashMap<String, String[]> map = new HashMap<>();
                            // Fixed readings for five city names, so for example 重庆 converts to
                            // CHONG and QING.
                            map.put("重庆", new String[] {"CHONG", "QING"});
                            map.put("成都", new String[] {"CHENG", "DU"});
                            map.put("长沙", new String[] {"CHANG", "SHA"});
                            map.put("长春", new String[] {"CHANG", "CHUN"});
                            map.put("长治", new String[] {"CHANG", "ZHI"});
                            return map;
                        }
                    }));
    }


    public static  String  getPinYin(String name){
        return Pinyin.toPinyin(name,"");
    }

    public static String getPinYinCombine(String name){
        // Uses a comma as separator so the syllables can be split apart: 重庆 gives "CHONG,QING" and
        // then "CQ".
        String s=Pinyin.toPinyin(name,",");
        String[] allPinyin=s.split(",");
        String letter="";
        for(int i=0;i<allPinyin.length;i++){
            letter+=allPinyin[i].charAt(0);
        }
        return letter;
    }

}
