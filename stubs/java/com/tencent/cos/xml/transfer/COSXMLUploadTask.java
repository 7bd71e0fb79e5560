/*
 * Stand-in for Tencent COS XML SDK (com.tencent.cos.xml.transfer): one running upload. It ends on
 * the main thread with the listener set on it, so a listener set right after the upload starts
 * (on the main thread) is always told.
 */
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

public class COSXMLUploadTask {

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }

    private final CosXmlService service;
    private final CosXmlRequest request;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile CosXmlResultListener listener;

    COSXMLUploadTask(CosXmlService service, CosXmlRequest request) {
        this.service = service;
        this.request = request;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        this.listener = listener;
    }

    /**
     * Uploads in one request on a new thread, with no progress, pause or cancel. The SDK's task
     * can pause, resume and cancel, and it splits large files into multipart uploads.
     */
    void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
                    result.accessUrl = service.putObject(request).accessUrl;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onSuccess(request, result);
                        }
                    });
                } catch (final CosXmlClientException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onFail(request, e, null);
                        }
                    });
                } catch (final CosXmlServiceException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onFail(request, null, e);
                        }
                    });
                }
            }
        }).start();
    }
}
