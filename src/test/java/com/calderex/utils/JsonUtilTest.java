/*
 * Pins down JsonUtil's forgiving reads: missing keys, JSON null, non-object text and a null string
 * all give null or 0 instead of an exception.
 */
package com.calderex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Values the update dialog, the pay screens and the invite pages read out of server replies. */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {

    @Test
    public void getStringGivesTextOrNullWithoutThrowing() throws Exception {
        JSONObject o = new JSONObject("{\"code\":12,\"url\":\"u\",\"img\":null}");
        // A numeric 12 comes back as the text "12"; an explicit JSON null gives null, the same as
        // an absent key.
        assertEquals("12", JsonUtil.getString(o, "code"));
        assertNull(JsonUtil.getString(o, "img"));
        assertNull(JsonUtil.getString(o, "absent"));
        assertEquals("7", JsonUtil.getString("{\"id\":\"7\"}", "id"));
        // Text that parses as an array, not an object, gives null.
        assertNull(JsonUtil.getString("[1]", "id"));
        // The cast selects the String overload, which parses its first argument itself.
        assertNull(JsonUtil.getString((String) null, "id"));
    }

    @Test
    public void getIntReadsNumbersAndNumericTextElseZero() throws Exception {
        JSONObject o = new JSONObject("{\"update_method\":\"2\",\"n\":3,\"t\":\"x\"}");
        // Numeric text such as "2" is converted; non-numeric text "x" and a missing key both give
        // 0.
        assertEquals(2, JsonUtil.getInt(o, "update_method"));
        assertEquals(3, JsonUtil.getInt(o, "n"));
        assertEquals(0, JsonUtil.getInt(o, "t"));
        assertEquals(0, JsonUtil.getInt(o, "absent"));
    }
}
