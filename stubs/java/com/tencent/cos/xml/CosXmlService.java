/*
 * Stand-in for Tencent COS XML SDK (com.tencent.cos.xml), which no registry serves. It stores a
 * file by sending its bytes in an HTTP POST to the object's address,
 * http(s)://<bucket>.cos.<region>.myqcloud.com/<cosPath>, with the session token of the keys
 * (header x-cos-security-token). When the system property "cos.endpoint" names a base address
 * (e.g. http://127.0.0.1:8080/cos, the backend replacement), the file goes to
 * <cos.endpoint>/<bucket>/<cosPath> instead. The server answers in the app's envelope
 * {"ret":true,"data":{"url":"<address of the stored file>"}}; that url is the result's accessUrl.
 */
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CosXmlService {

    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /** Uploads the request's file on the calling thread. */
    public CosXmlResult putObject(CosXmlRequest request) throws CosXmlClientException, CosXmlServiceException {
        String path = request.getCosPath().startsWith("/") ? request.getCosPath().substring(1) : request.getCosPath();
        String endpoint = System.getProperty("cos.endpoint");
        String address = endpoint != null
                ? endpoint + "/" + request.getBucket() + "/" + path
                : (config.isHttps() ? "https://" : "http://") + request.getBucket() + ".cos." + config.getRegion() + ".myqcloud.com/" + path;
        try {
            QCloudLifecycleCredentials credentials = credentialProvider.getCredentials();
            HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
            // Sends a POST carrying only the session token, where COS stores an object with a PUT
            // signed by an Authorization header built from the keys. The answer is read as the
            // app's JSON envelope, where COS sends no body and the SDK builds accessUrl from the
            // object's address.
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            if (credentials instanceof SessionQCloudCredentials) {
                conn.setRequestProperty("x-cos-security-token", ((SessionQCloudCredentials) credentials).getToken());
            }
            try {
                try (InputStream in = new FileInputStream(request.getSrcPath()); OutputStream out = conn.getOutputStream()) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
                int code = conn.getResponseCode();
                InputStream body = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                if (body != null) {
                    try (InputStream stream = body) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = stream.read(buf)) > 0; ) bytes.write(buf, 0, n);
                    }
                }
                String text = bytes.toString("UTF-8");
                if (code / 100 != 2) {
                    throw new CosXmlServiceException(code, text);
                }
                JSONObject reply = new JSONObject(text);
                if (!reply.optBoolean("ret")) {
                    throw new CosXmlServiceException(code, reply.optString("error"));
                }
                CosXmlResult result = new CosXmlResult();
                result.accessUrl = reply.getJSONObject("data").getString("url");
                return result;
            } finally {
                conn.disconnect();
            }
        } catch (CosXmlServiceException e) {
            throw e;
        } catch (Exception e) {
            throw new CosXmlClientException(String.valueOf(e));
        }
    }
}
