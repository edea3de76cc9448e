package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;

/**
 * Stand-in for Google Play services' {@code GoogleCloudMessaging}, not rebuilt here. Registering asks
 * no server and hands back the id that the system property {@code gcm.registration.id} names
 * ({@code "gcm-stand-in-id"} when unset). The message type is read from the intent as GCM does.
 */
public class GoogleCloudMessaging {
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";
    public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

    private static final GoogleCloudMessaging instance = new GoogleCloudMessaging();

    public static GoogleCloudMessaging getInstance(Context context) {
        return instance;
    }

    public String getMessageType(Intent intent) {
        String messageType = intent.getStringExtra("message_type");
        return messageType == null ? MESSAGE_TYPE_MESSAGE : messageType;
    }

    public String register(String... senderIds) throws IOException {
        return System.getProperty("gcm.registration.id", "gcm-stand-in-id");
    }
}
