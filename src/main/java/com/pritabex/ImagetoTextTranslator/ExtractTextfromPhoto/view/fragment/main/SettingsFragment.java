/*
 * Inflates the settings layout and fills the version text with the installed package's
 * versionName, formatted through R.string.version. If the package manager cannot find this app's
 * own package, the version view is hidden instead.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.fragment.main;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.R;

/**
 * Shows the app's name and version.
 */
public class SettingsFragment extends Fragment {

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        TextView version = view.findViewById(R.id.tvVersion);
        try {
            String name = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
            // getString formats the version name into the resource's placeholder.
            version.setText(getString(R.string.version, name));
        } catch (PackageManager.NameNotFoundException e) {
            // The view is hidden rather than left showing the layout's default text.
            version.setVisibility(View.GONE);
        }
        return view;
    }
}
