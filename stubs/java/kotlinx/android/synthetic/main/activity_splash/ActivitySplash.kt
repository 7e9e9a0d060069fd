// Stand-in for the view properties that the kotlin-android-extensions compiler plugin generates
// for layout activity_splash (the plugin does not run as served).
package kotlinx.android.synthetic.main.activity_splash

import android.app.Activity
import android.widget.ImageView
import evtalio.pubgmobile.stickersforwhatsapp.R

val Activity.splashlogo: ImageView get() = findViewById(R.id.splashlogo)
