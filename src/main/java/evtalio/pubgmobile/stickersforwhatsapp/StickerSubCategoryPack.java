package evtalio.pubgmobile.stickersforwhatsapp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.leo.simplearcloader.SimpleArcLoader;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the stickers for one sheet id, fetched as JSON. The title comes from the "name" extra.
 */
public final class StickerSubCategoryPack extends AppCompatActivity {
    private HashMap viewCache;

    public String packName;
    public String sheetId;


    public final JSONArray getStickerList() {
        // Stays null until a successful response has set it.
        JSONArray jsonArray = stickerList;
        if (jsonArray == null) {
            b.c.a.b_2.b("ListSticker");
        }
        return jsonArray;
    }

    public final void setStickerList(JSONArray jsonArray) {
        b.c.a.b_2.b(jsonArray, "<set-?>");
        stickerList = jsonArray;
    }

    public JSONArray stickerList;


    public final com.leo.simplearcloader.c getLoadingDialog() {
        com.leo.simplearcloader.c dialog = loadingDialog;
        if (dialog == null) {
            b.c.a.b_2.b("mDialog");
        }
        return dialog;
    }

    public com.leo.simplearcloader.c loadingDialog;
    public com.leo.simplearcloader.a_2 loaderConfig;
    private boolean autoLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_sub_category_pack);
        setSupportActionBar((Toolbar) findCachedView(ResourceIds.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            b.c.a.b_2.a();
        }
        actionBar.a(true);
        // The intent must carry both the "id" and "name" extras, and each value is checked right
        // after it is read.
        String stringExtra = getIntent().getStringExtra("id");
        b.c.a.b_2.a((Object) stringExtra, "intent.getStringExtra(\"id\")");
        sheetId = stringExtra;

        String stringExtra2 = getIntent().getStringExtra("name");
        b.c.a.b_2.a((Object) stringExtra2, "intent.getStringExtra(\"name\")");
        packName = stringExtra2;

        ActionBar titleBar = getSupportActionBar();
        if (titleBar == null) {
            b.c.a.b_2.a();
        }
        b.c.a.b_2.a((Object) titleBar, "supportActionBar!!");
        String packName = this.packName;
        if (packName == null) {
            b.c.a.b_2.b("Namepackege");
        }
        titleBar.a((CharSequence) packName);
        Context context = this;
        // The loader cycles between the primary-dark and accent colours.
        int[] colors = new int[]{ContextCompat.getColor(context, R.color.colorPrimaryDark), ContextCompat.getColor(context, R.color.colorAccent)};
        this.loadingDialog = new com.leo.simplearcloader.c(context);
        this.loaderConfig = new com.leo.simplearcloader.a_2(context);
        com.leo.simplearcloader.a_2 config = this.loaderConfig;
        if (config == null) {
            b.c.a.b_2.b("configuration");
        }
        config.a(SimpleArcLoader.b_2.SIMPLE_ARC);
        config = this.loaderConfig;
        if (config == null) {
            b.c.a.b_2.b("configuration");
        }
        config.a("Loading...");
        config = this.loaderConfig;
        if (config == null) {
            b.c.a.b_2.b("configuration");
        }
        config.a(colors);
        com.leo.simplearcloader.c dialog = this.loadingDialog;
        if (dialog == null) {
            b.c.a.b_2.b("mDialog");
        }
        com.leo.simplearcloader.a_2 dialogConfig = this.loaderConfig;
        if (dialogConfig == null) {
            b.c.a.b_2.b("configuration");
        }
        dialog.a(dialogConfig);
        dialog = this.loadingDialog;
        if (dialog == null) {
            b.c.a.b_2.b("mDialog");
        }
        // Only touching outside is blocked. Both the response and the error callbacks dismiss the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog = this.loadingDialog;
        if (dialog == null) {
            b.c.a.b_2.b("mDialog");
        }
        dialog.show();
        RecyclerView recyclerView = (RecyclerView) findCachedView(ResourceIds.id.sticker_list);
        b.c.a.b_2.a((Object) recyclerView, "sticker_list");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The sheet id is appended as the "id" query value without encoding.
        String str = "https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec?id=";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(str);
        str = this.sheetId;
        if (str == null) {
            b.c.a.b_2.b("SheetId");
        }
        stringBuilder.append(str);
        str = stringBuilder.toString();
        com.a.a.m newRequestQueue = com.a.a.a.k.a(context);
        com.a.a.a.h request = new com.a.a.a.h(0, str, null, new com.a.a.n.b_2<JSONObject>() {
            @Override
            public final void a(JSONObject jsonObject) {
                // The response must hold a "Sheet1" array. A missing key or a value of the wrong
                // type is reported the same way as a network error.
                try {
                    JSONArray jsonArray = jsonObject.getJSONArray("Sheet1");
                    b.c.a.b_2.a((Object) jsonArray, "response.getJSONArray(\"Sheet1\")");
                    setStickerList(jsonArray);
                    RecyclerView recyclerView = (RecyclerView) StickerSubCategoryPack.this.findCachedView(ResourceIds.id.sticker_list);
                    b.c.a.b_2.a((Object) recyclerView, "sticker_list");
                    recyclerView.setAdapter(new StickerPackAdapter(StickerSubCategoryPack.this.getStickerList()));
                    // The list and adapter are set before the dialog closes, so the stickers are
                    // already bound when it disappears.
                    StickerSubCategoryPack.this.getLoadingDialog().dismiss();
                } catch (JSONException e) {
                    StickerSubCategoryPack.this.getLoadingDialog().dismiss();
                    org.a.a.a_2.a(StickerSubCategoryPack.this, (CharSequence) "Some Problem on Server");
                }
            }
        }, new com.a.a.n.a_2() {
            @Override
            public final void a(com.a.a.s error) {
                StickerSubCategoryPack.this.getLoadingDialog().dismiss();
                org.a.a.a_2.a(StickerSubCategoryPack.this, (CharSequence) "Some Problem on Server");
            }
        });
        request.a(false);
        newRequestQueue.a((com.a.a.l) request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        b.c.a.b_2.b(menuItem, "item");
        // Only the up button is handled here; it finishes with a custom exit animation.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        overridePendingTransition(R.xml.nathing, R.xml.exit);
        return true;
    }

    // Caches looked-up views by id.
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null result is stored but never counts as a hit, so an id with no view is looked up
        // again on every call.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
