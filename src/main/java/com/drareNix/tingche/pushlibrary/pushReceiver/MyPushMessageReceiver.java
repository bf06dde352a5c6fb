/*
 * Receives push service callbacks for binding, tags, pass-through messages and notifications, and
 * records each one as a line of text. Every handler builds a description from its arguments. All
 * but onDelTags also send it to LogUtils, and all append it to the shared PushLog.log buffer
 * through setMessageBuilder. The message and notification handlers also try to parse their custom
 * content as JSON. A parse failure is printed, and the line is still recorded.
 */
package com.drareNix.tingche.pushlibrary.pushReceiver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.drareNix.tingche.pushlibrary.PushLog;
import com.drareNix.tingche.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushMessageReceiver extends PushMessageReceiver {

    /**
     * Tag for the Android log call in setMessageBuilder.
     */
    public static final String TAG = MyPushMessageReceiver.class.getSimpleName();

    /**
     * Appends one line to PushLog.log: a newline unless the buffer is empty, then an HH-mm-ss
     * timestamp, a colon and the content. Example: an empty buffer plus content X becomes
     * "08-30-15: X", and a second call adds a newline and another stamped line.
     */
    private void setMessageBuilder(Context context, String content) {
        Log.d(TAG, "updateContent");
        // Reads the shared buffer once; the new value is assigned in a single write at the end.
        String logText = "" + PushLog.log;

        // Keeps the first line from starting with a blank line.
        if (!logText.equals("")) {
            logText += "\n";
        }

        // Dashes separate the time fields, and HH is the 24-hour clock.
        SimpleDateFormat sdf = new SimpleDateFormat("HH-mm-ss");
        logText += sdf.format(new Date()) + ": ";
        PushLog.log = logText + content;
    }

    /**
     * 解绑定云推送的返回结果
     *
     * @param context   上下文
     * @param errorCode 错误码
     * @param requestId 分配给对云推送的请求的id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        // The labels run straight into their values with no separator.
        String responseString = "onUnbind errorCode" + errorCode
                + " requestId" + requestId;
        LogUtils.log(responseString);
        setMessageBuilder(context, responseString);
    }

    /**
     * 绑定云推送的返回结果
     *
     * @param context   上下文
     * @param errorCode 错误码
     * @param appid     应用ID
     * @param userId    应用的user id
     * @param channelId 应用的channel id
     * @param requestId 分配给对云推送的请求的id
     */
    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        // The bound user and channel ids appear only in this text and are not stored in any field.
        String responseString = "onBind errorCode" + errorCode
                + "appid=" + appid
                + " userId" + userId
                + " channelId" + channelId
                + " requestId" + requestId;

        LogUtils.log(responseString);
        setMessageBuilder(context, responseString);
    }

    /**
     * 列出tag的返回结果
     *
     * @param context   上下文
     * @param errorCode 错误码
     * @param tags      tag列表
     * @param requestId 分配给对云推送的请求的id
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {

        // This line leaves out the request id.
        String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
        LogUtils.log(responseString);
        setMessageBuilder(context, responseString);
    }

    /**
     * 设置tag的返回结果
     *
     * @param context     上下文
     * @param errorCode   错误码
     * @param successTags 设置成功的tag
     * @param failTags    设置失败的tag
     * @param requestId   分配给对云推送的请求的id
     */
    @Override
    public void onSetTags(Context context, int errorCode, List<String> successTags,
                          List<String> failTags, String requestId) {
        String responseString = "onSetTags errorCode= " + errorCode
                + " successTags" + successTags + "failTags" + failTags + "requestId" + requestId;
        LogUtils.log(responseString);
        setMessageBuilder(context, responseString);
    }

    /**
     * 接收透传消息
     *
     * @param context             上下文
     * @param message             推送的消息
     * @param customContentString 自定义内容,为空或者json字符串
     */
    @Override
    public void onMessage(Context context, String message, String customContentString) {
        String messageString = "透传消息 onMessage=" + message
                + " customContentString=" + customContentString;
        LogUtils.log(messageString);

        // 自定义内容的json串
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson = null;
            try {
                // Malformed text throws JSONException, and the catch below prints it so the line
                // is still recorded.
                customJson = new JSONObject(customContentString);
                // isNull is true for a missing key and for a JSON null, so getString runs only
                // when the key holds a non-null value.
                if (!customJson.isNull("mykey")) {
                    customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs after the JSON step whatever its outcome, so malformed custom content still leaves
        // a log line.
        setMessageBuilder(context, messageString);
    }

    /**
     * 接收通知点击的函数。
     *
     * @param context       上下文
     * @param title         推送的通知的标题
     * @param description   推送的通知的描述
     * @param customContent 自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContent) {
        String notifyString = "通知点击 onNotificationClicked title=" + title
                + " description" + description
                + " customContent" + customContent;
        LogUtils.log(notifyString);
        // 自定义内容的json串
        if (!TextUtils.isEmpty(customContent)) {
            JSONObject customJson = null;
            try {
                customJson = new JSONObject(customContent);
                // Same check as in onMessage, but with the key spelled myKey.
                if (!customJson.isNull("myKey")) {
                    customJson.getString("myKey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        setMessageBuilder(context, notifyString);
    }

    /**
     * 删除tag的返回结果
     *
     * @param context   上下文
     * @param errorCode 错误码
     * @param tags      删除成功的tag
     * @param failTags  删除失败的tag
     * @param requestId 分配给对云推送的请求的id
     */
    @Override
    public void onDelTags(Context context, int errorCode, List<String> tags,
                          List<String> failTags, String requestId) {
        // Unlike the other handlers, this line goes only to the PushLog buffer and not to
        // LogUtils.
        String responseString = "onDelTag errorCode = " + errorCode
                + "successTags=" + tags + "failTags =" + failTags + "requestId=" + requestId;
        setMessageBuilder(context, responseString);
    }

    /**
     * 接收通知到达的函数。
     *
     * @param context       上下文
     * @param title          推送的通知的标题
     * @param description   推送的通知的描述
     * @param customContent 自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationArrived(Context context, String title, String description, String customContent) {
        String notifyString = "通知到达 onNotificationArrived title" + title + " description=" + description + " custonContent=" + customContent;
        LogUtils.log(notifyString);

        // TextUtils.isEmpty treats null and empty custom content alike, so both skip parsing.
        if (!TextUtils.isEmpty(customContent)) {
            JSONObject customJson = null;
            try {
                customJson = new JSONObject(customContent);
                if (!customJson.isNull("myKey")) {
                    customJson.getString("myKey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Appended after parsing, whatever the parse result.
        setMessageBuilder(context, notifyString);
    }


}
