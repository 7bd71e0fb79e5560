/*
 * Converts between lists and comma-separated text. ListToString joins numbers with commas, and the
 * two parsers split text on commas into Integer or String lists. Null and size zero count as
 * empty, and the parsers return null rather than an empty list for empty input.
 */
package com.calderex.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    public static boolean isListEmpty(List<?> list){
        if(list==null){
            return true;
        }
        if(list.size()==0){
            return true;
        }else {
            return false;
        }
    }

    public static String ListToString(List<? extends Number> list) {
        StringBuilder sb = new StringBuilder();
        if(!isListEmpty(list)) {
            for (Number number:list) {
                sb.append(number);
                sb.append(",");
            }

            // Drops the comma after the last number, so [1, 2] gives "1,2"; the empty check
            // guarantees a comma exists to remove.
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }


    public static ArrayList<Integer> StringToIntgerList(String str){
        ArrayList<Integer> arrayList=null;
        if(TextUtils.isEmpty(str)){
            return null;
        }
        // split drops trailing empty fields, so "," gives a zero-length array and then null, while
        // "1,,2" passes an empty field to parseInt, which throws NumberFormatException.
        String[] temp= str.split(",");
        if(temp!=null&&temp.length>0){
            arrayList=new ArrayList<>();
            for(String i:temp){
                arrayList.add(Integer.parseInt(i));
            }
            return arrayList;
        }else{
            return null;
        }
    }

    public static ArrayList<String> StringToStringList(String str){
        ArrayList<String> arrayList=null;
        if(TextUtils.isEmpty(str)){
            return null;
        }
        String[] temp= str.split(",");
        if(temp!=null&&temp.length>0){
            arrayList=new ArrayList<String>();
            for(String i:temp){
                arrayList.add(i);
            }
            return arrayList;
        }else{
            return null;
        }
    }
}
