/*
 * Shows a list of apps from a JSON array, one card per object with an icon loaded by Glide and a
 * name, and opens the app's store page when a card is tapped. RecyclerView calls
 * onCreateViewHolder before any onBindViewHolder, and that call stores the parent's context.
 * Binding and the click handler then use that context for Glide, toasts and starting activities.
 * Each object is expected to carry the keys Image, App_Name and Package_Name.
 */
package evtalio.pubgmobile.stickersforwhatsapp

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide

import org.jetbrains.anko.toast

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AppListAdapter(private val items: JSONArray) : RecyclerView.Adapter<AppListAdapter.AppViewHolder>() {
    /**
     * Set in onCreateViewHolder; because it is lateinit, reading it before the first view holder
     * is created throws.
     */
    lateinit var context: Context



    class AppViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val cardView: CardView = itemView.findViewById(R.id.applistmain) as CardView
        val appImage: ImageView = itemView.findViewById(R.id.appimage) as ImageView
        val appName: TextView = itemView.findViewById(R.id.appname) as TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.applayout, parent, false)
        context = parent.context
        return AppViewHolder(v)
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        // This read sits outside the try below, so a missing or non-object entry at this position
        // does not become a toast.
        val item: JSONObject = items.getJSONObject(position)
        try {
            Glide.with(context)
                .load(item.getString("Image"))
                .into(holder.appImage)
            holder.appName.text = item.getString("App_Name")
            holder.cardView.setOnClickListener {
                    // The package name is read when the card is tapped, not when the row is bound.
                    val packagename = item.getString("Package_Name");
                    try {
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=$packagename")
                            )
                        );} catch (ex : ActivityNotFoundException){
                            // No Play Store app installed, open the store page in a browser instead
                            context.startActivity(
                                Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=$packagename")));
                }

            }
        } catch (ex: JSONException) {
            // A failure while binding leaves the row partly filled and shows the same short toast,
            // whichever of the caught exception types was thrown.
            context.toast("Error while Requesting")
        }
        catch (ex: NullPointerException) {
            context.toast("Error while Requesting")
        }
        catch (ex: IllegalArgumentException) {
            context.toast("Error while Requesting")
        }
        catch (ex: Exception) {
            context.toast("Error while Requesting")
        }
    }

    override fun getItemCount(): Int {
        return items.length()
    }

}
