package com.quaravio.canhbaochitieu.screen.otp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.quaravio.base.log.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Event handling in the devices (Incoming SMS message).
 */
public class IncommingMessageReceiver extends BroadcastReceiver {
    private static final String TAG = IncommingMessageReceiver.class.getSimpleName();
    private static final String KEY_BUNDLE_SMS = "pdus";
    private static final String ACTION_RECEIVER_SMS = "android.provider.Telephony.SMS_RECEIVED";
    private static final String DEFAULT_NUMBER_OTP_SENDER = "E-Dashboard";
    public IncommingMessageReceiver() {
        // Do nothing
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final Intent i = intent;
        // get the action string of this received intent
        String action = intent.getAction();

        // check that if this is an incoming SMS before proceed
        if (ACTION_RECEIVER_SMS.equals(action)) {
            Bundle bundle = i.getExtras();
            // sanity check on the received bundle
            if (bundle != null) {
                try {
                    // standard stuff to get message from intent
                    Object[] pdusObj = (Object[]) bundle.get(KEY_BUNDLE_SMS);

                    // avoid application crash on legacy device or malformed message from API
                    if (pdusObj == null)
                        return;

                    SmsMessage[] messages = new SmsMessage[pdusObj.length];

                    for (int l = 0; l < messages.length; l++) {
                        messages[l] = SmsMessage.createFromPdu((byte[]) pdusObj[l]);

                        if (DEFAULT_NUMBER_OTP_SENDER.equals(messages[l].getOriginatingAddress())) {
                            // get raw SMS content
                            String body = messages[l].getMessageBody();

                            // extract OTP code from full SMS content
                            // then notify the OTP fragment to get the OTP code
                            OtpFragment.getInstance().setTextOTP(otpCodeFromMessage(body), true);

                        }
                    }
                } catch (Exception e) {
                    // get error logging when exception occurs
                    Logger.e(e);
                }
            }
        }
    }

    /**
     * Helper method to extract OTP code from raw SMS message.
     *
     * @param message Raw SMS content
     * @return OTP code in message.
     */
    private static String otpCodeFromMessage(String message) {
        String values = "";

        // match the first apparent decimal digit
        Pattern p = Pattern.compile("\\d");
        Matcher m = p.matcher(message);

        if (m.find()) {
            int offset = m.start();
            values = message.substring(offset, offset + 6);
        }

        return values;
    }
}
