/*
 * Collects the results of a fixed number of object storage uploads and calls
 * UploadListener.onUploadFinish once, when successes plus failures reach the expected count.
 * Successful uploads add their access URL in completion order, not list order; failed ones only
 * increment a counter.
 */
package com.calderex.tencent;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

import java.util.ArrayList;
import java.util.List;

public class NewUploadTaskLisntener implements CosXmlResultListener {
    private ArrayList<String> recived = new ArrayList<>();
    private int num = 0;
    private int failed = 0;
    private UploadListener listener;

    public NewUploadTaskLisntener(int num, UploadListener uploadListener) {
        this.num = num;
        this.listener = uploadListener;

    }

    @Override
    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
        // 上传成功
        COSXMLUploadTask.COSXMLUploadTaskResult cosxmlResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
        // The result is cast to the upload task result type to read accessUrl; any other result
        // type would throw ClassCastException.
        recived.add(cosxmlResult.accessUrl);
        // Fires once all num uploads have finished, successful or not. Failed uploads add no URL,
        // so the list is shorter than num when any upload failed.
        if (recived.size() + failed == num) {
            listener.onUploadFinish(recived);
        }

    }

    @Override
    public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
        // A failure adds no URL but still counts toward num, so one failed upload out of three
        // yields a list of two URLs.
        failed++;
        if (recived.size() + failed == num) {
            listener.onUploadFinish(recived);
        }
    }

    public interface UploadListener {
        void onUploadFinish(List<String> recived);
    }
}
