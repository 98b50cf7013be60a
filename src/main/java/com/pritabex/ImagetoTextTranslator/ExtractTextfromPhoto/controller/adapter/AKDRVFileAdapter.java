/*
 * Binds a list of MyFile entries to rows inflated from layout_recycler_file, each showing an icon
 * picked from the file's extension, its name and its size. A tap on a row is passed back to the
 * owning FileFragment through clickItem, so the fragment, not the adapter, decides what selecting
 * a file does.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.R;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model.MyFile;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.fragment.file.FileFragment;

import java.util.List;

public class AKDRVFileAdapter extends RecyclerView.Adapter<AKDRVFileAdapter.ViewHolder> {
    public FileFragment fragment;
    public List<MyFile> files;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llClick;
        public ImageView ivThumb;
        public TextView tvName, tvSize;

        public ViewHolder(View itemView) {
            super(itemView);

            llClick = itemView.findViewById(R.id.ll_click);
            ivThumb = itemView.findViewById(R.id.iv_thumb);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSize = itemView.findViewById(R.id.tv_size);
        }
    }

    public AKDRVFileAdapter(FileFragment fragment, List<MyFile> files) {
        this.fragment = fragment;
        this.files = files;
    }

    /**
     * Static accessor for the fragment that a given adapter reports clicks to.
     */
    public static FileFragment getFragment(AKDRVFileAdapter adapter) {
        return adapter.fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycler_file, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MyFile file = files.get(position);

        // The listener captures the file bound at this position, and a new listener replaces the
        // old one each time a recycled holder is rebound.
        holder.llClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.clickItem(file);
            }
        });

        // Extension matching ignores case, so ".PDF" and ".Docx" get the same icons as their
        // lower-case forms.
        if(file.getFileType().toLowerCase().equals(".pdf")) {
            holder.ivThumb.setImageResource(R.drawable.ic_file_pdf);
        } else if(file.getFileType().toLowerCase().equals(".doc")
                || file.getFileType().toLowerCase().equals(".docx")) {
            holder.ivThumb.setImageResource(R.drawable.ic_file_doc);
        }
        holder.tvName.setText(file.getName());
        // Integer division truncates to whole kilobytes: 1536 bytes shows "1 KB", and anything
        // under 1024 bytes shows "0 KB".
        holder.tvSize.setText((file.getSize() / 1024L) +" KB");
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
