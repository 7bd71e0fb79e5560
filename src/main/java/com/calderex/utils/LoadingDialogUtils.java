/*
 * Holds at most one dialog for the whole app. The singleton keeps the reference from showLoading
 * until the matching dismissLoading.
 */
package com.calderex.utils;

import android.content.Context;

import com.calderex.uikit.progressbar.CustomProgressDialog;

/**
 * One loading spinner for the CCB requests of MainController: showLoading opens it over the given
 * screen (closing one still open), HttpXutils closes it when the answer arrives.
 */
public class LoadingDialogUtils {
    private static LoadingDialogUtils instance;
    private CustomProgressDialog dialog;

    public static synchronized LoadingDialogUtils getInstance() {
        if (instance == null) {
            instance = new LoadingDialogUtils();
        }
        return instance;
    }

    public void showLoading(Context context) {
        // Closing first stops a second showLoading from leaving the earlier dialog on screen with
        // nothing left to close it.
        dismissLoading();
        dialog = new CustomProgressDialog(context);
        dialog.show();
    }

    public void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The reference is cleared even when the dialog is not showing, so repeated calls do
        // nothing.
        dialog = null;
    }
}
