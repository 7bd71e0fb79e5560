/*
 * Fetches the user's chat queue status over HTTP. getChatQueue signs the endpoint with
 * QueueAuathUtil, runs a GET through requestByPost and readStream, and parses the JSON reply. It
 * returns the queue text and keeps the queue count in queueAmount. getChatQueueAmount only
 * reflects an earlier call to getChatQueue and returns -1 until a reply has been parsed.
 */
package com.easemob.easeui.utils;

import android.content.Context;

import com.calderex.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * @Function: 排队接口
 */

public class QueueGetUtil {
    /**
     * Static, so every instance shares the context of the most recently constructed one.
     */
    private static Context mContext;
    int queueAmount = -1;

    public QueueGetUtil(Context context) {
        mContext = context;
    }

    private String requestByPost(String path, HashMap<String, String> params) throws Exception {
        String s;
        new HashMap<String, String>();
        s = QueueAuathUtil.signHttpUrl(mContext, path, params);
        //创建一个URL对象
        URL url = new URL(s);
        //创建一个HTTP协议是Url链接地址
        HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
        LogUtil.e("客服请求排队:" + s);

        //设置请求超时
        urlConn.setConnectTimeout(10000);
        urlConn.setRequestMethod("GET");
        //允许重定向
        urlConn.setInstanceFollowRedirects(true);
        //设置http头信息
        urlConn.setRequestProperty("content-type", "text/html;charset=utf-8");
        urlConn.connect();
        //判断请求是否成功
        String result;
        // Only 200 and 201 count as success; any other status yields the marker "-1", which
        // getChatQueue treats like an empty reply.
        if (urlConn.getResponseCode() == 200 || urlConn.getResponseCode() == 201) {
            //获取返回的数据
            byte[] data = readStream(urlConn.getInputStream());
            result = new String(data, "UTF-8");
        } else {
            result = "-1";
        }
        urlConn.disconnect();//断开连接
        return result;
    }

    private static byte[] readStream(InputStream inputStream) throws Exception {
        byte[] buffer = new byte[4096];
        //创建一个ByteArrayOutputStream用于保存读取的数据
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int len = 0;
        //读到流末尾时len值为-1，此时退出循环
        while ((len = inputStream.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
            buffer = new byte[4096];
        }
        byte[] data = baos.toByteArray();
        inputStream.close();//关闭流
        baos.close();
        return data;
    }

    public int getChatQueueAmount() {
        return queueAmount;
    }

    public String getChatQueue() {
        String s = "http://open.example/client/v4/get_user_queue_detail?";
        String result = "";
        String queueTxt = "";
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            try {
                result = requestByPost(s, params);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Results: an empty string when the request fails or the status is not 200 or 201; a
            // single space when "ret" is false; otherwise the server's queue_text, reset to empty
            // when queue_amount is 0.
            if (!"".equals(result) && !"-1".equals(result)) {
                JSONObject json = new JSONObject(result);
                boolean ret = json.getBoolean("ret");
                if (ret) {
                    String datajson = json.getString("data");
                    JSONObject jsonData = new JSONObject(datajson);
                    queueTxt = jsonData.getString("queue_text");
                    // queueAmount changes only on this path, so a failed call leaves the previous
                    // count in place.
                    queueAmount = jsonData.getInt("queue_amount");
                    if(queueAmount == 0){
                        queueTxt = "";
                    }
                } else {
                    queueTxt = " ";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return queueTxt;
    }
}
