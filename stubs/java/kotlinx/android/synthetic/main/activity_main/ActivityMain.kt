// Stand-in for the view properties that the kotlin-android-extensions compiler plugin generates
// for layout activity_main (the plugin does not run as served).
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import evtalio.pubgmobile.stickersforwhatsapp.R

/**
 * Each of these properties calls findViewById again on every read, while the plugin's generated
 * code keeps found views in a per-activity cache.
 */
val Activity.drawer_layout: DrawerLayout get() = findViewById(R.id.drawer_layout)
val Activity.img_1: ImageView get() = findViewById(R.id.img_1)
val Activity.img_2: ImageView get() = findViewById(R.id.img_2)
val Activity.txt_tag_1: TextView get() = findViewById(R.id.txt_tag_1)
val Activity.txt_tag_2: TextView get() = findViewById(R.id.txt_tag_2)
val Activity.cardView_tag_1: CardView get() = findViewById(R.id.cardView_tag_1)
val Activity.cardView_tag_2: CardView get() = findViewById(R.id.cardView_tag_2)
val Activity.sticker_list_category: RecyclerView get() = findViewById(R.id.sticker_list_category)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.ads_apps: LinearLayout get() = findViewById(R.id.ads_apps)
