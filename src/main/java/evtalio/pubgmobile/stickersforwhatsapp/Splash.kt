/*
 * Shows an animated logo for one second and starts RegistrationIntentService when Play Services is
 * available. After that second it fetches the sticker catalogue over the network. A successful
 * response is saved whole under "list" for MainActivity, and its first "Sheet1" row sets the "ads"
 * flag and the "Publish" and "NewApp" pair that MainActivity reads. Only then is MainActivity
 * started and this screen finished; with no connection or a failed request, the user sees a
 * message and stays on the logo.
 */
package evtalio.pubgmobile.stickersforwhatsapp

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.view.WindowManager
import android.view.animation.AnimationUtils

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import gcm.RegistrationIntentService
import kotlinx.android.synthetic.main.activity_splash.*
import org.jetbrains.anko.toast

import org.json.JSONException
import org.json.JSONObject

class Splash : AppCompatActivity() {
    lateinit var listPreferences: SharedPreferences

    lateinit var adsPreferences: SharedPreferences
    // The catalogue request's queue, stopped with this screen.
    var queue: RequestQueue? = null


    /**
     * Used both as the logo animation's maximum length and as the delay before the network check,
     * so both span the same second.
     */
    private val delayMillis = 1000
    /**
     * Request code passed to the Play Services error dialog.
     */
    private val playServicesRequestCode = 9000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        adsPreferences = getSharedPreferences("ads", Context.MODE_PRIVATE)
        listPreferences = getSharedPreferences("list", Context.MODE_PRIVATE)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        val anim = AnimationUtils.loadAnimation(this, R.anim.zoomout)

        // Control up the duration of animation
        anim.restrictDuration(delayMillis.toLong())
        splashlogo.startAnimation(anim)

        // The service starts only when Play Services reports SUCCESS.
        if (checkPlayServices()) {

            val intent = Intent(this, RegistrationIntentService::class.java)
            startService(intent)
        }


        // The Handler is created on the main thread, so the network check and the request setup
        // run there after the delay.
        Handler().postDelayed({

            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo

            // A network that is still connecting also counts, so the request may be sent before
            // the link is fully up.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {

                try {
                    val url =
                        EncodedStrings.text + "1ekqH840kCYTFS2CfQ2znXlyBZz-hTdpOfDTRHBnlGvk"

                    // Stored in the field so onDestroy can stop the queue if the screen closes
                    // before the response arrives.
                    val queue = Volley.newRequestQueue(this)
                    this.queue = queue
                    // Request the pack list from the provided URL.
                    val request = JsonObjectRequest(
                        Request.Method.GET, url, null,
                        object : Response.Listener<JSONObject> {
                            override fun onResponse(response: JSONObject) {
                                // An exception thrown anywhere in this block, such as from a
                                // missing or empty "Sheet1", stops before MainActivity is started,
                                // so the splash stays on screen.
                                try {
                                    val prefsEditor = listPreferences.edit()
                                    // The full response text is kept; MainActivity later parses it
                                    // again and reads its "Sheet1" array.
                                    prefsEditor.putString("list", response.toString())
                                    prefsEditor.commit()
                                    prefsEditor.apply()
                                    val showAds: SharedPreferences.Editor
                                    // Only the exact string "1" turns ads on; any other value,
                                    // such as "0" or "true", writes false.
                                    if (response.getJSONArray("Sheet1")
                                            .getJSONObject(0)
                                            .getString("ads") == "1"
                                    ) {
                                        showAds = adsPreferences.edit()
                                        showAds.putBoolean("ads", true)
                                    } else {
                                        showAds = adsPreferences.edit()
                                        showAds.putBoolean("ads", false)
                                    }
                                    showAds.commit()

                                    val showPublish: SharedPreferences.Editor
                                    // A "Publish" value that differs from this app's package marks
                                    // the app as replaced. NewApp is stored in both branches, so
                                    // it equals packageName when they match.
                                    if (response.getJSONArray("Sheet1")
                                            .getJSONObject(0)
                                            .getString("Publish") != packageName
                                    ) {
                                        showPublish = adsPreferences.edit()
                                        showPublish.putBoolean("Publish", false)
                                        showPublish.putString(
                                            "NewApp",
                                            response.getJSONArray("Sheet1")
                                                .getJSONObject(0)
                                                .getString("Publish")
                                        )
                                    } else {
                                        showPublish = adsPreferences.edit()
                                        showPublish.putBoolean("Publish", true)
                                        showPublish.putString(
                                            "NewApp",
                                            response.getJSONArray("Sheet1")
                                                .getJSONObject(0)
                                                .getString("Publish")
                                        )
                                    }
                                    showPublish.commit()

                                    // MainActivity starts only after all the preference writes are
                                    // committed, since its onCreate reads them at once.
                                    val intent =
                                        Intent(
                                            this@Splash,
                                            MainActivity::class.java
                                        )
                                    startActivity(intent)
                                    finish()
                                } catch (e: JSONException) {
                                   toast("Exception check yout network")
                                } catch (e: NullPointerException) {
                                    toast("Exception check your network")
                                } catch (e: Exception) {
                                }
                            }
                        },
                        object : Response.ErrorListener {
                            override fun onErrorResponse(error: VolleyError) {
                                toast("Exception check your network")
                            }
                        })
                    // Caching is off, so each launch fetches the catalogue fresh instead of
                    // reusing a response Volley has stored.
                    request.setShouldCache(false)
                    queue.add(request)
                } catch (e: Exception) {
                    toast("Exception check your network")
                }
            } else {
                // Shown for 2750 ms, while this screen stays on the logo.
                com.github.johnpersano.supertoasts.library.SuperActivityToast.create(this)
                    .setText("Check Your Network Connection")
                    .setDuration(2750)
                    .setFrame(2)
                    .setColor(com.github.johnpersano.supertoasts.library.utils.PaletteUtils.getSolidColor("F44336"))
                    .setAnimations(4)
                    .show()
            }

        }, delayMillis.toLong())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Null when the delayed task never built a request, for example when there was no network.
        queue?.stop()
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system
     * settings.
     */
    private fun checkPlayServices(): Boolean {
        val apiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = apiAvailability.isGooglePlayServicesAvailable(this)
        // When the user cannot resolve the problem, the activity finishes instead of showing a
        // dialog; both paths return false.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, playServicesRequestCode).show()
            } else {

                finish()
            }
            return false
        }
        return true
    }
}
