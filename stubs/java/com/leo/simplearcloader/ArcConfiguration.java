// Stand-in for SimpleArcLoader's configuration (com.leo.simplearcloader, no registry serves it):
// what the loading dialog shows.
package com.leo.simplearcloader;

import android.content.Context;

public class ArcConfiguration {
    SimpleArcLoader.STYLE style = SimpleArcLoader.STYLE.SIMPLE_ARC;
    String text = "";
    int[] colors = new int[0];

    public ArcConfiguration(Context context) {
    }

    public void setLoaderStyle(SimpleArcLoader.STYLE style) {
        this.style = style;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }
}
