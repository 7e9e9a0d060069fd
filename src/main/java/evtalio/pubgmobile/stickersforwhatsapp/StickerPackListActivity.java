/*
 * Shows a list of sticker packs passed in the launching intent, rechecks whether each pack is
 * whitelisted off the main thread every time the screen resumes, and lets the user pick a gallery
 * image to start cropping. onCreate starts loading an interstitial ad, reads the packs from the
 * "sticker_pack_list" extra and builds the adapter in showPacks. onResume then runs a PackLoadTask
 * that sets each pack's whitelist flag in the background and hands the list back to that adapter
 * on the main thread, and onPause cancels it. The add button opens the image picker with request
 * code 100, and onActivityResult decodes the chosen image and sends its URI on to CropActivity.
 */
package evtalio.pubgmobile.stickersforwhatsapp;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StickerPackListActivity extends BaseActivity{
    /**
     * Task from the most recent onResume, kept so onPause can cancel it.
     */
    private PackLoadTask loadTask;
    private RecyclerView stickerPackList;
    /**
     * Created in onCreate before showPacks runs, because showPacks hands this instance to the
     * adapter.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * Static and holding the activity only through a WeakReference, so a running task does not
     * keep a closed activity from being collected.
     */
    static class PackLoadTask extends AsyncTask<StickerPack, Void, List<StickerPack>> {
        private final WeakReference<StickerPackListActivity> activityRef;

        PackLoadTask(StickerPackListActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected List<StickerPack> doInBackground(StickerPack... stickerPacks) {
            return checkWhitelisted(stickerPacks);
        }

        @Override
        protected void onPostExecute(List<StickerPack> stickerPacks) {
            onPacksLoaded(stickerPacks);
        }

        /**
         * Runs on the background thread. If the activity is gone the packs come back with their
         * flags untouched; otherwise each pack object is updated in place, and the returned list
         * is a fixed-size view over the same array.
         */
        protected final List<StickerPack> checkWhitelisted(StickerPack[] stickerPacks) {
            StickerPackListActivity activity = this.activityRef.get();
            if (activity == null) {
                return Arrays.asList(stickerPacks);
            }
            for (StickerPack pack : stickerPacks) {
                pack.setWhitelisted(WhitelistChecker.isWhitelisted(activity, pack.identifier));
            }
            return Arrays.asList(stickerPacks);
        }

        /**
         * Runs on the main thread and replaces the adapter's whole list before redrawing; it
         * relies on showPacks having created the adapter in onCreate.
         */
        protected void onPacksLoaded(List<StickerPack> stickerPacks) {
            StickerPackListActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.adapter.setStickerPacks(stickerPacks);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
    private static final int MAX_PREVIEW_COUNT = 5;
    /**
     * Read once in onCreate; onResume calls size() on it, so the intent extra must be present.
     */
    private ArrayList<StickerPack> stickerPacks;
    private LinearLayoutManager layoutManager;
    private StickerPackAdapter2 adapter;
    private final StickerPackAdapter2.OnPackClickListener listener = pack -> onPackSelected(pack);
    private Button addButton;

    private void showPacks(List<StickerPack> packs) {
        adapter = new StickerPackAdapter2(packs, listener,interstitialAd);
        stickerPackList.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(stickerPackList.getContext(), layoutManager.getOrientation());
        stickerPackList.addItemDecoration(dividerItemDecoration);
        stickerPackList.setLayoutManager(layoutManager);
        // Item widths are only known after layout, so the preview count is recomputed on every
        // global layout pass.
        stickerPackList.getViewTreeObserver().addOnGlobalLayoutListener(() -> updateSpanCount());
    }

    private void onPackSelected(StickerPack stickerPack) {
        addStickerPack(stickerPack.identifier,stickerPack.title);
    }

    // Fits as many preview images in a row as the first visible item allows, at most five.
    private void updateSpanCount() {
        Resources resources = getResources();
        int requiredWidth = resources.getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        int layoutPosition = layoutManager.findFirstVisibleItemPosition();
        StickerPackHolder viewHolder = (StickerPackHolder) stickerPackList.findViewHolderForAdapterPosition(layoutPosition);
        // The holder is null when nothing is laid out yet or the list is empty (first visible
        // position -1); the preview count then stays as it was.
        if (viewHolder != null) {
            int currentSize = viewHolder.previewContainer.getMeasuredWidth();
            // Example: a 340 px container with 64 px previews gives 340 / 64 = 5, capped to 5; a
            // 50 px container gives 0, raised to 1 by max.
            int spanCount = Math.max(currentSize / requiredWidth, 1);
            adapter.setPreviewCount(Math.min(MAX_PREVIEW_COUNT, spanCount));
        }
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data){
        super.onActivityResult(reqCode,resCode,data);
        // Only a successful pick from the add button's request code 100 is handled.
        if (resCode == RESULT_OK){
                if (reqCode == 100){
                    Uri selectImgUri =  data.getData();
                // try-with-resources closes the stream once the bitmap is decoded into the shared
                // static AppConfig.trayIcon; the URI itself travels to CropActivity as the "image"
                // extra.
                try (InputStream picked = getContentResolver().openInputStream(selectImgUri)) {
                    AppConfig.trayIcon = BitmapFactory.decodeStream(picked);
                    Intent intent = new Intent(StickerPackListActivity.this,CropActivity.class);
                    intent.putExtra("image", selectImgUri.toString());
                    startActivity(intent);
                    // finish() drops this screen from the back stack, so leaving CropActivity does
                    // not come back here.
                    finish();
                } catch (IOException e) {
                    // On a read failure only the stack trace is printed, no crop screen opens and
                    // this screen stays open.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(this.getResources().getString(R.string.interstial_ads));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        setContentView(R.layout.activity_sticker_pack_list);
        stickerPackList = findViewById(R.id.sticker_pack_list);
        addButton = findViewById(R.id.addnewstriker);
        // Runtime permission checks exist only from API 23; on earlier versions grants are made at
        // install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this.getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this.getApplicationContext(), "android.permission.RECEIVE_SMS") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this.getApplicationContext(), "android.permission.RECEIVE_BOOT_COMPLETED") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this.getApplicationContext(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECEIVE_BOOT_COMPLETED", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 10);
            }
        }

        Intent intent = getIntent();
        stickerPacks = intent.getParcelableArrayListExtra("sticker_pack_list");
        showPacks(stickerPacks);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker's result comes back to onActivityResult under code 100.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                StickerPackListActivity.this.startActivityForResult(intent, 100);
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // A cancelled AsyncTask skips onPostExecute, so the adapter is not touched while the
        // screen is paused.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An AsyncTask instance can execute only once, so a new one is made on each resume, which
        // also rechecks every pack's whitelist flag whenever the screen returns.
        loadTask = new PackLoadTask(this);
        loadTask.execute(stickerPacks.toArray(new StickerPack[stickerPacks.size()]));
    }
}
