package com.torrevan.turbobooster.widgets.smarttab.spring;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

public class ClickBuoncy {

    private static final ClickBuoncy instance = new ClickBuoncy();

    public static ClickBuoncy getInstance() {
        return instance;
    }

    public void applyBuoncy(View view) {
        ScaleAnimation bounce = new ScaleAnimation(0.9f, 1f, 0.9f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        bounce.setDuration(300);
        bounce.setInterpolator(new OvershootInterpolator(3));
        view.startAnimation(bounce);
    }
}
