/*
 * Shared singleton that plays a short press-feedback animation: the view grows from 90% to full
 * size about its own centre over 300 ms.
 */
package com.torrevan.turbobooster.widgets.smarttab.spring;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

public class ClickBouncy {

    private static final ClickBouncy instance = new ClickBouncy();

    public static ClickBouncy getInstance() {
        return instance;
    }

    public void applyBouncy(View view) {
        ScaleAnimation bounce = new ScaleAnimation(0.9f, 1f, 0.9f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        bounce.setDuration(300);
        // Tension 3 pushes the scale past full size harder than the default tension of 2 before it
        // settles back.
        bounce.setInterpolator(new OvershootInterpolator(3));
        view.startAnimation(bounce);
    }
}
