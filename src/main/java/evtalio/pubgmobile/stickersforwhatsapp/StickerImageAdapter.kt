/*
 * Shows sticker images from a JSON array, loading each object's img URL into the row's single
 * ImageView with Glide. The loder drawable serves as a placeholder thumbnail, and images are
 * center-cropped and fully disk-cached. The context used for loading is captured in
 * onCreateViewHolder, which RecyclerView runs before binding.
 */
package evtalio.pubgmobile.stickersforwhatsapp

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import org.json.JSONArray

class StickerImageAdapter (private val items: JSONArray): RecyclerView.Adapter<StickerImageAdapter.StickerImageViewHolder>() {

    lateinit var context: Context

    override fun getItemCount(): Int {
        return items.length()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerImageViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_sticker, parent, false)
        context = parent.context
        return StickerImageViewHolder(v)
    }

    override fun onBindViewHolder(holder: StickerImageViewHolder, position: Int) {
        // No click handling is attached, so rows are display only.
        Glide.with(context)
                .load(items.getJSONObject(position).getString("img"))
                .thumbnail(Glide.with(context)
                        .load(R.drawable.loder))
                .apply(RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.stickerImage)
    }

    class StickerImageViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val stickerImage: ImageView = itemView.findViewById(R.id.iv_list_stker) as ImageView
    }
}
