/*
 * register must run before codes can arrive, and unregister afterwards, both on the context given
 * to the constructor. onReceive joins the bodies of all message parts before searching, so a code
 * split across parts is still found. Only the first match goes to the callback.
 */
package com.drareNix.tingche.receiver.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听收到的短信，把其中的 6 位验证码交给 callback.onUrl。
 */
public class SmsCodeReceiver extends BroadcastReceiver {

    /**
     * The lookbehind and lookahead reject longer digit runs: "code 123456." matches 123456, while
     * "1234567" has no match.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");

    private Context context;
    private UrlCallback callback;

    public SmsCodeReceiver(Context context, UrlCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void register() {
        context.registerReceiver(this, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
    }

    public void unregister() {
        // Calling this without a prior register makes Android throw IllegalArgumentException.
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        // An intent carrying no messages is ignored.
        if (messages == null) {
            return;
        }
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            body.append(message.getMessageBody());
        }
        Matcher matcher = CODE.matcher(body);
        if (matcher.find()) {
            callback.onUrl(matcher.group());
        }
    }
}
