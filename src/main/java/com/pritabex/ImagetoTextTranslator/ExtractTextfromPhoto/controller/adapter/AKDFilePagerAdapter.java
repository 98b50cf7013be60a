/*
 * Supplies the pages of a view pager, each a new FileFragment built on demand by the
 * fragment-state adapter. The page count comes from the constructor, and position 0 gets a
 * fragment whose arguments carry the ".pdf" pattern.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.fragment.file.FileFragment;

public class AKDFilePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Returned unchanged by getCount, so it decides how many positions the pager asks for.
     */
    public int pageCount;

    public AKDFilePagerAdapter(@NonNull FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new FileFragment();
        Bundle bundle = new Bundle();

        switch(position) {
            case 0:
                bundle.putString("pattern", ".pdf");
                fragment.setArguments(bundle);
                return fragment;
        }

        return null;
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }
}
