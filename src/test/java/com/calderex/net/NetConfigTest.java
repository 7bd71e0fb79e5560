/*
 * Checks getSignParam against an MD5 built by hand from the expected string, first with no user_id
 * and then with one.
 */
package com.calderex.net;

import static org.junit.Assert.assertEquals;

import com.edx.lib.utils.SPUtil;
import com.edx.lib.utils.SecretUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** The request signature the server checks: sorted pairs, null values left out, the token only for a user. */
@RunWith(RobolectricTestRunner.class)
public class NetConfigTest {

    @Test
    public void signCoversSortedNonNullPairsAndTheTokenOnlyWithUserId() {
        // The token is stored in preferences first, and it appears only in the second expected
        // string.
        SPUtil.saveData(RuntimeEnvironment.getApplication(), "User_Access_Token", "tok");
        NetConfig config = new NetConfig(RuntimeEnvironment.getApplication());
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", "5");
        params.put("city_id", "1");
        params.put("app_key", "app_client");
        params.put("coupon_id", null);
        // Keys sort as app_key, city_id, order_id, and coupon_id is left out entirely because its
        // value is null. The net key is appended with no separator.
        assertEquals(SecretUtil.MD5Encode("app_key=app_client&city_id=1&order_id=5" + NetConfig.getNetKey()),
                config.getSignParam(params));
        params.put("user_id", "7");
        // user_id sorts last, and the stored token is appended after the net key only once it is
        // present.
        assertEquals(SecretUtil.MD5Encode("app_key=app_client&city_id=1&order_id=5&user_id=7" + NetConfig.getNetKey() + "tok"),
                config.getSignParam(params));
    }
}
