// Stand-in for WhatsApp, the host app that the packs go to (it cannot run here), for runs and tests
// only, never in the app. install() makes it an installed package with the activity that takes the
// enable-sticker-pack intent and its sticker whitelist provider; receive() is that activity's work:
// it reads the pack from the app's sticker provider, as WhatsApp does, and from then on answers
// the whitelist query for it with 1.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;

public final class WhatsApp {
    public static final String PACKAGE = "com.whatsapp";
    public static final String ENABLE_STICKER_PACK = "com.whatsapp.intent.action.ENABLE_STICKER_PACK";
    private static final Set<String> whitelisted = ConcurrentHashMap.newKeySet();

    public static void install(Application app) {
        whitelisted.clear();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        pm.installPackage(info);
        ComponentName addActivity = new ComponentName(PACKAGE, PACKAGE + ".AddStickerPackActivity");
        pm.addActivityIfNotPresent(addActivity);
        pm.addIntentFilterForActivity(addActivity, new IntentFilter(ENABLE_STICKER_PACK));
        ProviderInfo provider = new ProviderInfo();
        provider.authority = PACKAGE + ".provider.sticker_whitelist_check";
        provider.packageName = PACKAGE;
        provider.name = WhitelistProvider.class.getName();
        Robolectric.buildContentProvider(WhitelistProvider.class).create(provider);
        pm.addOrUpdateProvider(provider);
    }

    /**
     * Takes an intent that the app started. True when WhatsApp handles it and took the pack: its
     * metadata, at least one sticker and the tray image came through the app's provider.
     */
    public static boolean receive(Context context, Intent intent) {
        if (!ENABLE_STICKER_PACK.equals(intent.getAction())) {
            return false;
        }
        String authority = intent.getStringExtra("sticker_pack_authority");
        String id = intent.getStringExtra("sticker_pack_id");
        Uri base = Uri.parse("content://" + authority);
        try (Cursor pack = context.getContentResolver().query(base.buildUpon().appendPath("metadata").appendPath(id).build(), null, null, null, null);
             Cursor stickers = context.getContentResolver().query(base.buildUpon().appendPath("stickers").appendPath(id).build(), null, null, null, null)) {
            if (pack == null || !pack.moveToFirst() || stickers == null || !stickers.moveToFirst()) {
                return false;
            }
            String tray = pack.getString(pack.getColumnIndexOrThrow("sticker_pack_icon"));
            try (AssetFileDescriptor file = context.getContentResolver().openAssetFileDescriptor(
                    base.buildUpon().appendPath("stickers_asset").appendPath(id).appendPath(tray).build(), "r")) {
                whitelisted.add(authority + "/" + id);
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /** content://com.whatsapp.provider.sticker_whitelist_check/is_whitelisted?authority=&identifier= */
    public static final class WhitelistProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"result"});
            String key = uri.getQueryParameter("authority") + "/" + uri.getQueryParameter("identifier");
            cursor.addRow(new Object[] {whitelisted.contains(key) ? 1 : 0});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
