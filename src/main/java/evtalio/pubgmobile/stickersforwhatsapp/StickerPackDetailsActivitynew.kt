/*
 * Shows one sticker pack: it fetches the pack's sticker list as JSON with Volley, shows it in a
 * four-column grid, and on a button press downloads every image into app storage on a background
 * thread. Two AsyncTasks reach the activity only through weak references: LoadListTask reads and
 * initializes the installed packs and hands them to processPacks, and WhiteListCheckTask asks
 * WhitelistChecker about one pack and then toggles the add and aredyadded frames. The
 * checkWhiteList flag, shared by the click handlers and processPacks, decides whether a finished
 * pack load runs the whitelist check or calls addPack. A download ends by starting a fresh
 * LoadListTask, so that matching runs again over the newly written files.
 */
package evtalio.pubgmobile.stickersforwhatsapp

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.daimajia.numberprogressbar.NumberProgressBar
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.leo.simplearcloader.ArcConfiguration
import com.leo.simplearcloader.SimpleArcDialog
import com.leo.simplearcloader.SimpleArcLoader
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.jetbrains.anko.toast

class StickerPackDetailsActivitynew : BaseActivity() {
    /**
     * Set to true by processPacks whenever a pack titled packName is matched; nothing in this
     * class sets it back to false.
     */
    private var packFound: Boolean = false
    /**
     * A new task is built before each execute, because an AsyncTask instance can be executed only
     * once.
     */
    private lateinit var loadListTask: LoadListTask
    private lateinit var whiteListCheckTask: WhiteListCheckTask
    /**
     * Holds the "Sheet1" array from the server response. It stays uninitialized when the request
     * fails or the key is missing, and the click handlers test this with isInitialized.
     */
    lateinit var stickers: JSONArray
    /**
     * Comes from the "id" intent extra and is appended to EncodedStrings.text to build the sticker
     * list URL.
     */
    lateinit var sheetId: String
    /**
     * Comes from the "name" intent extra. It is matched against installed pack titles and also
     * names the download folder.
     */
    lateinit var packName: String
    /**
     * One dialog serves both the initial loading and the download; only the configuration text
     * changes between them.
     */
    lateinit var progressDialog: SimpleArcDialog
    lateinit var dialogConfiguration: ArcConfiguration
    lateinit var sharedAds: SharedPreferences
    lateinit var requestQueue: RequestQueue
    /**
     * Starts true, so the first finished pack load runs the whitelist check instead of addPack.
     */
    var checkWhiteList = true

    /**
     * Loads the packs off the main thread and delivers the outcome to the activity on the main
     * thread.
     */
    class LoadListTask(activity: StickerPackDetailsActivitynew) :
            AsyncTask<Void, Void, Pair<String?, ArrayList<StickerPack>?>>() {
        private val activityRef: WeakReference<StickerPackDetailsActivitynew> =
                WeakReference(activity)

        /**
         * The returned pair always has exactly one side set: an error message first, or the pack
         * list second. An empty list, a collected activity and any thrown exception each become a
         * message, and e.toString() is used when the exception has no message.
         */
        override fun doInBackground(vararg voids: Void): Pair<String?, ArrayList<StickerPack>?> {
            try {
                val activity = activityRef.get()
                if (activity != null) {
                    val packs = StickerPackLoader.fetchStickerPacks(activity)
                    if (packs.size == 0) {
                        return Pair("could not find any packs", null)
                    }
                    for (pack in packs) {
                        // Every pack is initialized before the list is returned, so one failing
                        // pack sends the whole load to the catch.
                        StickerPackInitializer.initialize(activity, pack)
                    }
                    return Pair(null, packs)
                } else {
                    return Pair("could not fetch sticker packs", null)
                }

            } catch (e: Exception) {
                Log.e("EntryActivity", "error fetching sticker packs", e)
                return Pair(e.message ?: e.toString(), null)
            }

        }

        /**
         * Nothing happens once the activity is gone. The !! on second relies on doInBackground
         * setting the list whenever first is null.
         */
        override fun onPostExecute(result: Pair<String?, ArrayList<StickerPack>?>) {
            activityRef.get()?.let {
                if (result.first != null) {
                    it.showError(result.first!!)
                } else {
                    it.processPacks(result.second!!)
                }
            }
        }
    }

