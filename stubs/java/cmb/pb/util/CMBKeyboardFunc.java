/*
 * Stand-in for the CMB (China Merchants Bank) secure keyboard helper (not served). The real one
 * takes over the bank page's keyboard links; this one takes over none, so every link loads as a
 * normal page.
 */
package cmb.pb.util;

import android.app.Activity;
import android.webkit.WebView;

public class CMBKeyboardFunc {

    public CMBKeyboardFunc(Activity activity) {
    }

    public boolean HandleUrlCall(WebView webView, String url) {
        return false;
    }
}
