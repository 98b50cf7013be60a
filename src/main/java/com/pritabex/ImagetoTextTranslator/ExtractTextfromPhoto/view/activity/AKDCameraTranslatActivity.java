/*
 * Hosts a single translation fragment built from the "translate" intent extra. onCreate sets the
 * layout and the up arrow, then passes the fragment to showFragment, which adds it to
 * frame_translate tagged with its class's simple name, or shows a fragment already held under that
 * tag. Because showFragment sets currentFragment, the up arrow and back both end the activity
 * rather than popping fragments.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.R;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.fragment.main.SimpleTransFragment;

public class AKDCameraTranslatActivity extends AppCompatActivity {
    public FragmentManager fragmentManager;
    public Fragment currentFragment;
    public SimpleTransFragment transFragment;

    /**
     * Looks the fragment up by its class's simple name, so there is at most one tagged entry per
     * fragment class. If one exists and the new fragment is a SimpleTransFragment, the existing
     * one is resumed and shown. If none exists, all present fragments are hidden and the new one
     * is added and pushed on the back stack under that tag. Otherwise the existing one is shown.
     * currentFragment always points at the argument, even when a different, already added instance
     * is the one shown.
     */
    public final void showFragment(int contentView, Fragment fragment) {
        currentFragment = fragment;
        Fragment target = fragmentManager.findFragmentByTag(currentFragment.getClass().getSimpleName());
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if ((target != null) && (currentFragment instanceof SimpleTransFragment)) {
            for (Fragment existing : fragmentManager.getFragments()) {
                if (!(existing == null || (target instanceof SimpleTransFragment))) {
                    fragmentTransaction.hide(existing);
                }
            }
            target.onResume();
            fragmentTransaction.show(target);
        } else if (target == null) {
            for (Fragment existing : fragmentManager.getFragments()) {
                if (existing != null) {
                    fragmentTransaction.hide(existing);
                }
            }
            fragmentTransaction.add(contentView, currentFragment, currentFragment.getClass().getSimpleName()).addToBackStack(currentFragment.getClass().getSimpleName());
        } else {
            fragmentTransaction.show(target);
        }
        // Commits even after the activity state has been saved; such a transaction can be lost if
        // that state is restored later.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);
        // The up arrow arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fragmentManager = getSupportFragmentManager();
        // Null when the caller sent no "translate" extra; it is passed on unchanged.
        String input = getIntent().getStringExtra("translate");
        this.transFragment = SimpleTransFragment.getInstance(input);
        showFragment(R.id.frame_translate, this.transFragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here; every other menu item falls through to the default
        // handling.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // currentFragment is set by showFragment during onCreate, so in practice this finishes the
        // activity instead of popping the fragment back stack.
        if (this.currentFragment == null) {
            super.onBackPressed();
        } else {
            finish();
        }
    }
}
