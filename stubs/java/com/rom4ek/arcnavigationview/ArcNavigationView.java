// Stand-in for ArcNavigationView (com.rom4ek.arcnavigationview, no registry serves it): the
// drawer's NavigationView, without the arc-shaped edge.
package com.rom4ek.arcnavigationview;

import android.content.Context;
import android.support.design.widget.NavigationView;
import android.util.AttributeSet;

public class ArcNavigationView extends NavigationView {
    public ArcNavigationView(Context context) {
        super(context);
    }

    public ArcNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
