/*
 * Lists sticker packs from a JSON array, each row showing four Glide-loaded previews (img1 to
 * img4), the pack name, a gradient background and an optional banner ad. Tapping a row starts
 * StickerPackDetailsActivitynew with sheetid as the id extra, img1 as the image and name as the
 * name. onCreateViewHolder captures the context that every bind uses. The boolean "ads" key in the
 * "ads" shared preferences decides whether banners load.
 */
package evtalio.pubgmobile.stickersforwhatsapp

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import org.json.JSONArray

class StickerPackAdapter (val packs: JSONArray): RecyclerView.Adapter<StickerPackAdapter.StickerPackViewHolder>() {

    lateinit var context: Context
    lateinit var sharedPrefs: SharedPreferences
    /**
     * A single request object shared by every banner this adapter loads.
     */
    private val adRequest = AdRequest.Builder()

          .build()

    class StickerPackViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val firstImage: ImageView = itemView.findViewById(R.id.sticker1) as ImageView
        val secondImage: ImageView = itemView.findViewById(R.id.sticker2) as ImageView
        val thirdImage: ImageView = itemView.findViewById(R.id.sticker3) as ImageView
        val fourthImage: ImageView = itemView.findViewById(R.id.sticker4) as ImageView
        val packTitle: TextView = itemView.findViewById(R.id.sticker_pack_title) as TextView
        val packLayout: LinearLayout = itemView.findViewById(R.id.layout) as LinearLayout
        val adView: AdView =itemView.findViewById(R.id.adView) as AdView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerPackViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.sticker_packs_list_itemnew, parent, false)
        context = parent.context
        return StickerPackViewHolder(v)
    }

    override fun getItemCount(): Int {
        return packs.length()
    }

    override fun onBindViewHolder(holder: StickerPackViewHolder, position: Int) {
        // The flag is read again on every bind.
        this.sharedPrefs = context.getSharedPreferences("ads", Context.MODE_PRIVATE)

                // Each preview uses the loder drawable as its thumbnail while the remote image
                // loads, with center crop and full disk caching.
                Glide.with(context)
                        .load(packs.getJSONObject(position).getString("img1"))
                        .thumbnail(Glide.with(context)
                                .load(R.drawable.loder))
                        .apply(RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(holder.firstImage)
                Glide.with(context)
                        .load(packs.getJSONObject(position).getString("img2"))
                        .thumbnail(Glide.with(context)
                                .load(R.drawable.loder))
                        .apply(RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(holder.secondImage)
                Glide.with(context)
                        .load(packs.getJSONObject(position).getString("img3"))
                        .thumbnail(Glide.with(context)
                                .load(R.drawable.loder))
                        .apply(RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(holder.thirdImage)
                Glide.with(context)
                        .load(packs.getJSONObject(position).getString("img4"))
                        .thumbnail(Glide.with(context)
                                .load(R.drawable.loder))
                        .apply(RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(holder.fourthImage)
                holder.packTitle.text = packs.getJSONObject(position).getString("name")
                // The listener reads the array again at tap time, using the position captured when
                // the row was bound.
                holder.packLayout.setOnClickListener {
                    val intent = Intent(context, StickerPackDetailsActivitynew::class.java)
                    intent.putExtra("id", packs.getJSONObject(position).getString("sheetid"))
                    intent.putExtra("image", packs.getJSONObject(position).getString("img1"))
                    intent.putExtra("name", packs.getJSONObject(position).getString("name"))
                    context.startActivity(intent)
                }


                // Even row numbers (position + 1) are checked before multiples of three, so
                // position 5 (row 6) gets gradient_1, position 2 (row 3) gets gradient_2, and
                // positions 0 and 4 (rows 1 and 5) get gradient_4.
                val layout = if ((position + 1) % 2 == 0) {
                    R.drawable.gradient_1
                } else if ((position + 1) % 3 == 0) {
                    R.drawable.gradient_2
                } else {
                    R.drawable.gradient_4
                }
                holder.packLayout.setBackgroundResource(layout)
                // Defaults to false when the key was never stored.
                val ads = sharedPrefs.getBoolean("ads", false)

                // Short lists show the ad on the last row, longer ones on every fourth row
                if (packs.length() < 4 && ads) {
                    // With ads on and fewer than four packs, only the last row shows a banner; for
                    // 3 packs that is position 2, while positions 0 and 1 hide it.
                    if (packs.length() == position + 1) {
                            holder.adView.setVisibility(View.VISIBLE)
                            holder.adView.loadAd(adRequest)} else {
                            holder.adView.setVisibility(View.GONE)
                        }
                } else {
                    // This branch also runs when ads are off in a short list; with 10 packs,
                    // positions 3 and 7 are the ad rows.
                    if ((position + 1) % 4 == 0) {
                        if(ads){
                            holder.adView.setVisibility(View.VISIBLE)
                            holder.adView.loadAd(adRequest)}

                    } else {
                        // Non-ad rows hide the banner, because a recycled holder may still show
                        // one from an earlier position.
                        holder.adView.setVisibility(View.GONE)
                    }
                }
            }
        }
