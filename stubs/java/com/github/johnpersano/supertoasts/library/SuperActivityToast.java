// Stand-in for SuperToasts' activity toast (com.github.johnpersano.supertoasts, no registry serves
// it): a bar at the bottom of the activity with the text on the set colour, removed after the set
// time. Frame and animation styles are taken and not drawn.
package com.github.johnpersano.supertoasts.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SuperActivityToast {
    private final Activity activity;
    private final TextView view;
    private int duration = 2000;

    private SuperActivityToast(Activity activity) {
        this.activity = activity;
        view = new TextView(activity);
        view.setPadding(32, 24, 32, 24);
        view.setTextColor(Color.WHITE);
    }

    public static SuperActivityToast create(Context context) {
        return new SuperActivityToast((Activity) context);
    }

    public SuperActivityToast setText(String text) {
        view.setText(text);
        return this;
    }

    public SuperActivityToast setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public SuperActivityToast setFrame(int frame) {
        return this;
    }

    public SuperActivityToast setColor(int color) {
        view.setBackgroundColor(color);
        return this;
    }

    public SuperActivityToast setAnimations(int animations) {
        return this;
    }

    public void show() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        view.postDelayed(() -> content.removeView(view), duration);
    }
}
