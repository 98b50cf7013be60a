/*
 * When the view is created, walks the external storage tree recursively and collects every file
 * whose lower-cased name ends with the "pattern" argument, then hands the list to
 * AKDRVFileAdapter. When a file is tapped, clickItem opens it read-only with PdfRenderer, draws
 * page 0 onto a white bitmap and writes it as a PNG into the cache. The activity then finishes
 * with RESULT_OK and the image path under KEY_PDF_OUT_IMAGE. If that fails, a toast is shown and
 * the screen stays open.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.fragment.file;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.R;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.adapter.AKDRVFileAdapter;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model.MyConstants;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model.MyFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the files under external storage whose names end with the "pattern" argument. A picked
 * file's first page is rendered to a PNG whose path goes back to the caller.
 */
public class FileFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file, container, false);
        List<MyFile> files = new ArrayList<>();
        // requireArguments throws if the fragment was created without arguments.
        findFiles(Environment.getExternalStorageDirectory(), requireArguments().getString("pattern"), files);
        RecyclerView recyclerView = view.findViewById(R.id.rvFile);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new AKDRVFileAdapter(this, files));
        return view;
    }

    private void findFiles(File dir, String pattern, List<MyFile> files) {
        File[] children = dir.listFiles();
        // listFiles returns null for an unreadable folder or on an I/O error; such folders are
        // skipped and the rest of the search carries on.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                findFiles(child, pattern, files);
            } else if (child.getName().toLowerCase().endsWith(pattern)) {
                files.add(new MyFile(child.getName(), child.getAbsolutePath(), child.length()));
            }
        }
    }

    public void clickItem(MyFile file) {
        // Uses the same cache file on every pick, so each new page image overwrites the previous
        // one.
        File image = new File(requireContext().getCacheDir(), "pdf_page.png");
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(new File(file.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor);
             PdfRenderer.Page page = renderer.openPage(0);
             FileOutputStream out = new FileOutputStream(image)) {
            // Twice the page's point size, so small print stays readable.
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
            // PdfRenderer draws only the page content, so without the white fill any unpainted
            // area would stay transparent in the PNG.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException | SecurityException e) {
            Toast.makeText(getContext(), "Cannot open " + file.getName(), Toast.LENGTH_SHORT).show();
            // Returns without setting a result, so the user can pick another file.
            return;
        }
        requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra(MyConstants.KEY_PDF_OUT_IMAGE, image.getAbsolutePath()));
        requireActivity().finish();
    }
}
