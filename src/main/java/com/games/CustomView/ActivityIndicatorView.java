package com.games.CustomView;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A full-screen loading spinner: a dimmed layer with a spinning ProgressBar in its centre.
 */
public class ActivityIndicatorView extends FrameLayout {
    public ActivityIndicatorView(Context context) {
        super(context);
        // Alpha 128 of 255 is about half opacity, so the screen shows through, dimmed.
        setBackgroundColor(Color.argb(128, 0, 0, 0));
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        // The spinner keeps its own size, centred.
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