    /**
     * Only the first pack whose title equals packName is used. In check mode the flag is cleared
     * even when no pack matches, so the next load goes to the add branch. In the add branch a miss
     * does nothing.
     */
    private fun processPacks(stickerPacks: ArrayList<StickerPack>) {
        // search for the pack that we are looking for..
        if (checkWhiteList) {
            for (i in stickerPacks.indices)
                if (stickerPacks[i].title == packName) {
                    try {
                        // A task runs only once, so each check gets a fresh one. A failure is
                        // swallowed so the pack is still marked as found.
                        whiteListCheckTask = WhiteListCheckTask(this)
                        whiteListCheckTask.execute(stickerPacks[i])
                    } catch (e: Exception) {
                    }

                    packFound = true
                    break
                }
            checkWhiteList = false
        } else {
            for (i in stickerPacks.indices) {
                if (stickerPacks[i].title == packName) {
                    // The matched pack's title and sticker files are passed to addPack.
                    addPack(stickerPacks[i].title, stickerPacks[i].stickerFiles)
                    packFound = true
                    break
                }
            }
        }
    }

    /**
     * Runs one whitelist lookup off the main thread and applies the answer to the add buttons.
     */
    class WhiteListCheckTask(activity: StickerPackDetailsActivitynew) :
            AsyncTask<StickerPack, Void, Boolean>() {
        private val activityRef: WeakReference<StickerPackDetailsActivitynew> =
                WeakReference(activity)

        override fun doInBackground(vararg stickerPacks: StickerPack): Boolean {
            val stickerPack = stickerPacks[0]
            val activity = activityRef.get()
            // A collected activity counts as not whitelisted, so the task returns false without
            // calling the checker.
            return activity != null && WhitelistChecker.isWhitelisted(
                    activity,
                    stickerPack.identifier
            )
        }

        /**
         * A result that arrives after the activity is gone is dropped.
         */
        override fun onPostExecute(result: Boolean) {
            val activity = activityRef.get()
            activity?.updateAddButtons(result)
        }

    }

