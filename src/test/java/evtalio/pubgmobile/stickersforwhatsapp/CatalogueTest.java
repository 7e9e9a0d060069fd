/*
 * Robolectric tests that launch the Splash screen through AppHost, let it fetch the catalogue from
 * the sheet service, and check what MainActivity shows and starts. setUp prepares the host and
 * resets the service before each test. A test that needs another answer puts a body for one screen
 * before launching. Started intents are taken one at a time with AppHost.nextIntent, so the checks
 * follow the order of the clicks, and waits on asynchronous work go through AppHost.idleUntil.
 */
package evtalio.pubgmobile.stickersforwhatsapp;

import static evtalio.pubgmobile.stickersforwhatsapp.Screen.APPS;
import static evtalio.pubgmobile.stickersforwhatsapp.Screen.CATALOGUE;
import static evtalio.pubgmobile.stickersforwhatsapp.Screen.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import standin.AppHost;
import standin.SheetService;

/** From the launcher to the main screen: catalogue, tags, categories, suggested apps, update dialog, drawer. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SheetService sheets;

    @Before
    public void setUp() throws Exception {
        sheets = AppHost.prepare();
        sheets.reset();
    }

    /**
     * Launches the splash and returns the MainActivity it starts next, so by the time a test looks
     * at the main screen the catalogue has already been fetched and handled.
     */
    private MainActivity openMain() {
        return AppHost.next(AppHost.launch(), MainActivity.class);
    }

    /**
     * With the served catalogue, the splash stores the raw JSON under the preferences "list" and
     * its flags under "ads": both booleans true, and NewApp equal to this app's own package name.
     */
    @Test
    public void launchStoresTheCatalogueAndItsFlagsThenOpensMain() {
        openMain();
        SharedPreferences ads = app.getSharedPreferences("ads", 0);
        assertTrue(app.getSharedPreferences("list", 0).getString("list", "").contains("Funny Faces"));
        assertTrue(ads.getBoolean("ads", false));
        assertTrue(ads.getBoolean("Publish", false));
        assertEquals(app.getPackageName(), ads.getString("NewApp", null));
    }

    @Test
    public void withoutNetworkTheSplashShowsTheNetworkMessageAndFetchesNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the splash must show its message without sending a request. The
        // request count taken before launch must stay the same, and no activity may start.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        int asked = sheets.requests.size();
        Splash splash = AppHost.launch();
        View content = splash.findViewById(android.R.id.content);
        AppHost.idleUntil(() -> shows(content, "Check Your Network Connection"));
        assertEquals(asked, sheets.requests.size());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aServerErrorLeavesTheSplashOpenWithTheMessage() {
        // A null body for the catalogue screen makes the fetch fail. The splash only toasts: it
        // starts nothing and does not finish.
        sheets.put(CATALOGUE, null);
        Splash splash = AppHost.launch();
        AppHost.idleUntil(() -> "Exception check your network".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void aCatalogueWithoutTheAdsColumnStopsAtTheParseMessage() {
        // This row parses but lacks the ads key, so the failure comes later, when the flags are
        // read. Its toast text differs from the server-error toast, so each assertion shows which
        // path ran.
        sheets.put(CATALOGUE, "{\"Sheet1\":[{\"Publish\":\"x\"}]}");
        Splash splash = AppHost.launch();
        AppHost.idleUntil(() -> "Exception check yout network".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void theTagCardsShowRowsZeroAndOneAndOpenTheirPacks() {
        MainActivity main = openMain();
        // Tag cards one and two show the names of catalogue rows 0 and 1. Clicking card two starts
        // the details screen with row 1's id, name and image as extras.
        assertEquals("Funny Faces", ((TextView) main.findViewById(R.id.txt_tag_1)).getText().toString());
        assertEquals("Love", ((TextView) main.findViewById(R.id.txt_tag_2)).getText().toString());
        main.findViewById(R.id.cardView_tag_2).performClick();
        Intent details = AppHost.nextIntent(main);
        assertEquals(StickerPackDetailsActivitynew.class.getName(), details.getComponent().getClassName());
        assertEquals("pack-love", details.getStringExtra("id"));
        assertEquals("Love", details.getStringExtra("name"));
        assertEquals("https://script.google.com/images/EC407A.png", details.getStringExtra("image"));
    }

    @Test
    public void theCategoryListHoldsTheNamedRowsAndOpensTheirSubCategory() {
        MainActivity main = openMain();
        RecyclerView list = main.findViewById(R.id.sticker_list_category);
        List<String> names = new ArrayList<>();
        // Names are read at every adapter position, so an extra or missing category row fails the
        // equality, not only a wrong name.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) AppHost.row(list, i).findViewById(R.id.txt_category)).getText().toString());
        }
        assertEquals(List.of("Animals", "Food", "Sports"), names);
        // Position 1 is Food, so the sub-category screen must get Food's id, name and image.
        AppHost.row(list, 1).findViewById(R.id.rl_cell).performClick();
        Intent sub = AppHost.nextIntent(main);
        assertEquals(StickerSubCategoryPack.class.getName(), sub.getComponent().getClassName());
        assertEquals("cat-food", sub.getStringExtra("id"));
        assertEquals("Food", sub.getStringExtra("name"));
        assertEquals("https://script.google.com/images/FF7043.png", sub.getStringExtra("image"));
    }

    @Test
    public void withAdsOnTheGridSuggestsSixOtherAppsAndOpensTheirStorePage() {
        MainActivity main = openMain();
        // The suggested-apps section appears only after a separate fetch, hence the wait before
        // the grid is read.
        AppHost.idleUntil(() -> main.findViewById(R.id.ads_apps).getVisibility() == View.VISIBLE);
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            names.add(((TextView) AppHost.row(grid, i).findViewById(R.id.appname)).getText().toString());
        }
        assertEquals(List.of("Photo Frames", "Emoji Maker", "Quotes", "Collage", "Wallpapers", "GIF Maker"), names);
        AppHost.row(grid, 2).findViewById(R.id.applistmain).performClick();
        // Without checkActivities the started market: intent is recorded as it is. Position 2 is
        // Quotes, so its package ends the URI.
        assertEquals("market://details?id=example.apps.quotes", AppHost.nextIntent(main).getDataString());
    }

    @Test
    public void withoutAStoreAppTheSuggestedAppOpensInTheBrowser() throws Exception {
        ComponentName browser = new ComponentName("example.browser", "example.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // that no activity resolves. Only the registered browser handles https views, so starting
        // the market: URI fails and the app opens the web store page for the same package instead.
        shadowOf(app).checkActivities(true);
        MainActivity main = openMain();
        AppHost.idleUntil(() -> main.findViewById(R.id.ads_apps).getVisibility() == View.VISIBLE);
        AppHost.row(main.findViewById(R.id.recyclerView), 0).findViewById(R.id.applistmain).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=example.apps.photoframes",
                AppHost.nextIntent(main).getDataString());
    }

    @Test
    public void anotherPublishedPackageShowsTheUpdateDialogAndAdsOffAskNoApps() {
        // Row 0 turns ads off with "0" and publishes a different package. That brings up the
        // update dialog and hides the apps section.
        sheets.put(CATALOGUE, "{\"Sheet1\":[{\"ads\":\"0\",\"Publish\":\"example.apps.newer\",\"tname\":\"A\",\"timage\":\"\",\"tsheet\":\"a\",\"cname\":\"\"},"
                + "{\"ads\":\"\",\"Publish\":\"\",\"tname\":\"B\",\"timage\":\"\",\"tsheet\":\"b\",\"cname\":\"\"}]}");
        MainActivity main = openMain();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), "Latest Update"));
        assertTrue(shows(dialog.getWindow().getDecorView(), "Please install our newly updated app, follow link to get it!"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=example.apps.newer", AppHost.nextIntent(main).getDataString());
        assertEquals(View.GONE, main.findViewById(R.id.ads_apps).getVisibility());
        // Ads off must also mean the apps screen is never requested; this is checked against every
        // recorded request.
        assertTrue(sheets.requests.stream().noneMatch(r -> r.endsWith(APPS)));
    }

    @Test
    public void theDrawerItemsStartTheirIntents() throws Exception {
        // A mail app that accepts text/plain sends is registered so the privacy-policy item has an
        // activity to resolve to. The test then expects that explicit component.
        ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(gmail);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(gmail, send);
        MainActivity main = openMain();
        NavigationView drawer = main.findViewById(R.id.nav_view);

        // Each drawer action is followed by taking its intent, so the five checks depend on this
        // order.
        drawer.getMenu().performIdentifierAction(R.id.nav_about_us, 0);
        assertEquals("https://stickers.example", AppHost.nextIntent(main).getDataString());
        drawer.getMenu().performIdentifierAction(R.id.nav_privacy_policy, 0);
        Intent mail = AppHost.nextIntent(main);
        assertEquals(gmail, mail.getComponent());
        assertEquals("requests@stickers.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        drawer.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        assertEquals("market://details?id=" + app.getPackageName(), AppHost.nextIntent(main).getDataString());
        drawer.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent share = AppHost.nextIntent(main);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        drawer.getMenu().performIdentifierAction(R.id.nav_trending_more_apps, 0);
        assertEquals("market://developer?id=Example+Developer", AppHost.nextIntent(main).getDataString());
    }
}
