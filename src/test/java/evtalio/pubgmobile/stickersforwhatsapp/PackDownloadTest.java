/*
 * Follows a downloaded pack from start to end: its details screen opens from the first tag card,
 * its stickers are fetched from the sheet's image URLs into the pack folder, and the pack is
 * handed to WhatsApp. Other tests check that a failed image is skipped, that the second button
 * follows WhatsApp's answer instead of adding, what WhitelistChecker answers, and what the content
 * provider serves at the URIs WhatsApp reads. The sheet service is shared by the whole JVM, so
 * every test resets its edits and request log first.
 */
package evtalio.pubgmobile.stickersforwhatsapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.daimajia.numberprogressbar.NumberProgressBar;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.AppHost;
import standin.SheetService;
import standin.WhatsApp;

/** Downloading a pack, its WhatsApp state, handing it to WhatsApp, and the provider WhatsApp reads. */
@RunWith(RobolectricTestRunner.class)
public class PackDownloadTest {
    /**
     * Base of every provider URI; the path after it selects the metadata, a pack's sticker list,
     * or one asset file.
     */
    private static final String PROVIDER = "content://" + StickerContentProvider.AUTHORITY;
    private final Application app = RuntimeEnvironment.getApplication();
    private SheetService sheets;
    /**
     * Kept between openFunnyFaces calls in one test, so opening the pack again starts from the
     * same main screen.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        sheets = AppHost.prepare();
        sheets.reset();
    }

    /** Opens "Funny Faces" from its tag card and waits for its stickers and the first load of the stored packs. */
    private StickerPackDetailsActivitynew openFunnyFaces() {
        // Only the first call launches the app; later calls tap the card on the main screen they
        // already have.
        if (main == null) {
            main = AppHost.next(AppHost.launch(), MainActivity.class);
        }
        main.findViewById(R.id.cardView_tag_1).performClick();
        StickerPackDetailsActivitynew pack = AppHost.next(main, StickerPackDetailsActivitynew.class);
        RecyclerView grid = pack.findViewById(R.id.sticker_list);
        AppHost.idleUntil(() -> grid.getAdapter() != null && !pack.getCheckWhiteList());
        return pack;
    }

    /**
     * Reads the first 12 bytes, where a RIFF WEBP header and a PNG signature both spell out their
     * format in ASCII, then decodes the file to check it is size by size.
     */
    private static void assertImage(File file, String format, int size) throws Exception {
        byte[] head = Arrays.copyOf(Files.readAllBytes(file.toPath()), 12);
        assertTrue(file + " is " + format, new String(head, StandardCharsets.US_ASCII).contains(format));
        Bitmap image = BitmapFactory.decodeFile(file.getPath());
        assertEquals(size, image.getWidth());
        assertEquals(size, image.getHeight());
    }

