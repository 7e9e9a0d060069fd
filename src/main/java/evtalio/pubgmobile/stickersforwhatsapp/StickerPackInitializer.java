package evtalio.pubgmobile.stickersforwhatsapp;

import android.content.Context;

import java.io.File;

/**
 * Fills in what the manifest does not carry for a loaded pack: its timestamp, the last change of
 * its folder.
 */
public class StickerPackInitializer {

    static void initialize(Context context, StickerPack pack) {
        File folder = new File(context.getFilesDir(), ".strikerpackges/" + pack.identifier);
        pack.setTimestamp(folder.lastModified());
    }
}
