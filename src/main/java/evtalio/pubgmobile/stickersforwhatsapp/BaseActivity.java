package evtalio.pubgmobile.stickersforwhatsapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

import org.jetbrains.anko.ToastsKt;

/**
 * Makes toolbar up navigation behave like the back button in subclasses.
 */
public abstract class BaseActivity extends AppCompatActivity {
    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }

    /**
     * Request code of the enable-sticker-pack intent.
     */
    static final int ADD_PACK = 200;

    /**
     * Hands a pack to WhatsApp with its documented enable-sticker-pack intent. WhatsApp then reads
     * the pack's metadata and files from this app's sticker content provider.
     */
    protected void addStickerPack(String identifier, String name) {
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        intent.putExtra("sticker_pack_authority", StickerContentProvider.AUTHORITY);
        intent.putExtra("sticker_pack_name", name);
        try {
            startActivityForResult(intent, ADD_PACK);
        } catch (ActivityNotFoundException e) {
            ToastsKt.toast(this, "WhatsApp is not installed");
        }
    }

    /**
     * A pack in app storage is known by its folder name, so that name is also its identifier.
     * WhatsApp reads the stickers themselves through the provider.
     */
    protected void addPack(String name, List<String> stickers) {
        addStickerPack(name, name);
    }
}
