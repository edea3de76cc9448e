package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

/**
 * Stand-in for Google Play services' {@code AdvertisingIdClient}, not rebuilt here. There is no
 * advertising id: the info it hands back has none.
 */
public class AdvertisingIdClient {
    public static final class Info {
        public String getId() {
            return null;
        }
    }

    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        return new Info();
    }
}
