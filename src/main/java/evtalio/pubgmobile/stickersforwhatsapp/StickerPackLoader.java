package evtalio.pubgmobile.stickersforwhatsapp;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the packs in app storage from the manifest that StickerPackManager builds.
 */
public class StickerPackLoader {

    /**
     * A new manager is made for every read.
     */
    static JSONObject readManifest(Context context) throws IOException, JSONException {
        InputStream in = new StickerPackManager(context).getManifestStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new JSONObject(out.toString());
    }

    static ArrayList<StickerPack> fetchStickerPacks(Context context) throws IOException, JSONException {
        JSONArray packs = readManifest(context).getJSONArray("sticker_packs");
        ArrayList<StickerPack> stickerPacks = new ArrayList<>();
        for (int i = 0; i < packs.length(); i++) {
            JSONObject pack = packs.getJSONObject(i);
            stickerPacks.add(new StickerPack(pack.getString("identifier"), pack.getString("name"),
                    stickerFiles(pack)));
        }
        return stickerPacks;
    }

    /** The sticker file names of a pack in the manifest; none for a pack that is not there. */
    static List<String> stickerFiles(JSONObject pack) throws JSONException {
        List<String> files = new ArrayList<>();
        JSONArray stickers = pack == null ? new JSONArray() : pack.getJSONArray("stickers");
        for (int i = 0; i < stickers.length(); i++) {
            files.add(stickers.getJSONObject(i).getString("image_file"));
        }
        return files;
    }
}
