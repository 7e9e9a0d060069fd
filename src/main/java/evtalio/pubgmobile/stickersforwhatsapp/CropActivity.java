package evtalio.pubgmobile.stickersforwhatsapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import org.jetbrains.anko.ToastsKt;

/**
 * Shows the picked image (decoded into AppConfig.trayIcon by the pack list, its URI in the "image"
 * extra), crops its centre square to a 512x512 sticker, the size pack details saves, stores it
 * with StickerPackManager and shows the packs again.
 */
public class CropActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        Bitmap picked = AppConfig.trayIcon;
        if (picked == null) {
            ToastsKt.toast(this, "Could not read the image");
            showPacks();
            return;
        }
        ((ImageView) findViewById(R.id.cropImageView)).setImageBitmap(picked);
        findViewById(R.id.final_done).setOnClickListener(view -> {
            if (!new StickerPackManager(this).saveSticker(cropToSticker(picked))) {
                ToastsKt.toast(this, "Could not save the sticker");
            }
            showPacks();
        });
    }

    static Bitmap cropToSticker(Bitmap picked) {
        int side = Math.min(picked.getWidth(), picked.getHeight());
        Bitmap square = Bitmap.createBitmap(picked, (picked.getWidth() - side) / 2, (picked.getHeight() - side) / 2, side, side);
        return Bitmap.createScaledBitmap(square, 512, 512, true);
    }

    /**
     * The list screen finished itself when the pick came back, so it is opened again here.
     */
    private void showPacks() {
        try {
            Intent intent = new Intent(this, StickerPackListActivity.class);
            intent.putParcelableArrayListExtra("sticker_pack_list", StickerPackLoader.fetchStickerPacks(this));
            startActivity(intent);
        } catch (Exception e) {
            ToastsKt.toast(this, "Could not read the sticker packs");
        }
        finish();
    }
}
