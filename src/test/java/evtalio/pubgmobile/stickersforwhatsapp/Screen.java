/*
 * Holds two sheet ids used in tests and a helper that searches a view tree for text a person can
 * see.
 */
package evtalio.pubgmobile.stickersforwhatsapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** What a person sees on a screen. */
final class Screen {
    /**
     * Catalogue sheet id; SheetService serves it from the matching JSON file under the sheets
     * folder.
     */
    static final String CATALOGUE = "1ekqH840kCYTFS2CfQ2znXlyBZz-hTdpOfDTRHBnlGvk";
    static final String APPS = "1vnFx5OHQsOOlBiSKXVofusY8FCgaNEHy7HsfpnvMR7Q";

    /** A shown TextView under root holds exactly this text. */
    static boolean shows(View root, String text) {
        // A hidden view hides its whole subtree, so the search stops here.
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        // contentEquals compares with any CharSequence, so styled text matches by its characters
        // alone.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        // Searches depth first and returns at the first match.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
