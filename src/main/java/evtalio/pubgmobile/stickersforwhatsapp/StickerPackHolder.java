/*
 * Looks up a row's four views once, when the row is inflated, so StickerPackAdapter2 can rebind
 * recycled rows without searching the layout again.
 */
package evtalio.pubgmobile.stickersforwhatsapp;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the pack list: title, previews, add button and the added state.
 */
class StickerPackHolder extends RecyclerView.ViewHolder {
    final TextView titleView;
    final LinearLayout previewContainer;
    final Button addButton;
    final TextView alreadyAddedText;

    /**
     * Each id must exist in sticker_packs_list_item; otherwise that field is null and binding
     * fails.
     */
    StickerPackHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.sticker_pack_title);
        previewContainer = itemView.findViewById(R.id.sticker_packs_list_item_image_list);
        addButton = itemView.findViewById(R.id.add_button_on_list);
        alreadyAddedText = itemView.findViewById(R.id.already_added_text);
    }
}
