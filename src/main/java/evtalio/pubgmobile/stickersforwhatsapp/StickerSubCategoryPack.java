/*
 * Shows the stickers of one sub-category, fetched over the network. onCreate reads the "id" and
 * "name" extras, puts the name in the toolbar, shows a loading dialog that taps outside cannot
 * close, and sends a Volley GET to EncodedStrings.text followed by the id. A reply holding a
 * "Sheet1" array becomes stickerList and feeds a StickerPackAdapter. A malformed reply or a
 * network error shows a toast instead, and every path dismisses the dialog. onDestroy dismisses it
 * again and stops the request queue.
 */
package evtalio.pubgmobile.stickersforwhatsapp;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jetbrains.anko.ToastsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StickerSubCategoryPack extends AppCompatActivity {
    /**
     * Raw map from view id to view, filled lazily by findCachedView.
     */
    private HashMap viewCache;

    public String packName;
    public String sheetId;


    /**
     * Throws UninitializedPropertyAccessException if read before a successful response has set the
     * list.
     */
    public final JSONArray getStickerList() {
        JSONArray jsonArray = stickerList;
        if (jsonArray == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ListSticker");
        }
        return jsonArray;
    }

    /**
     * Throws if given null, so stickerList is never set back to null through this setter.
     */
    public final void setStickerList(JSONArray jsonArray) {
        Intrinsics.checkParameterIsNotNull(jsonArray, "<set-?>");
        stickerList = jsonArray;
    }

    public JSONArray stickerList;


    /**
     * Throws if called before onCreate has built the dialog; the request callbacks and onDestroy
     * all come after that point.
     */
    public final SimpleArcDialog getLoadingDialog() {
        SimpleArcDialog dialog = loadingDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDialog");
        }
        return dialog;
    }

    public SimpleArcDialog loadingDialog;
    public ArcConfiguration loaderConfig;
    private RequestQueue requestQueue;
    private boolean autoLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_sub_category_pack);
        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        // The up button and title below need an action bar, so a missing one ends onCreate with an
        // exception.
        if (actionBar == null) {
            Intrinsics.throwNpe();
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        sheetId = getIntent().getStringExtra("id");
        // Both extras are required; each check throws if getStringExtra returned null.
        Intrinsics.checkExpressionValueIsNotNull(sheetId, "intent.getStringExtra(\"id\")");

        packName = getIntent().getStringExtra("name");
        Intrinsics.checkExpressionValueIsNotNull(packName, "intent.getStringExtra(\"name\")");

        ActionBar titleBar = getSupportActionBar();
        if (titleBar == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(titleBar, "supportActionBar!!");
        titleBar.setTitle(packName);
        // Arc colors for the loader: dark primary first, then accent.
        int[] colors = new int[]{ContextCompat.getColor(this, R.color.colorPrimaryDark), ContextCompat.getColor(this, R.color.colorAccent)};
        loadingDialog = new SimpleArcDialog(this);
        loaderConfig = new ArcConfiguration(this);
        loaderConfig.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        loaderConfig.setText("Loading...");
        loaderConfig.setColors(colors);
        loadingDialog.setConfiguration(loaderConfig);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.sticker_list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "sticker_list");
        // The adapter is only attached when the response arrives, so the list stays empty while
        // the dialog shows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The request URL is the shared base string with the sheet id appended.
        String url = EncodedStrings.text + sheetId;
        requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public final void onResponse(JSONObject jsonObject) {
                try {
                    // getJSONArray throws JSONException if "Sheet1" is missing or not an array;
                    // the catch below then treats it like a server error.
                    JSONArray jsonArray = jsonObject.getJSONArray("Sheet1");
                    Intrinsics.checkExpressionValueIsNotNull(jsonArray, "response.getJSONArray(\"Sheet1\")");
                    setStickerList(jsonArray);
                    RecyclerView recyclerView = (RecyclerView) StickerSubCategoryPack.this.findCachedView(R.id.sticker_list);
                    Intrinsics.checkExpressionValueIsNotNull(recyclerView, "sticker_list");
                    // A new adapter is built from the freshly stored list each time a response
                    // arrives.
                    recyclerView.setAdapter(new StickerPackAdapter(StickerSubCategoryPack.this.getStickerList()));
                    StickerSubCategoryPack.this.getLoadingDialog().dismiss();
                } catch (JSONException e) {
                    StickerSubCategoryPack.this.getLoadingDialog().dismiss();
                    ToastsKt.toast(StickerSubCategoryPack.this, "Some Problem on Server");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                StickerSubCategoryPack.this.getLoadingDialog().dismiss();
                ToastsKt.toast(StickerSubCategoryPack.this, "Some Problem on Server");
            }
        });
        // Caching is off, so every opening of this screen fetches a fresh copy.
        request.setShouldCache(false);
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An answer that comes later finds the dialog already closed.
        getLoadingDialog().dismiss();
        // Stops the cache and network dispatchers of the queue made in onCreate.
        requestQueue.stop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "item");
        // Only the toolbar's up arrow is handled here; any other item goes to the default
        // handling.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        // Replaces the default closing animation with the nathing and exit resources.
        overridePendingTransition(R.xml.nathing, R.xml.exit);
        return true;
    }

    // Caches looked-up views by id.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        // A null result from findViewById is stored too, but since get returns null for it, a
        // missing id is looked up again on every call.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
