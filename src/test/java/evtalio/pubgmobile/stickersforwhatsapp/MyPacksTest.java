/*
 * Drives the user's own packs screen under Robolectric: each test resets the sheet service,
 * launches the app through to the main screen, and opens the list from the drawer's my-packs item.
 * The tests check the rows built from the pack folders on disk, the add intent to WhatsApp, the
 * pick, crop and save path for a new sticker, and StickerPackManager starting a new pack when one
 * is full. Packs are filled by copying pack1/1.webp. The tests rely on pack1 existing on disk once
 * the list has been opened or the manifest read.
 */
package evtalio.pubgmobile.stickersforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.AppHost;
import standin.WhatsApp;

/** The user's own packs: the list from the drawer, adding one to WhatsApp, and making a sticker. */
@RunWith(RobolectricTestRunner.class)
public class MyPacksTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Pack folder inside the app's files dir, with one subfolder per pack; a row's title is its
     * folder name ("seven" shows as "seven"). Tests seed it and read it directly.
     */
    private final File packs = new File(app.getFilesDir(), ".strikerpackges");
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Clears sheet edits and the request log, so each test starts from the sheet files as
        // shipped.
        AppHost.prepare().reset();
        // next fails unless Splash hands over to MainActivity.
        main = AppHost.next(AppHost.launch(), MainActivity.class);
    }

    /**
     * Each call opens a new list activity, which reads the pack folders again; a test can call it
     * after seeding to see the new packs.
     */
    private StickerPackListActivity openMyPacks() {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_my_packs, 0);
        return AppHost.next(main, StickerPackListActivity.class);
    }

    /** The laid-out rows by pack title, once each shows its previews and the WhatsApp check came back. */
    private static Map<String, StickerPackHolder> rows(StickerPackListActivity list, int count) {
        RecyclerView view = list.findViewById(R.id.sticker_pack_list);
        Map<String, StickerPackHolder> rows = new HashMap<>();
        // The map is cleared on each pass, so rows counted on an earlier pass are not carried
        // over.
        AppHost.idleUntil(() -> {
            rows.clear();
            for (int i = 0; i < view.getChildCount(); i++) {
                StickerPackHolder row = (StickerPackHolder) view.getChildViewHolder(view.getChildAt(i));
                // A row counts only once its preview container has a child; rows whose images are
                // still loading are skipped.
                if (row.previewContainer.getChildCount() > 0) {
                    rows.put(row.titleView.getText().toString(), row);
                }
            }
            // The count must match exactly; with more ready rows than count, the wait runs until
            // the 30 s timeout.
            return rows.size() == count;
        });
        return rows;
    }

    /**
     * Taps the add-sticker button, which must start a pick intent; the test then answers it with
     * receiveResult, as a gallery would.
     */
    private Intent pickImage(StickerPackListActivity list) {
        list.findViewById(R.id.addnewstriker).performClick();
        Intent pick = AppHost.nextIntent(list);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        return pick;
    }

    @Test
    public void theDrawerOpensTheListWithTheDefaultPackAndPreviewsUpToTheRowsRoom() throws Exception {
        // This first opening leaves pack1 on disk, so pack1/1.webp can be copied.
        openMyPacks();
        // a second pack of seven stickers, as a download leaves it
        File seven = new File(packs, "seven");
        seven.mkdirs();
        for (int n = 1; n <= 7; n++) {
            Files.copy(new File(packs, "pack1/1.webp").toPath(), new File(seven, n + ".webp").toPath());
        }
        // The second opening reads the folder again, so both packs show up.
        Map<String, StickerPackHolder> rows = rows(openMyPacks(), 2);
        // pack1's three stickers all show, but the seven-sticker pack shows only five previews, so
        // a row caps its previews at five.
        assertEquals(3, rows.get("pack1").previewContainer.getChildCount());
        assertEquals(5, rows.get("seven").previewContainer.getChildCount());
        // WhatsApp is not installed here, so pack1 counts as not added and the add button shows.
        assertEquals(View.VISIBLE, rows.get("pack1").addButton.getVisibility());
        assertEquals(View.GONE, rows.get("pack1").alreadyAddedText.getVisibility());
    }

    @Test
    public void aRowsAddButtonHandsThePackToWhatsAppAndTheListThenShowsItAdded() {
        // Installs WhatsApp, so the add intent resolves and the whitelist check has an app to ask.
        WhatsApp.install(app);
        StickerPackListActivity list = openMyPacks();
        rows(list, 1).get("pack1").addButton.performClick();
        Intent add = AppHost.nextIntent(list);
        assertEquals(WhatsApp.ENABLE_STICKER_PACK, add.getAction());
        // For the default pack, the id and the name are both its folder name.
        assertEquals("pack1", add.getStringExtra("sticker_pack_id"));
        assertEquals("pack1", add.getStringExtra("sticker_pack_name"));
        // WhatsApp takes the pack before the list is opened again, so the new list's check sees
        // it.
        assertTrue(WhatsApp.receive(list, add));
        StickerPackListActivity again = openMyPacks();
        // The added state appears only after the WhatsApp check returns, so the test waits for it.
        AppHost.idleUntil(() -> rows(again, 1).get("pack1").alreadyAddedText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rows(again, 1).get("pack1").addButton.getVisibility());
    }

    @Test
    public void aPickedImageIsCroppedToASquareStickerAndShownInTheNewestPack() throws Exception {
        // At 300x200 the picture is not square, so the crop must cut it; PNG at quality 100 keeps
        // it lossless.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.MAGENTA);
        File picked = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StickerPackListActivity list = openMyPacks();
        // Answers the pick with the file's URI, as a gallery returns it.
        shadowOf(list).receiveResult(pickImage(list), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The list finishes once it has handed the image on to the crop screen.
        assertTrue(list.isFinishing());
        CropActivity crop = AppHost.next(list, CropActivity.class);
        // The URI reaches the crop screen as a string extra named image, not as the intent's data.
        assertEquals(Uri.fromFile(picked).toString(), crop.getIntent().getStringExtra("image"));
        assertNotNull(((ImageView) crop.findViewById(R.id.cropImageView)).getDrawable());
        crop.findViewById(R.id.final_done).performClick();

        StickerPackListActivity shown = AppHost.next(crop, StickerPackListActivity.class);
        // pack1 held stickers 1 to 3, so the new one is saved as 4.webp and the row shows four
        // previews.
        assertEquals(4, rows(shown, 1).get("pack1").previewContainer.getChildCount());
        Bitmap sticker = BitmapFactory.decodeFile(new File(packs, "pack1/4.webp").getPath());
        // The saved sticker is 512x512, taken from a 300x200 source.
        assertEquals(512, sticker.getWidth());
        assertEquals(512, sticker.getHeight());
    }

    @Test
    public void aCancelledOrUnreadablePickLeavesTheListOpenAndSavesNothing() {
        StickerPackListActivity list = openMyPacks();
        // A cancelled pick and a pick of a file that does not exist are both sent to the same
        // list.
        shadowOf(list).receiveResult(pickImage(list), Activity.RESULT_CANCELED, null);
        shadowOf(list).receiveResult(pickImage(list), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(app.getCacheDir(), "gone.png"))));
        assertFalse(list.isFinishing());
        // Drains every started activity; none of them may be the crop screen.
        for (Intent left; (left = shadowOf(list).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(left.getComponent()).contains("CropActivity"));
        }
        // pack1 still has four entries: three stickers and its tray icon.
        assertEquals(4, new File(packs, "pack1").list().length);
    }

    @Test
    public void aFullPackMakesTheNextStickerStartAPackSeededFromTheNamedAssetFolderThatTakesTheStickersAfter() throws Exception {
        StickerPackManager manager = new StickerPackManager(app);
        // Reading the manifest first writes the default pack to disk, so its sticker can be
        // copied.
        manager.getManifestStream();
        // Fills pack1 with stickers 1 to 29 plus the tray, 30 entries, so the next save goes to a
        // new pack.
        for (int n = 4; n <= 29; n++) {
            Files.copy(new File(packs, "pack1/1.webp").toPath(), new File(packs, "pack1/" + n + ".webp").toPath());
        }
        // a downloaded pack beside the user's own: stickers 4 to 7 and the tray
        File downloaded = new File(packs, "Funny Faces");
        downloaded.mkdirs();
        for (String name : new String[]{"4.webp", "5.webp", "6.webp", "7.webp", "tray_Cuppy.png"}) {
            Files.copy(new File(packs, "pack1/1.webp").toPath(), new File(downloaded, name).toPath());
        }
        // commit writes setfolder at once, so the manager reads 2 as the asset folder for the next
        // new pack.
        app.getSharedPreferences("setfolder", 0).edit().putString("setfolder", "2").commit();
        // Since pack1 is full, this save creates pack2, seeded with stickers 1 to 3 and the tray
        // from asset folder 2; the new sticker becomes 4.webp.
        manager.saveSticker(Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888));

        String[] seeded = new File(packs, "pack2").list();
        Arrays.sort(seeded);
        assertEquals(Arrays.asList("1.webp", "2.webp", "3.webp", "4.webp", "tray_Cuppy.png"), Arrays.asList(seeded));
        assertEquals(30, new File(packs, "pack1").list().length);
        // After seeding pack2, setfolder moves on to 3 for the next new pack.
        assertEquals("3", app.getSharedPreferences("setfolder", 0).getString("setfolder", null));

        // The second save goes into pack2 as 5.webp; pack1 and the downloaded pack keep their
        // counts, and no pack3 is made.
        manager.saveSticker(Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888));
        assertTrue(new File(packs, "pack2/5.webp").exists());
        assertEquals(30, new File(packs, "pack1").list().length);
        assertEquals(5, downloaded.list().length);
        assertFalse(new File(packs, "pack3").exists());
        // the same manager lists each pack once when asked again
        String manifest = new String(manager.getManifestStream().readAllBytes(), StandardCharsets.UTF_8);
        // pack1, Funny Faces and pack2 make 3 entries; a pack listed twice would make the count
        // larger.
        assertEquals(3, new JSONObject(manifest).getJSONArray("sticker_packs").length());
    }
}
