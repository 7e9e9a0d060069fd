// Stand-in for SuperToasts' colour helper (com.github.johnpersano.supertoasts, no registry serves it).
package com.github.johnpersano.supertoasts.library.utils;

import android.graphics.Color;

public class PaletteUtils {
    /** A colour given as six hex digits, as in "F44336". */
    public static int getSolidColor(String hex) {
        return Color.parseColor("#" + hex);
    }
}
