// Stand-in for SimpleArcLoader's dialog (com.leo.simplearcloader, no registry serves it):
// a spinner in the first configured colour beside the configured text.
package com.leo.simplearcloader;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The configured loader style is never read in this stub, while the library's dialog draws its arc
 * in that style.
 */
public class SimpleArcDialog extends Dialog {
    private final ProgressBar spinner;
    private final TextView text;

    public SimpleArcDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(32, 32, 32, 32);
        spinner = new ProgressBar(context);
        text = new TextView(context);
        layout.addView(spinner);
        layout.addView(text);
        setContentView(layout);
    }

    public void setConfiguration(ArcConfiguration configuration) {
        text.setText(configuration.text);
        if (configuration.colors.length > 0) {
            spinner.setIndeterminateTintList(ColorStateList.valueOf(configuration.colors[0]));
        }
    }
}
