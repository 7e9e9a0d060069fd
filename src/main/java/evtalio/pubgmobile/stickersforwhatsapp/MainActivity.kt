/*
 * Builds the home screen from the pack catalogue that Splash saved in the "list" preferences. The
 * first two rows of its "Sheet1" array become two featured tag cards, and every row with a
 * non-empty "cname" goes into the category list. Two flags that Splash wrote to the "ads"
 * preferences steer the rest: "ads" starts a network fetch of suggested apps into a three-column
 * grid, and a false "Publish" shows a non-cancelable dialog pointing to the package stored under
 * "NewApp". onCreate must fill mainJson before onClick runs, because the tag cards read rows 0 and
 * 1 again when tapped.
 */
package evtalio.pubgmobile.stickersforwhatsapp

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.NavigationView
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.MenuItem
import android.view.View

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.yarolegovich.lovelydialog.LovelyStandardDialog
import com.facebook.drawee.backends.pipeline.Fresco
import com.rom4ek.arcnavigationview.ArcNavigationView
import kotlinx.android.synthetic.main.activity_main.*
import org.jetbrains.anko.toast

import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as its own drawer item listener and as the click listener for both tag cards, so navigation
 * and card taps both come back to this class.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    // store all preferences
    lateinit var listPreferences: SharedPreferences
    /**
     * Holds the "ads" and "Publish" booleans and the "NewApp" package name, all written by Splash
     * from the first catalogue row.
     */
    lateinit var adsPreferences: SharedPreferences

    // store Data
    lateinit var mainJson: JSONArray
    /**
     * The rows of mainJson whose "cname" is non-empty, kept in catalogue order; it is filled once
     * in onCreate and handed to CategoryAdapter.
     */
    lateinit var categoryJson: JSONArray
    // The suggested apps' queue, stopped with this screen.
    var requestQueue: RequestQueue? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fresco must be initialized before any of its views are inflated, so this call comes
        // before setContentView.
        Fresco.initialize(this)
        setContentView(R.layout.activity_main)

        setSupportActionBar(findViewById(R.id.toolbar))
        overridePendingTransition(R.xml.backanim, R.xml.nathing)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.indicator)

        adsPreferences = getSharedPreferences("ads", Context.MODE_PRIVATE)

        // ask for write storage permission
        val writeStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Request code 1 only tags the permission result; the request is asynchronous, so the rest
        // of onCreate keeps loading whether or not access is later granted.
        if (writeStorage != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
        }

        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        val toggle = ActionBarDrawerToggle(
            this, drawer, findViewById(R.id.toolbar), R.string.app_name, R.string.app_name
        )

        drawer_layout.setDrawerListener(toggle)

        // read stored pack data
        listPreferences = getSharedPreferences("list", Context.MODE_PRIVATE)
        // mainJson must hold at least two rows, because both tag cards below read indices 0 and 1.
        val listString = listPreferences.getString("list", "{'no','no'}")
        mainJson = JSONObject(listString).getJSONArray("Sheet1")

        // load tag images
        Glide.with(this)
            .load(mainJson.getJSONObject(0).getString("timage"))
            .thumbnail(Glide.with(this).load(R.drawable.loder))
            .apply(RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(img_1)

        Glide.with(this)
            .load(mainJson.getJSONObject(1).getString("timage"))
            .thumbnail(Glide.with(this).load(R.drawable.loder))
            .apply(RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(img_2)
        txt_tag_1.text = mainJson.getJSONObject(0).getString("tname")
        txt_tag_2.text = mainJson.getJSONObject(1).getString("tname")
        cardView_tag_1.setOnClickListener(this)
        cardView_tag_2.setOnClickListener(this)


        // fetch category

        categoryJson = JSONArray()

        var i = 0
        // Example: rows with cname "A", "" and "B" give a two-entry categoryJson holding the first
        // and third rows. A row can be both a tag card and a category.
        while (i < mainJson.length()) {
            if (mainJson.getJSONObject(i).getString("cname") != "") {
                val eachCategory = mainJson.getJSONObject(i)
                categoryJson.put(eachCategory)
            }
            i++
        }


        sticker_list_category.layoutManager =
                LinearLayoutManager(this)
        sticker_list_category.adapter = CategoryAdapter(categoryJson)

        // show side navigation
        val drawerView: ArcNavigationView = findViewById(R.id.nav_view)
        drawerView.setNavigationItemSelectedListener(this)


        // show ads
        val showAds = adsPreferences.getBoolean("ads", false)
        // The grid gets its layout manager even when ads are off; it gets an adapter, and ads_apps
        // is made visible, only after a successful response.
        recyclerView.layoutManager =
                GridLayoutManager(this, 3)
        if (showAds) {

            // The sheet id is appended to the shared base string from EncodedStrings.
            val url =
                EncodedStrings.text + "1vnFx5OHQsOOlBiSKXVofusY8FCgaNEHy7HsfpnvMR7Q"
            try {
                val jsonObjectRequest = JsonObjectRequest(
                    Request.Method.GET, url, null,
                    object :
                        Response.Listener<JSONObject> {
                        override fun onResponse(response: JSONObject) {
                            try {
                                // Parsing json object response
                                val mainJson = response.getJSONArray("Sheet1")
                                val appJson = JSONArray()
                                // y counts collected apps plus one, so y reaching 7 means six
                                // apps; x is the row index. Example: if row 2 is this app's own
                                // package, rows 0 to 6 are scanned and six other apps are kept.
                                var y = 1
                                var x = 0
                                // keep going until six other apps are collected or the rows run out
                                while ((x < 6 || y != 7) && x < mainJson.length()) {
                                    // Rows that list this app's own package are skipped, so it
                                    // never suggests itself.
                                    if (mainJson.getJSONObject(x).get("Package_Name") != packageName) {
                                        appJson.put(mainJson.getJSONObject(x))
                                        y++
                                    }
                                    x++
                                }
                                recyclerView.adapter = AppListAdapter(appJson)
                                ads_apps.visibility = View.VISIBLE
                            } catch (e: Exception) {
                               // A parse failure, such as a missing "Sheet1" or "Package_Name",
                               // leaves the grid without an adapter and leaves ads_apps as it was.
                               toast("Error while Requesting")
                            }
                        }
                    },
                    object :
                        Response.ErrorListener {
                        override fun onErrorResponse(error: VolleyError) {
                            toast("Not Load Suggested apps")
                        }
                    })
                val requestQueue = Volley.newRequestQueue(this)
                // The queue is kept in the field so onDestroy can stop it; the local name shadows
                // the field.
                this.requestQueue = requestQueue
                requestQueue.add(jsonObjectRequest)
            } catch (e: Exception) {
                toast("Exception check yout network")
            }
        }

        // ask to install the newer app
        val isPublished = adsPreferences.getBoolean("Publish", true)
        // Splash writes false here when the catalogue's "Publish" value names a different package
        // than this app.
        if (!isPublished) {
            val updateDialog = LovelyStandardDialog(
                this@MainActivity,
                LovelyStandardDialog.ButtonLayout.VERTICAL
            )
            updateDialog.setTopColorRes(R.color.colorPrimary)
            updateDialog.setIcon(R.drawable.ic_emoji)
            updateDialog.setButtonsColor(getResources().getColor(R.color.colorAccent))
            updateDialog.setTitle("Latest Update")
            updateDialog.setMessage("Please install our newly updated app, follow link to get it!")
            updateDialog.setCancelable(false)
            updateDialog.setPositiveButton("Install", View.OnClickListener {
                // The default here is the activity's own packageName, because the new local is not
                // yet in scope. So if "NewApp" is missing, the store opens on this app.
                val packageName = adsPreferences.getString("NewApp", packageName)
                // The market: scheme needs a store app to handle it; when none does,
                // ActivityNotFoundException falls back to the web store page.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$packageName")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
            })
            updateDialog.show()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The queue is null when ads were off or the fetch never started; stopping it halts
        // dispatch of any pending suggestion request.
        requestQueue?.stop()
    }

    /**
     * Builds a plain-text send intent. If a resolved handler looks like Gmail (a package ending in
     * ".gm" or an activity name containing "gmail"), the intent targets it directly; otherwise the
     * system picks the handler.
     */
    fun sendEmail(recipients: Array<String>, subject: String, content: String) {

        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.type = "text/plain"
        emailIntent.putExtra(Intent.EXTRA_TEXT, content)

        // Query for apps that handle sending Email
        val resInfo = packageManager.queryIntentActivities(emailIntent, 0)

        //Found email client
        var found: ResolveInfo? = null

        //Look for Gmail
        for (info in resInfo) {
            // With several matches the last one in resolve order wins, since the loop never
            // breaks.
            if ((info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))) {
                found = info
            }
        }

        //If Gmail found
        if (found != null) {
            //Select gmail
            emailIntent.setClassName(found.activityInfo.packageName, found.activityInfo.name)
        }

        startActivity(emailIntent)

    }

    /**
     * Returns true for every item, so the tapped item is shown as selected; ids not listed below
     * do nothing.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle side navigation item clicks

        when (item.itemId) {
            // the user's own packs in app storage
            R.id.nav_my_packs -> {
                val intent = Intent(this, StickerPackListActivity::class.java)
                // The pack list is loaded up front by StickerPackLoader and passed as a parcelable
                // extra under "sticker_pack_list".
                intent.putParcelableArrayListExtra("sticker_pack_list", StickerPackLoader.fetchStickerPacks(this))
                startActivity(intent)
            }

            // about_us
            R.id.nav_about_us -> {
                val openURL = Intent(Intent.ACTION_VIEW)
                openURL.data = Uri.parse("https://stickers.example")
                startActivity(openURL)
            }

            // privacy
            R.id.nav_privacy_policy -> {
                // This entry composes a request email through sendEmail rather than opening a
                // page.
                val recipients = arrayOf("requests@stickers.example")
                val subject = "Shareit Stickers Request"
                val content = "Add Request "
                sendEmail(recipients, subject, content)
            }

            // rate us

            R.id.nav_rate -> {

                val uri = Uri.parse("market://details?id=$packageName")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "https://play.google.com/store/apps/details?id=$packageName"
                            )
                        )
                    )
                }

            }

            R.id.nav_share -> {
                val sendIntent = Intent()
                sendIntent.run {
                    action = Intent.ACTION_SEND
                    putExtra(
                        Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=$packageName"
                    )
                    type = "text/*"
                }
                startActivity(sendIntent)
            }

            // trending_apps
            R.id.nav_trending_more_apps -> {
                // Uses the same market-then-web fallback as the rate item, aimed at the
                // developer's store listing.
                val uri = Uri.parse("market://developer?id=Example+Developer")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "https://play.google.com/store/apps/developer?id=Example+Developer"
                            )
                        )
                    )
                }

            }
        }
        return true
    }

    /**
     * Each tag card opens StickerPackDetailsActivitynew with the row's "tsheet", "timage" and
     * "tname" as the "id", "image" and "name" extras. Card 1 maps to row 0 and card 2 to row 1.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cardView_tag_1 -> {
                val intent = Intent(this, StickerPackDetailsActivitynew::class.java)
                intent.putExtra("id", mainJson.getJSONObject(0).getString("tsheet"))
                intent.putExtra("image", mainJson.getJSONObject(0).getString("timage"))
                intent.putExtra("name", mainJson.getJSONObject(0).getString("tname"))
                startActivity(intent)
            }

            R.id.cardView_tag_2 -> {
                val intent = Intent(this, StickerPackDetailsActivitynew::class.java)
                intent.putExtra("id", mainJson.getJSONObject(1).getString("tsheet"))
                intent.putExtra("image", mainJson.getJSONObject(1).getString("timage"))
                intent.putExtra("name", mainJson.getJSONObject(1).getString("tname"))
                startActivity(intent)
            }
        }

    }

}
