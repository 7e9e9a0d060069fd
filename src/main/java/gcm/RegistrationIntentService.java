package gcm;

import android.app.IntentService;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.IOException;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import evtalio.pubgmobile.stickersforwhatsapp.R;

/**
 * Registers this install for push messages: asks the push client for this install's token and
 * keeps it in the app's preferences under "gcm_token".
 */
public class RegistrationIntentService extends IntentService {

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            String token = InstanceID.getInstance(this)
                    .getToken(getString(R.string.gcm_defaultSenderId), GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("gcm_token", token).apply();
        } catch (IOException e) {
            Log.e("RegIntentService", "push registration failed", e);
        }
    }
}
