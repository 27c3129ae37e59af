/*
 * Shows the boosting-modes screen by adding BoostingModesFragments as the whole content view on a
 * fresh launch.
 */
package com.torrevan.turbobooster;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.torrevan.turbobooster.fragments.BoostingModesFragments;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment already added, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new BoostingModesFragments()).commit();
        }
    }
}
