/*
 * Lists sticker categories from a JSON array, each row showing a Glide-loaded image, a name, a
 * count text and possibly a banner ad. Tapping a row starts StickerSubCategoryPack, passing the
 * category's clink, cname and cimage as the id, name and image extras. The context is captured in
 * onCreateViewHolder and used by every bind. Whether ads appear depends on the boolean "ads" key
 * in the "ads" shared preferences file.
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
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import org.json.JSONArray

class CategoryAdapter (val categories: JSONArray): RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    lateinit var context: Context
    lateinit var sharedPrefs: SharedPreferences
    /**
     * Built once per adapter and reused for every banner this adapter loads.
     */
    private val adRequest = AdRequest.Builder()
            .build()


    class CategoryViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val categoryImage: ImageView = itemView.findViewById(R.id.img_category) as ImageView
        val categoryName: TextView = itemView.findViewById(R.id.txt_category) as TextView
        val packCount: TextView = itemView.findViewById(R.id.txt_pack_count) as TextView
        val cellLayout: RelativeLayout = itemView.findViewById(R.id.rl_cell) as RelativeLayout
        val adView: AdView =itemView.findViewById(R.id.adView) as AdView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_category_row, parent, false)
        context = parent.context
        return CategoryViewHolder(v)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // The "ads" flag is read again on every bind, so a change shows up as rows are rebound.
        this.sharedPrefs = context.getSharedPreferences("ads", Context.MODE_PRIVATE)

        // The loder drawable shows as a thumbnail until the remote image arrives, and the disk
        // cache keeps both the original and the resized image.
        Glide.with(context)
                .load(categories.getJSONObject(position).getString("cimage"))
                .thumbnail(Glide.with(context)
                        .load(R.drawable.loder))
                .apply(RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.categoryImage)
        holder.categoryName.text = categories.getJSONObject(position).getString("cname")
        holder.packCount.text = categories.getJSONObject(position).getString("ctext")


        // Every row gets the same gradient background.
        val layout = R.drawable.gradient_2
        holder.cellLayout.setBackgroundResource(layout)
        holder.cellLayout.setOnClickListener {
            val intent = Intent(context, StickerSubCategoryPack::class.java)
            // The listener reads the array again at tap time, using the position captured when the
            // row was bound.
            intent.putExtra("id", categories.getJSONObject(position).getString("clink"))
            intent.putExtra("name", categories.getJSONObject(position).getString("cname"))
            intent.putExtra("image", categories.getJSONObject(position).getString("cimage"))
            context.startActivity(intent)
        }

        // Defaults to false when the key has never been written, so no ad is loaded until it is
        // stored as true.
        var ads = sharedPrefs.getBoolean("ads",false)

            // Every fourth row carries a banner ad
            if ((position + 1) % 4 == 0) {
                if (ads) {
                    holder.adView.setVisibility(View.VISIBLE)
                    holder.adView.loadAd(adRequest)
                } }else {
                // Rows outside the fourth-row pattern hide the banner, since a recycled holder may
                // still show one from an earlier position; for example, positions 0, 1 and 2 hide
                // it and position 3 may show it.
                holder.adView.setVisibility(View.GONE)
             }
    }

    override fun getItemCount(): Int {
        return categories.length()
    }
}
