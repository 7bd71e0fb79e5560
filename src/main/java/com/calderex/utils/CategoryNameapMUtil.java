/*
 * Maps numeric category id strings to fixed Chinese display names, filled once in a static block.
 * getCategoryName returns the name for a known id and an empty string for any other id.
 */
package com.calderex.utils;

import androidx.collection.ArrayMap;

public class CategoryNameapMUtil {


    static ArrayMap arrayMap = new ArrayMap();
    static {
        arrayMap.put("1","洗衣");
        arrayMap.put("2","洗鞋");
        arrayMap.put("3","洗窗帘");
        arrayMap.put("4","保养奢侈品衣物");
        arrayMap.put("5","保养奢侈品皮具");
        arrayMap.put("17","快洗");
        arrayMap.put("7","袋洗");
    }

    public static String getCategoryName(String name){
        String result ;
        if(arrayMap.containsKey(name)){//如果包含此key
            result = (String)arrayMap.get(name);
        }else{
            result = "";
        }
        return result;
    }
}
