/*
 * Binds each pack in the list it holds into a StickerPackHolder row, loading previews with Glide
 * from the pack's folder under files/.strikerpackges. previewCount starts at 0, so rows show no
 * previews until the list screen calls setPreviewCount with a positive value. The add button shows
 * an interstitial ad if one has loaded and then passes that row's pack to the listener.
 */
package evtalio.pubgmobile.stickersforwhatsapp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.List;

/**
 * The rows of StickerPackListActivity: a pack's title, up to previewCount of its stickers, and an
 * add button, or the added state once WhatsApp holds the pack.
 */
public class StickerPackAdapter2 extends RecyclerView.Adapter<StickerPackHolder> {

    interface OnPackClickListener {
        void onAddButtonClicked(StickerPack pack);
    }

    private List<StickerPack> stickerPacks;
    private final OnPackClickListener listener;
    private final InterstitialAd interstitialAd;
    private int previewCount;

    StickerPackAdapter2(List<StickerPack> stickerPacks, OnPackClickListener listener, InterstitialAd interstitialAd) {
        this.stickerPacks = stickerPacks;
        this.listener = listener;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public StickerPackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerPackHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sticker_packs_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StickerPackHolder holder, int position) {
        StickerPack pack = stickerPacks.get(position);
        Context context = holder.itemView.getContext();
        holder.titleView.setText(pack.title);

        // Rows are recycled, so the previous pack's previews are removed first; without this they
        // would pile up.
        holder.previewContainer.removeAllViews();
        int size = context.getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        File folder = new File(context.getFilesDir(), ".strikerpackges/" + pack.identifier);
        // Shows the smaller of previewCount and the sticker count, in manifest order. For example,
        // a count of 4 and a pack of 2 stickers gives two previews.
        for (int i = 0; i < Math.min(previewCount, pack.stickerFiles.size()); i++) {
            ImageView preview = new ImageView(context);
            holder.previewContainer.addView(preview, new LinearLayout.LayoutParams(size, size));
            Glide.with(context).load(new File(folder, pack.stickerFiles.get(i))).into(preview);
        }

        // Both visibilities are set on every bind, because a recycled row keeps whatever state its
        // previous pack left.
        holder.addButton.setVisibility(pack.isWhitelisted ? View.GONE : View.VISIBLE);
        holder.alreadyAddedText.setVisibility(pack.isWhitelisted ? View.VISIBLE : View.GONE);
        holder.addButton.setOnClickListener(view -> {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            // The listener is called whether or not the ad was shown.
            listener.onAddButtonClicked(pack);
        });
    }

    @Override
    public int getItemCount() {
        return stickerPacks.size();
    }

    /**
     * Replaces the list without notifying, so the shown rows change only at the next notify or
     * rebind.
     */
    void setStickerPacks(List<StickerPack> stickerPacks) {
        this.stickerPacks = stickerPacks;
    }

    /**
     * Rebinds only when the count changes, since it is set on every layout of the list.
     */
    void setPreviewCount(int previewCount) {
        if (this.previewCount != previewCount) {
            this.previewCount = previewCount;
            notifyDataSetChanged();
        }
    }
}
