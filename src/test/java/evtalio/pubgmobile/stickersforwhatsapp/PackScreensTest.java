/*
 * Checks the category and pack details screens against sheet answers, opening each from a fresh
 * launch through to the main screen. A test can replace or delete a sheet with SheetService.put
 * before launching. It then waits with idleUntil on the adapter, a toast, or the service's request
 * log. The dialog checks read ShadowDialog's latest dialog as the screen's loading dialog.
 */
package evtalio.pubgmobile.stickersforwhatsapp;

import static evtalio.pubgmobile.stickersforwhatsapp.Screen.CATALOGUE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.AppHost;
import standin.SheetService;

/** A category's packs and a pack's stickers, reached from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PackScreensTest {
    /**
     * Prefix of logged image requests; tests wait until every expected preview has been fetched.
     */
    private static final String IMAGES = "GET /images/";
    private SheetService sheets;

    @Before
    public void setUp() throws Exception {
        sheets = AppHost.prepare();
        sheets.reset();
    }

    private StickerSubCategoryPack openCategory(int row) {
        MainActivity main = AppHost.next(AppHost.launch(), MainActivity.class);
        // AppHost.row binds a new view holder, so the cell can be clicked even when its row is not
        // laid out.
        AppHost.row(main.findViewById(R.id.sticker_list_category), row).findViewById(R.id.rl_cell).performClick();
        return AppHost.next(main, StickerSubCategoryPack.class);
    }

    /**
     * card is the view id of a tag card on the main screen.
     */
    private StickerPackDetailsActivitynew openTag(int card) {
        MainActivity main = AppHost.next(AppHost.launch(), MainActivity.class);
        main.findViewById(card).performClick();
        return AppHost.next(main, StickerPackDetailsActivitynew.class);
    }

    @Test
    public void aCategoryListsItsPacksWithTitlePreviewsGradientsAndAdRow() {
        StickerSubCategoryPack animals = openCategory(0);
        assertEquals("Animals", animals.getSupportActionBar().getTitle().toString());
        RecyclerView list = animals.findViewById(R.id.sticker_list);
        AppHost.idleUntil(() -> list.getAdapter() != null);
        // Previews load after the adapter is set, so the test waits until all four preview images
        // have been requested.
        AppHost.idleUntil(() -> sheets.requests.containsAll(List.of(IMAGES + "795548.png", IMAGES + "A1887F.png",
                IMAGES + "D7CCC8.png", IMAGES + "5D4037.png")));
        // The loading dialog has closed now that the sheet has arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, list.getAdapter().getItemCount());
        // Each row's background gradient is fixed by its position: gradient_4, then gradient_1,
        // then gradient_2.
        int[] gradients = {R.drawable.gradient_4, R.drawable.gradient_1, R.drawable.gradient_2};
        String[] titles = {"Cats", "Dogs", "Birds"};
        for (int i = 0; i < 3; i++) {
            View row = AppHost.row(list, i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.sticker_pack_title)).getText().toString());
            assertEquals(gradients[i], shadowOf(row.findViewById(R.id.layout).getBackground()).getCreatedFromResId());
            // fewer than four packs with ads on: the last row carries the ad
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, row.findViewById(R.id.adView).getVisibility());
        }
        // Tapping the Dogs row starts the details screen, passing its id, name and image URL as
        // extras.
        AppHost.row(list, 1).findViewById(R.id.layout).performClick();
        Intent details = AppHost.nextIntent(animals);
        assertEquals("pack-dogs", details.getStringExtra("id"));
        assertEquals("Dogs", details.getStringExtra("name"));
        assertEquals("https://script.google.com/images/FFA000.png", details.getStringExtra("image"));
    }

    @Test
    public void aCategoryWhoseSheetFailsShowsTheServerMessage() {
        // Null deletes the category sheet, so the service answers 404.
        sheets.put("cat-food", null);
        openCategory(1);
        AppHost.idleUntil(() -> "Some Problem on Server".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPackShowsItsStickersTrayNameAndAd() {
        StickerPackDetailsActivitynew pack = openTag(R.id.cardView_tag_1);
        RecyclerView grid = pack.findViewById(R.id.sticker_list);
        AppHost.idleUntil(() -> grid.getAdapter() != null);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("Funny Faces", ((TextView) pack.findViewById(R.id.pack_name)).getText().toString());
        // The catalogue file has ads on, so the ad view shows.
        assertEquals(View.VISIBLE, pack.findViewById(R.id.adView).getVisibility());
        // The wait ends once each of the five images has been requested.
        AppHost.idleUntil(() -> sheets.requests.containsAll(List.of(IMAGES + "FFC107.png", IMAGES + "FFB300.png",
                IMAGES + "FFD54F.png", IMAGES + "FFE082.png", IMAGES + "FF8F00.png")));
    }

    @Test
    public void aPackWhoseSheetFailsShowsTheServerMessageAndNoAdWhenAdsAreOff() throws Exception {
        // Serves the catalogue from its file with its ads flag set to 0.
        sheets.put(CATALOGUE, Files.readString(Path.of("stubs/sheets/" + CATALOGUE + ".json")).replace("\"ads\":\"1\"", "\"ads\":\"0\""));
        sheets.put("pack-love", null);
        StickerPackDetailsActivitynew pack = openTag(R.id.cardView_tag_2);
        AppHost.idleUntil(() -> "Some Problem on Server".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, pack.findViewById(R.id.adView).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // with no sticker list, the download buttons have nothing to fetch
        pack.findViewById(R.id.add_to_whatsapp_button).performClick();
        pack.findViewById(R.id.add_to_whatsapp_button_wa).performClick();
        // No download started: the bar stays hidden and no Love folder is created.
        assertEquals(View.GONE, pack.findViewById(R.id.DownloadBAr).getVisibility());
        assertFalse(new File(pack.getFilesDir(), ".strikerpackges/Love").exists());
    }

    @Test
    public void aCategoryClosedWhileItsSheetLoadsClosesItsLoadingDialog() {
        MainActivity main = AppHost.next(AppHost.launch(), MainActivity.class);
        AppHost.row(main.findViewById(R.id.sticker_list_category), 0).findViewById(R.id.rl_cell).performClick();
        // created, and closed before its sheet's answer is let through
        ActivityController<StickerSubCategoryPack> animals =
                Robolectric.buildActivity(StickerSubCategoryPack.class, AppHost.nextIntent(main)).create();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        animals.destroy();
        // Destroying the screen must dismiss its loading dialog.
        assertFalse(loading.isShowing());
    }
}