    /**
     * Exactly one of the add and aredyadded frames is left visible, depending on the lookup
     * result.
     */
    private fun updateAddButtons(isWhitelisted: Boolean) {
        if (isWhitelisted) {
            findViewById<FrameLayout>(R.id.add).visibility = View.GONE
            findViewById<FrameLayout>(R.id.aredyadded).visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.add).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.aredyadded).visibility = View.GONE
        }
    }

    fun showError(message: String) {
        Log.e("EntryActivity", "error fetching sticker packs, $message")
        // The message is formatted into the error_message string resource and shown in the error
        // text view.
        findViewById<TextView>(R.id.error_message).text = getString(R.string.error_message, message)
    }

    /**
     * Shows the blocking dialog and both progress bars and hides both add buttons, then saves each
     * sticker on a plain Thread. The end of the last iteration restores the buttons and starts a
     * new LoadListTask.
     */
    fun downloadStickers(stickers: JSONArray) {
        dialogConfiguration.setText("Downloadming...")
        progressDialog.setConfiguration(dialogConfiguration)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setCancelable(false)
        progressDialog.show()
        findViewById<NumberProgressBar>(R.id.DownloadBAr).visibility = View.VISIBLE
        findViewById<NumberProgressBar>(R.id.DownloadBAr1).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.add_to_whatsapp_button).visibility = View.GONE
        findViewById<FrameLayout>(R.id.add_to_whatsapp_button_wa).visibility = View.GONE
        // requestPermissions returns at once, so the download thread starts without waiting for
        // the user's answer.
        if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
            )
        }
        // i indexes the JSON array, while num names the output file and starts at 4. Stickers 0, 1
        // and 2 are therefore saved as 4.webp, 5.webp and 6.webp.
        var i = 0
        var num = 4
        // saves every sticker as a 512x512 webp file; the first one also becomes the tray icon
        object : Thread() {
            override fun run() {
                var destinationBitmap: Bitmap
                // The loop re-reads stickers.length() on each pass, and every element must carry
                // an "img" URL string.
                while (i < stickers.length()) {
                    try {
                        val imageURL: URL = URL(stickers.getJSONObject(i).getString("img"))
                        val connection: HttpURLConnection =
                                imageURL.openConnection() as HttpURLConnection
                        connection.doInput = true
                        connection.connect()
                        val input = connection.inputStream
                        // use closes the connection's input stream once decoding has finished.
                        val myBitmap = input.use { BitmapFactory.decodeStream(it) }

                        var outStream: FileOutputStream
                        val root =
                                filesDir.absolutePath + "/.strikerpackges/" + packName
                        val myDir = File(root)
                        if (!myDir.exists()) {
                            myDir.mkdirs()
                        }
                        val file = File(
                                root,
                                "$num.webp"
                        )
                        outStream = FileOutputStream(file)
                        // Each sticker is scaled to 512 by 512 whatever its aspect ratio, then
                        // written as WEBP at quality 70.
                        destinationBitmap = Bitmap.createScaledBitmap(myBitmap, 512, 512, true)
                        destinationBitmap.compress(
                                Bitmap.CompressFormat.WEBP,
                                70, outStream
                        )
                        outStream.flush()
                        outStream.close()
                        // Only index 0 also produces the tray image, scaled down from the 512
                        // pixel bitmap to 64 by 64 and saved as PNG.
                        if (i == 0) {
                            val tray = File(
                                    root,
                                    "tray_Cuppy.png"
                            )
                            outStream = FileOutputStream(tray)
                            val trayImage =
                                    Bitmap.createScaledBitmap(destinationBitmap, 64, 64, true)
                            trayImage.compress(Bitmap.CompressFormat.PNG, 50, outStream)
                            outStream.close()
                        }
                        // Integer percentage of stickers done. With 3 stickers, i = 0, 1 and 2
                        // give 33, 66 and 100.
                        val progress = (i + 1) * 100 / this@StickerPackDetailsActivitynew.stickers.length()
                        runOnUiThread {
                            findViewById<NumberProgressBar>(R.id.DownloadBAr).progress = progress
                            findViewById<NumberProgressBar>(R.id.DownloadBAr1).progress = progress

                        }
                    } catch (e: Exception) {
                        // A failed sticker is logged by its 1-based number and closes the dialog,
                        // but the loop goes on with the next index and the bars keep their last
                        // value.
                        Log.e("StickerDownload", "could not save sticker ${i + 1}", e)
                        runOnUiThread {

                            progressDialog.dismiss()
                        }
                    } finally {
                        // After the last sticker, saved or not, the pack list is reloaded so
                        // processPacks sees the files just written.
                        if (i + 1 == stickers.length()) {
                            runOnUiThread {
                                findViewById<NumberProgressBar>(R.id.DownloadBAr).visibility =
                                        View.GONE
                                findViewById<NumberProgressBar>(R.id.DownloadBAr1).visibility =
                                        View.GONE
                                findViewById<FrameLayout>(R.id.aredyadded).visibility =
                                        View.VISIBLE
                                findViewById<FrameLayout>(R.id.add).visibility =
                                        View.GONE
                                findViewById<FrameLayout>(R.id.add_to_whatsapp_button).visibility =
                                        View.VISIBLE
                                findViewById<FrameLayout>(R.id.add_to_whatsapp_button_wa).visibility =
                                        View.VISIBLE
                                progressDialog.dismiss()
                            }
                            loadListTask = LoadListTask(this@StickerPackDetailsActivitynew)
                            loadListTask.execute()
                        }
                    }

                    // i and num advance together after every sticker, because each failure is
                    // caught inside the loop.
                    i++
                    num++
                }

            }
        }.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sticker_pack_detailsnew)
        // The boolean "ads" key in the "ads" preferences file decides whether the banner is shown;
        // it defaults to false.
        sharedAds = getSharedPreferences("ads", Context.MODE_PRIVATE)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        sheetId = intent.getStringExtra("id")
        packName = intent.getStringExtra("name")
        val colors = intArrayOf(
                ContextCompat.getColor(this, R.color.colorPrimaryDark),
                ContextCompat.getColor(this, R.color.colorAccent)
        )
        progressDialog = SimpleArcDialog(this)
        dialogConfiguration = ArcConfiguration(this@StickerPackDetailsActivitynew)
        dialogConfiguration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC)
        dialogConfiguration.setText("Loading...")
        dialogConfiguration.setColors(colors)
        progressDialog.setConfiguration(dialogConfiguration)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setCancelable(false)
        // The dialog stays up until the Volley request succeeds or fails.
        progressDialog.show()
        loadListTask = LoadListTask(this)
        // The pack load runs alongside the network request; with checkWhiteList still true, its
        // result runs the whitelist check.
        loadListTask.execute()

        if (sharedAds.getBoolean("ads", false)) {
            findViewById<AdView>(R.id.adView).visibility = View.VISIBLE
            val adRequest = AdRequest.Builder().build()
            findViewById<AdView>(R.id.adView).loadAd(adRequest)
        } else
            findViewById<AdView>(R.id.adView).visibility = View.GONE

        // The "image" extra is loaded with no memory or disk caching, and the loder drawable
        // serves as the thumbnail until it arrives.
        Glide.with(this).load(intent.getStringExtra("image"))
                .thumbnail(Glide.with(this).load(R.drawable.loder))
                .apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(findViewById<ImageView>(R.id.tray_image))
        val packNameView = findViewById<TextView>(R.id.pack_name)

        packNameView.text = packName
        val recyclerView = findViewById<RecyclerView>(R.id.sticker_list)
        val layoutManager = GridLayoutManager(this, 4)
        recyclerView.layoutManager = layoutManager
        // The list URL is the fixed prefix followed by the sheet id.
        val stickerListUrl = EncodedStrings.text + sheetId
        requestQueue = Volley.newRequestQueue(this)
        // On success the "Sheet1" array becomes both the grid's data and the download list. A
        // missing key or a network error only closes the dialog and shows a toast.
        val jsonObjectRequest = JsonObjectRequest(Request.Method.GET, stickerListUrl, null, Response.Listener<JSONObject> { response ->
            try {
                stickers = response.getJSONArray("Sheet1")
                findViewById<RecyclerView>(R.id.sticker_list).adapter = StickerImageAdapter(stickers)
                findViewById<NumberProgressBar>(R.id.DownloadBAr).max = 100
                progressDialog.dismiss()
            } catch (e: JSONException) {
                progressDialog.dismiss()
                this@StickerPackDetailsActivitynew.toast("Some Problem on Server")
            }
        }, Response.ErrorListener {
            progressDialog.dismiss()
            this@StickerPackDetailsActivitynew.toast("Some Problem on Server")
        })
        // Caching is off, so each visit fetches the list again.
        jsonObjectRequest.setShouldCache(false)
        requestQueue.add(jsonObjectRequest)
        // With no sticker list (its request failed), there is nothing to download.
        findViewById<FrameLayout>(R.id.add_to_whatsapp_button).setOnClickListener(View.OnClickListener {
            if (::stickers.isInitialized) downloadStickers(stickers)
        })
        findViewById<FrameLayout>(R.id.add_to_whatsapp_button_wa).setOnClickListener(View.OnClickListener {
            if (!::stickers.isInitialized) return@OnClickListener
            // Setting the flag makes the reload after this download run the whitelist check
            // instead of addPack.
            checkWhiteList = true
            downloadStickers(stickers)
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                // The custom exit animation replaces the default transition for this finish.
                overridePendingTransition(R.xml.nathing, R.xml.exit)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // cancel(true) also interrupts the worker if it is running; onResume supplies a fresh task
        // afterwards.
        if (!whiteListCheckTask.isCancelled) {
            whiteListCheckTask.cancel(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // An answer that comes later finds the dialog already closed.
        progressDialog.dismiss()
        // Stopping the queue halts Volley's dispatchers, so requests still pending are not
        // delivered.
        requestQueue.stop()
    }

    override fun onResume() {
        super.onResume()
        // AsyncTask instances run only once, so a fresh check task is made on every resume. This
        // also makes sure it is initialized before onPause reads it.
        whiteListCheckTask = WhiteListCheckTask(this)
    }
}
