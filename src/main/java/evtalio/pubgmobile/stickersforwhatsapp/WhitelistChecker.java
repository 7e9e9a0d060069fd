package evtalio.pubgmobile.stickersforwhatsapp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * Asks the installed WhatsApp apps, through the whitelist provider that WhatsApp documents,
 * whether they already hold one of this app's packs.
 */
public class WhitelistChecker {
    private static final String[] WHATSAPP_PACKAGES = {"com.whatsapp", "com.whatsapp.w4b"};

    /**
     * True when at least one WhatsApp is installed and every installed one holds the pack.
     */
    static boolean isWhitelisted(Context context, String identifier) {
        boolean installed = false;
        for (String whatsApp : WHATSAPP_PACKAGES) {
            try {
                context.getPackageManager().getPackageInfo(whatsApp, 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            installed = true;
            if (!isWhitelistedIn(context, whatsApp, identifier)) {
                return false;
            }
        }
        return installed;
    }

    private static boolean isWhitelistedIn(Context context, String whatsApp, String identifier) {
        String authority = whatsApp + ".provider.sticker_whitelist_check";
        if (context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA) == null) {
            return false;
        }
        Uri uri = new Uri.Builder().scheme("content").authority(authority).appendPath("is_whitelisted")
                .appendQueryParameter("authority", StickerContentProvider.AUTHORITY)
                .appendQueryParameter("identifier", identifier).build();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            return cursor != null && cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        }
    }
}
