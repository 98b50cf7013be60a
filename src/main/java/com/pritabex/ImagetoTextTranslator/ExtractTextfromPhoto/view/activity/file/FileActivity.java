package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.activity.file;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.R;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.adapter.AKDFilePagerAdapter;

/**
 * Lists the files to pick from; the chosen file's page image goes back to the caller.
 */
public class FileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new AKDFilePagerAdapter(getSupportFragmentManager(), 1));
    }
}
