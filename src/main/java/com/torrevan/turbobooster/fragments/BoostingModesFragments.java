/*
 * Shows three boost-mode buttons and a banner ad, and turns a button press into a start or stop of
 * BoosterService. Each button's progress value is its on/off state: 0 is off, 100 is on, and 50 is
 * a step passed through on the way to on. Each click handler updates its own button, zeroes the
 * other two so at most one looks active, then calls applyMode. applyMode either calls stop for
 * mode 0 or starts the service with a "mode" extra. context is set only in onCreateView, so stop
 * and applyMode work only after the view has been created.
 */
package com.torrevan.turbobooster.fragments;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.torrevan.turbobooster.OmniNotes;
import com.torrevan.turbobooster.R;
import com.torrevan.turbobooster.boosterengine.BoosterService;
import com.torrevan.turbobooster.commands.ModeScripts;
import com.torrevan.turbobooster.commands.TerminalCommand;
import com.torrevan.turbobooster.widgets.smarttab.spring.ClickBouncy;
import com.dd.CircularProgressButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class BoostingModesFragments extends Fragment {

    Context context;
    CircularProgressButton ultraGameModeButton, noBoostButton, highModeButton;
    private AdView adView;
    /**
     * Shared by all buttons, so starting a new progress animation cancels the one still running.
     */
    private ValueAnimator animator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.booster_modes, container, false);
        context = getActivity();

        ultraGameModeButton = (CircularProgressButton) view.findViewById(R.id.ultra_game_mode);
        highModeButton = (CircularProgressButton) view.findViewById(R.id.high_mode);
        noBoostButton = (CircularProgressButton) view.findViewById(R.id.no_boost);

        adView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        ultraGameModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClickBouncy.getInstance().applyBouncy(v);

                // Two-step toggle: from 0 the button goes to 50 and the next check moves it to 100
                // and animates it; from 100 it goes to 0. A click mid-animation, at progress 37
                // for example, matches no branch, so the button stays on.
                if (ultraGameModeButton.getProgress() == 0) {
                    ultraGameModeButton.setProgress(50);
                }

                if (ultraGameModeButton.getProgress() == 50) {
                    ultraGameModeButton.setProgress(100);
                    animateProgress(ultraGameModeButton);
                } else if (ultraGameModeButton.getProgress() == 100) {
                    ultraGameModeButton.setProgress(0);
                }

                /**
                 * we must have only one active so we will add the other to zero
                 */
                noBoostButton.setProgress(0);
                highModeButton.setProgress(0);


                // Progress 0 means the button was just switched off, giving mode 0; any other
                // value, including a mid-animation one, reapplies mode 2.
                applyMode(ultraGameModeButton.getProgress() == 0 ? 0 : 2);

            }
        });


        noBoostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClickBouncy.getInstance().applyBouncy(v);

                if (noBoostButton.getProgress() == 0) {
                    noBoostButton.setProgress(50);
                }

                if (noBoostButton.getProgress() == 50) {
                    noBoostButton.setProgress(100);
                    animateProgress(noBoostButton);
                } else if (noBoostButton.getProgress() == 100) { noBoostButton.setProgress(0); }

                // Has an empty body, so this call changes nothing.
                clearMode(0);

                /**
                 * we must have only one active so we will add the other to zero
                 */
                ultraGameModeButton.setProgress(0);
                highModeButton.setProgress(0);


                // Mode 0 is applied whether this click turned the button on or off, so both
                // directions stop the service.
                applyMode(0);

            }
        });


        highModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClickBouncy.getInstance().applyBouncy(v);
                // Read before the toggle steps run, because those steps move a button from 0 to
                // 100. A later check of 100 could not tell an on button from one that was just
                // switched on.
                boolean wasActive = highModeButton.getProgress() == 100;

                if (highModeButton.getProgress() == 0) {
                    highModeButton.setProgress(50);
                }

                if (highModeButton.getProgress() == 50) {
                    highModeButton.setProgress(100);
                    animateProgress(highModeButton);
                }

                clearMode(0);


                if (wasActive) {
                    // Only a button that was already at 100 is switched off. From 0 it ends at
                    // 100, and from a mid-animation value it stays on.
                    highModeButton.setProgress(0);
                }

                /**
                 * we must have only one active so we will add the other to zero
                 */
                noBoostButton.setProgress(0);
                ultraGameModeButton.setProgress(0);


                applyMode(highModeButton.getProgress() == 0 ? 0 : 1);

            }
        });

        return view;

    }

    private void clearMode(int mode) {

    }

    // Stop Boosting
    public void stop(){

        // Stops the service first, then runs the shell commands through TerminalCommand.
        Intent service = new Intent(context, BoosterService.class);
        context.stopService(service);

           TerminalCommand.command("start mpdecision");

        // An IOException from the root script is printed and swallowed, so callers such as
        // applyMode carry on normally.
        try {
            TerminalCommand.RunAsRoot(ModeScripts.DEFAULT);
        }
        catch (IOException e){
            e.printStackTrace();
        }

    }

    private void animateProgress(final CircularProgressButton button) {
        // Cancelling the old animator stops it from writing progress into a button that another
        // click may already have reset.
        if (animator != null) animator.cancel();
        // Ends at 100 so the button settles in its on state, and starts at 1 so it never passes
        // through 0 (off) or 50. AccelerateDecelerateInterpolator eases the count in and out over
        // 1500 ms.
        animator = ValueAnimator.ofInt(1, 100);
        animator.setDuration(1500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                button.setProgress(value);
            }
        });

        animator.start();
    }


    /**
     * Mode 0 stops the service and runs the default script. Modes 1 and 2 start it with "mode" set
     * to 1 or 2.
     */
    private void applyMode(int mode) {

        Intent myIntent = new Intent(context, BoosterService.class);

        if (mode == 0) {
            // Default profile
            stop();
            return;
        }

        // Only modes 1 and 2 add an extra; any other nonzero value starts the service with no
        // "mode" extra at all.
        if (mode == 1) {

            // High mode
            myIntent.putExtra("mode", 1);
        }

        if (mode == 2) {

            // Ultra Game Mode
            myIntent.putExtra("mode", 2);
        }

        context.startService(myIntent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment is handed to the watcher from OmniNotes.getRefWatcher here and again in
        // onDestroy.
        OmniNotes.getRefWatcher(getContext()).watch(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OmniNotes.getRefWatcher(getContext()).watch(this);
    }
}
