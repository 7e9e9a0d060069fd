// Stand-in for the push client (play-services-gcm, a messaging service no registry serves): the scope name.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
