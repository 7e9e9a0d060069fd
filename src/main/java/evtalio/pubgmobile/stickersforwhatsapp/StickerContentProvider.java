/*
 * Answers WhatsApp's queries from the manifest that StickerPackLoader.readManifest reads anew on
 * every call, so each query or file open sees the packs as they are at that moment. onCreate
 * registers four URI patterns; query serves the three cursor patterns and openAssetFile serves the
 * file pattern, and both look packs up by identifier through findPack. A pack or file named in a
 * URI but absent from the manifest gives an empty cursor or a FileNotFoundException, while an
 * unreadable manifest becomes an IllegalStateException. getType names a MIME type for each
 * pattern, and writes are refused.
 */
package evtalio.pubgmobile.stickersforwhatsapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The provider WhatsApp reads this app's packs through, as its sticker contract documents:
 * metadata of all packs or of one, a pack's stickers, and the files, all taken from the packs
 * that StickerPackManager finds under files/.strikerpackges.
 */
public class StickerContentProvider extends ContentProvider {
    /**
     * WhatsApp gets this value in the enable intent and in the whitelist query and builds the URIs
     * it sends here from it, so it has to match the authority the provider is registered under.
     */
    static final String AUTHORITY = "evtalio.pubgmobile.stickersforwhatsapp.stickercontentprovider";

    private static final int METADATA = 1;
    private static final int METADATA_SINGLE_PACK = 2;
    private static final int STICKERS = 3;
    private static final int STICKER_FILE = 4;

    /**
     * Each metadata row built in query lists its values in this order, so swapping a column here
     * without swapping its value there puts values under the wrong names.
     */
    private static final String[] PACK_COLUMNS = {"sticker_pack_identifier", "sticker_pack_name",
            "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
            "sticker_pack_publisher_email", "sticker_pack_publisher_website",
            "sticker_pack_privacy_policy_website", "sticker_pack_license_agreement_website"};

    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    @Override
    public boolean onCreate() {
        matcher.addURI(AUTHORITY, "metadata", METADATA);
        matcher.addURI(AUTHORITY, "metadata/*", METADATA_SINGLE_PACK);
        matcher.addURI(AUTHORITY, "stickers/*", STICKERS);
        // A file URI has three segments, for example stickers_asset/pack1/01.webp, which
        // openAssetFile splits into identifier pack1 and file name 01.webp. Each * matches exactly
        // one segment, so metadata/a/b matches none of these patterns.
        matcher.addURI(AUTHORITY, "stickers_asset/*/*", STICKER_FILE);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = matcher.match(uri);
        // A file URI or an unmatched URI is rejected here rather than answered with an empty
        // cursor.
        if (match != METADATA && match != METADATA_SINGLE_PACK && match != STICKERS) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        MatrixCursor cursor;
        try {
            JSONObject manifest = StickerPackLoader.readManifest(getContext());
            JSONArray packs = manifest.getJSONArray("sticker_packs");
            if (match == METADATA || match == METADATA_SINGLE_PACK) {
                cursor = new MatrixCursor(PACK_COLUMNS);
                for (int i = 0; i < packs.length(); i++) {
                    JSONObject pack = packs.getJSONObject(i);
                    // For metadata every pack gives a row, and for metadata/<id> only the pack
                    // whose identifier equals the last segment gives one, so an unknown id yields
                    // no rows. The two store links come from the manifest's top level and repeat
                    // in every row. A missing key makes getString throw JSONException.
                    if (match == METADATA || pack.getString("identifier").equals(uri.getLastPathSegment())) {
                        cursor.addRow(new Object[]{pack.getString("identifier"), pack.getString("name"),
                                pack.getString("publisher"), pack.getString("tray_image_file"),
                                manifest.getString("android_play_store_link"), manifest.getString("ios_app_store_link"),
                                pack.getString("publisher_email"), pack.getString("publisher_website"),
                                pack.getString("privacy_policy_website"), pack.getString("license_agreement_website")});
                    }
                }
            } else {
                cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
                // findPack returns null for an unknown identifier and stickerFiles turns null into
                // an empty list, so stickers/<unknown> gets an empty cursor. Each sticker row
                // carries an empty emoji string.
                for (String file : StickerPackLoader.stickerFiles(findPack(packs, uri.getLastPathSegment()))) {
                    cursor.addRow(new Object[]{file, ""});
                }
            }
        } catch (JSONException | IOException e) {
            // query cannot declare checked exceptions, so a read or parse failure is rethrown
            // unchecked with its cause kept.
            throw new IllegalStateException("could not read the sticker packs", e);
        }
        // Registers the URI so that a change notification for it, sent through the resolver,
        // reaches observers of this cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * Opens a pack's tray image or one of its stickers; other names are not served.
     */
    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        if (matcher.match(uri) != STICKER_FILE) {
            throw new FileNotFoundException("Unknown URI: " + uri);
        }
        List<String> segments = uri.getPathSegments();
        String identifier = segments.get(1);
        String fileName = segments.get(2);
        try {
            JSONObject pack = findPack(StickerPackLoader.readManifest(getContext()).getJSONArray("sticker_packs"), identifier);
            // Only the pack's tray image or a file listed under its stickers is opened. Any other
            // name falls through to the FileNotFoundException below, even if that file exists in
            // the folder.
            if (pack != null && (fileName.equals(pack.getString("tray_image_file")) || StickerPackLoader.stickerFiles(pack).contains(fileName))) {
                File file = new File(getContext().getFilesDir(), ".strikerpackges/" + identifier + "/" + fileName);
                return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY),
                        0, AssetFileDescriptor.UNKNOWN_LENGTH);
            }
        } catch (JSONException | IOException e) {
            throw new IllegalStateException("could not read the sticker packs", e);
        }
        throw new FileNotFoundException("No such sticker: " + uri);
    }

    /**
     * Returns the first pack with that identifier, or null. A pack entry without an identifier key
     * throws JSONException.
     */
    private static JSONObject findPack(JSONArray packs, String identifier) throws JSONException {
        for (int i = 0; i < packs.length(); i++) {
            if (packs.getJSONObject(i).getString("identifier").equals(identifier)) {
                return packs.getJSONObject(i);
            }
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        switch (matcher.match(uri)) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".metadata";
            case METADATA_SINGLE_PACK:
                return "vnd.android.cursor.item/vnd." + AUTHORITY + ".metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".stickers";
            case STICKER_FILE:
                // Decided by extension alone: tray.png gives image/png, while 01.webp or any other
                // name gives image/webp.
                return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    /**
     * The provider is read-only, so insert, delete and update each throw.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }
}
