/*
 * Checks push registration at launch. When Play services cannot be used, Splash stays open behind
 * a dialog and starts no service. Run directly, RegistrationIntentService stores a gcm_token in
 * the default preferences, and a second run leaves the same token.
 */
package gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import evtalio.pubgmobile.stickersforwhatsapp.Splash;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.AppHost;

/** Push registration at launch. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void withPlayServicesNotUsableSplashShowsGooglesDialogAndRegistersNothing() {
        Splash splash = AppHost.launch();
        // Splash stays open behind the dialog and starts no registration service.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void theServiceStoresAPushTokenAndKeepsOneWhenRunAgain() {
        Intent intent = new Intent(app, RegistrationIntentService.class);
        // Builds and creates the service through Robolectric, then calls onHandleIntent directly
        // on the test thread.
        RegistrationIntentService service = Robolectric.buildService(RegistrationIntentService.class, intent).create().get();
        service.onHandleIntent(intent);
        String token = PreferenceManager.getDefaultSharedPreferences(app).getString("gcm_token", null);
        assertNotNull(token);
        // A second run must leave the stored token unchanged.
        service.onHandleIntent(intent);
        assertEquals(token, PreferenceManager.getDefaultSharedPreferences(app).getString("gcm_token", null));
    }
}
