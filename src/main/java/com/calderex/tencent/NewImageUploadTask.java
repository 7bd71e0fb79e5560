/*
 * Uploads a list of local files to a Tencent Cloud object storage bucket. Temporary keys parsed
 * from UploadParams feed a MyCredentialProvider, then a CosXmlService and a TransferManager. Every
 * upload reports to one shared NewUploadTaskLisntener, which calls back once when all of them have
 * finished.
 */
package com.calderex.tencent;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;

import java.util.List;

public class NewImageUploadTask {

    private static TransferConfig transferConfig = new TransferConfig.Builder().build();


    /**
     * Shared by all calls: HTTPS to the ap-shanghai region, with SDK debugging on.
     */
    private static CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder().setRegion("ap-shanghai").isHttps(true).setDebuggable(true).builder();

    public static void uploadImg(Context context, UploadParams up, List<String> pathlist, NewUploadTaskLisntener.UploadListener uploadListener) {
        //获取临时密钥
        CredentialsBean credentialsBean = JSON.parseObject(up.getCredentials(), CredentialsBean.class);
        //实例化xmlService
        CosXmlService xmlService = new CosXmlService(context, serviceConfig, new MyCredentialProvider(credentialsBean.getTmpsecretid(), credentialsBean.getTmpsecretkey(), credentialsBean.getToken()));
        //实例化TransferManager
        TransferManager manager = new TransferManager(xmlService, transferConfig);
        //全部上传完成后回调
        NewUploadTaskLisntener uploadTaskLisntener = new NewUploadTaskLisntener(pathlist.size(), uploadListener);
        //单个进行上传
        for (int index = 0; index < pathlist.size(); index++) {
            // The bucket name is bucket, a hyphen and appid, e.g. photos and 125 give photos-125.
            // Each file's local path is used both as its object key and as its source. An empty
            // list starts no upload, so the listener never fires.
            manager.upload(up.getBucket() + "-" + up.getAppid(), pathlist.get(index), pathlist.get(index), null).setCosXmlResultListener(uploadTaskLisntener);
        }
    }


}