    @Test
    public void theFirstButtonDownloadsEveryStickerAndHandsThePackToWhatsApp() throws Exception {
        WhatsApp.install(app);
        StickerPackDetailsActivitynew pack = openFunnyFaces();
        // The first button downloads the pack, then starts WhatsApp's add screen.
        pack.findViewById(R.id.add_to_whatsapp_button).performClick();
        Intent add = AppHost.nextIntent(pack);

        File folder = new File(app.getFilesDir(), ".strikerpackges/Funny Faces");
        // The four sheet rows are saved as 4.webp to 7.webp, next to the tray icon.
        assertEquals(Set.of("4.webp", "5.webp", "6.webp", "7.webp", "tray_Cuppy.png"), new HashSet<>(Arrays.asList(folder.list())));
        for (int n = 4; n <= 7; n++) {
            // The service sends 256-pixel PNGs; each is stored as a 512-pixel WEBP, and the tray
            // as a 64-pixel PNG.
            assertImage(new File(folder, n + ".webp"), "WEBP", 512);
        }
        assertImage(new File(folder, "tray_Cuppy.png"), "PNG", 64);
        assertEquals(100, ((NumberProgressBar) pack.findViewById(R.id.DownloadBAr)).getProgress());
        assertEquals(100, ((NumberProgressBar) pack.findViewById(R.id.DownloadBAr1)).getProgress());
        // When the download ends, the screen switches to its already-added state.
        assertEquals(View.VISIBLE, pack.findViewById(R.id.aredyadded).getVisibility());
        assertEquals(View.GONE, pack.findViewById(R.id.add).getVisibility());

        assertEquals(WhatsApp.ENABLE_STICKER_PACK, add.getAction());
        assertEquals("Funny Faces", add.getStringExtra("sticker_pack_id"));
        assertEquals("Funny Faces", add.getStringExtra("sticker_pack_name"));
        // The authority tells WhatsApp which provider to query for the pack's files.
        assertEquals(StickerContentProvider.AUTHORITY, add.getStringExtra("sticker_pack_authority"));
        // The intent must resolve to WhatsApp's package, not to some other app.
        assertEquals(WhatsApp.PACKAGE, app.getPackageManager().resolveActivity(add, 0).activityInfo.packageName);
        assertTrue(WhatsApp.receive(pack, add));

        // opened again, the screen shows WhatsApp's answer: already added
        StickerPackDetailsActivitynew again = openFunnyFaces();
        AppHost.idleUntil(() -> again.findViewById(R.id.aredyadded).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.add).getVisibility());
    }

    @Test
    public void aStickerWhoseImageFailsIsSkippedAndTheNextKeepsItsNumberEvenWhenItIsTheLast() {
        // Four rows; the second and fourth image names fail the service's six-hex-digit pattern
        // and get a 404.
        sheets.put("pack-funny", "{\"Sheet1\":[{\"img\":\"https://script.google.com/images/FFB300.png\"},"
                + "{\"img\":\"https://script.google.com/images/missing.png\"},{\"img\":\"https://script.google.com/images/FFD54F.png\"},"
                + "{\"img\":\"https://script.google.com/images/missing.png\"}]}");
        StickerPackDetailsActivitynew pack = openFunnyFaces();
        pack.findViewById(R.id.add_to_whatsapp_button).performClick();
        AppHost.nextIntent(pack);
        File folder = new File(app.getFilesDir(), ".strikerpackges/Funny Faces");
        // Rows 1 and 3 keep their numbers, 4 and 6; the failed 5 and 7 are left out rather than
        // renumbered, even though the last row fails.
        assertEquals(Set.of("4.webp", "6.webp", "tray_Cuppy.png"), new HashSet<>(Arrays.asList(folder.list())));
        // After the failed last row, the progress bar hides and the add button comes back.
        assertEquals(View.GONE, pack.findViewById(R.id.DownloadBAr).getVisibility());
        assertEquals(View.VISIBLE, pack.findViewById(R.id.add_to_whatsapp_button).getVisibility());
    }

    @Test
    public void theSecondButtonDownloadsThenFollowsWhatsAppsAnswerInsteadOfAdding() {
        WhatsApp.install(app);
        StickerPackDetailsActivitynew pack = openFunnyFaces();
        pack.findViewById(R.id.add_to_whatsapp_button_wa).performClick();
        // the download ends on "already added"; WhatsApp's answer (not added) then turns it back
        AppHost.idleUntil(() -> pack.findViewById(R.id.DownloadBAr).getVisibility() == View.GONE
                && pack.findViewById(R.id.add).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pack.findViewById(R.id.aredyadded).getVisibility());
        // All four stickers and the tray are on disk.
        assertEquals(5, new File(app.getFilesDir(), ".strikerpackges/Funny Faces").list().length);
        // This button started no activity: no add intent was sent.
        assertNull(shadowOf(pack).getNextStartedActivity());
    }

    @Test
    public void withoutWhatsAppOrBeforeAPackIsHandedOverItIsNotWhitelisted() {
        // With no WhatsApp installed, the answer is false.
        assertFalse(WhitelistChecker.isWhitelisted(app, "pack1"));
        WhatsApp.install(app);
        // With WhatsApp installed but pack1 never handed over, the answer is still false.
        assertFalse(WhitelistChecker.isWhitelisted(app, "pack1"));
    }

    @Test
    public void theProviderServesTheDefaultPackFromTheAssets() throws Exception {
        ContentResolver resolver = app.getContentResolver();
        Set<String> packs = new HashSet<>();
        // Metadata has one row per pack; with nothing downloaded, only pack1 from the assets is
        // listed, with tray_Cuppy.png as its icon.
        try (Cursor cursor = resolver.query(Uri.parse(PROVIDER + "/metadata"), null, null, null, null)) {
            while (cursor.moveToNext()) {
                packs.add(cursor.getString(cursor.getColumnIndexOrThrow("sticker_pack_identifier")));
                assertEquals("tray_Cuppy.png", cursor.getString(cursor.getColumnIndexOrThrow("sticker_pack_icon")));
            }
        }
        assertEquals(Set.of("pack1"), packs);
        Set<String> stickers = new HashSet<>();
        try (Cursor cursor = resolver.query(Uri.parse(PROVIDER + "/stickers/pack1"), null, null, null, null)) {
            while (cursor.moveToNext()) {
                stickers.add(cursor.getString(cursor.getColumnIndexOrThrow("sticker_file_name")));
            }
        }
        assertEquals(Set.of("1.webp", "2.webp", "3.webp"), stickers);
        try (AssetFileDescriptor file = resolver.openAssetFileDescriptor(Uri.parse(PROVIDER + "/stickers_asset/pack1/2.webp"), "r")) {
            byte[] head = new byte[12];
            file.createInputStream().read(head);
            // In a RIFF WEBP file, bytes 8 to 11 hold the ASCII tag WEBP.
            assertArrayEquals("WEBP".getBytes(StandardCharsets.US_ASCII), Arrays.copyOfRange(head, 8, 12));
        }
        try {
            // A file name that pack1 does not list throws FileNotFoundException instead of being
            // served.
            resolver.openAssetFileDescriptor(Uri.parse(PROVIDER + "/stickers_asset/pack1/other.txt"), "r");
            fail("a file the pack does not list is served");
        } catch (FileNotFoundException expected) {
        }
        try {
            // A path the provider does not match throws IllegalArgumentException.
            resolver.query(Uri.parse(PROVIDER + "/unknown"), null, null, null, null);
            fail("an unknown URI is answered");
        } catch (IllegalArgumentException expected) {
        }
    }
}
