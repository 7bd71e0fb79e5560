/*
 * Logs in, fetches upload parameters from the server with request code 138, writes a small file
 * into the cache directory and passes its path to NewImageUploadTask.uploadImg. The test waits for
 * the listener's list of URLs, then opens the first URL and compares its bytes with those written.
 */
package com.calderex.tencent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.calderex.AppRunner;
import com.calderex.ServerCalls;
import com.calderex.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** A photo uploaded with the server's upload keys (138) lands on the server and can be read back. */
@RunWith(RobolectricTestRunner.class)
public class NewImageUploadTaskTest {

    @Test
    public void photoLandsOnTheServer() throws Exception {
        AppRunner.server();
        ServerCalls.login();
        UploadParams params = JSON.parseObject(
                ServerCalls.post(138, Constants.GET_NEW_UPLOAD_IMAGE_PARAMS, new HashMap<String, String>()), UploadParams.class);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "flaw.jpg");
        // Seven bytes: the JPEG start and end markers around three payload bytes, enough for a
        // byte-for-byte comparison.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), bytes);

        // A one-slot array lets the anonymous listener hand its result to the test, and a null
        // slot means no callback has come yet.
        final List<String>[] urls = new List[1];
        NewImageUploadTask.uploadImg(RuntimeEnvironment.getApplication(), params, Collections.singletonList(photo.getPath()),
                new NewUploadTaskLisntener.UploadListener() {
                    @Override
                    public void onUploadFinish(List<String> recived) {
                        urls[0] = recived;
                    }
                });
        // Waits up to 250 rounds of settle(20). If the callback never comes, urls[0] stays null
        // and the size check throws a NullPointerException.
        for (int i = 0; i < 250 && urls[0] == null; i++) AppRunner.settle(20);

        assertEquals(1, urls[0].size());
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        try (InputStream in = new URL(urls[0].get(0)).openStream()) {
            // Copies the stored file one byte at a time until read returns -1.
            for (int b; (b = in.read()) >= 0; ) stored.write(b);
        }
        assertArrayEquals(bytes, stored.toByteArray());
    }
}
