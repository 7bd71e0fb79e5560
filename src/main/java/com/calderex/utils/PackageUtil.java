/*
 * Tells whether a package with the given name is installed, by scanning every package the
 * PackageManager lists.
 */
package com.calderex.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class PackageUtil {
    
    public static boolean isPackageInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        if( pm == null ){
            return false;
        }
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        for( PackageInfo pinfo : installedPackages ){
            // The comparison needs an exact, case-sensitive match.
            if( pinfo.packageName.equals( packagename ) ){
                return true;
            }
        }
        return false;
    }
}
