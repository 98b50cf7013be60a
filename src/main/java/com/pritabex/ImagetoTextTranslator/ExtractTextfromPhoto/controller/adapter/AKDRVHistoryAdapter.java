/*
 * Shows saved translation history in a RecyclerView, one row per History with the source and
 * target language flags and names, the original text and the translated text. Each row offers four
 * actions: reading the translation aloud through SpeechAsync, copying it to the clipboard, sharing
 * it through a chooser, and deleting the entry. Deletion goes through DeleteClickListener, which
 * asks for confirmation in a dialog and then calls back into deleteItem and removeItem here, so
 * the stored row and the in-memory list are removed together.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.R;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.async.SpeechAsync;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.database.HistoryHelper;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model.History;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model.LangConstants;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.fragment.main.FragHistory;

import java.util.ArrayList;
import java.util.Arrays;

public class AKDRVHistoryAdapter extends RecyclerView.Adapter<AKDRVHistoryAdapter.ViewHolder> {
    public Context context;
    public FragHistory fragment;
    public ArrayList<History> histories;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvLang, tvLangR, tvSource, tvResult;
        public ImageView ivFlag, ivFlagR, ivDelete, ivVolume, ivCopy, ivShare;

        public ViewHolder(View itemView) {
            super(itemView);

            tvLang = itemView.findViewById(R.id.tvLang);
            tvLangR = itemView.findViewById(R.id.tvLangR);
            ivFlag = itemView.findViewById(R.id.ivFlag);
            ivFlagR = itemView.findViewById(R.id.ivFlagR);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            ivVolume = itemView.findViewById(R.id.ivVolume);
            ivCopy = itemView.findViewById(R.id.ivCopy);
            ivShare = itemView.findViewById(R.id.ivShare);
            tvSource = itemView.findViewById(R.id.tvSource);
            tvResult = itemView.findViewById(R.id.tvResult);
        }
    }

    public AKDRVHistoryAdapter(Context context, FragHistory fragment, ArrayList<History> histories) {
        this.context = context;
        this.fragment = fragment;
        this.histories = histories;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycler_history, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final History history = histories.get(position);

        // Both language codes are looked up in LangConstants.arrCode, and the same index is then
        // used in arrFlag and arrLang, so those three arrays must stay aligned entry for entry.
        int inIndex = Arrays.asList(LangConstants.arrCode).indexOf(history.getInCode());
        int outIndex = Arrays.asList(LangConstants.arrCode).indexOf(history.getOutCode());

        holder.ivFlag.setImageResource(LangConstants.arrFlag[inIndex]);
        holder.ivFlagR.setImageResource(LangConstants.arrFlag[outIndex]);
        holder.tvLang.setText(LangConstants.arrLang[inIndex]);
        holder.tvLangR.setText(LangConstants.arrLang[outIndex]);
        holder.tvSource.setText(history.getInText());
        holder.tvResult.setText(history.getOutText());

        holder.ivDelete.setOnClickListener(new DeleteClickListener(this, history));

        holder.ivVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on the shared thread-pool executor instead of AsyncTask's default serial
                // one, so speech does not wait behind other queued tasks; it reads the translated
                // text in the output language.
                new SpeechAsync(context, history.getOutText(), history.getOutCode()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
            }
        });

        holder.ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied-label string is used both as the clip's label and as the toast text;
                // only the translated text goes on the clipboard.
                ClipData clip = ClipData.newPlainText(context.getString(R.string.akd_copied), history.getOutText());
                clipboard.setPrimaryClip(clip);

                Toast.makeText(context, context.getString(R.string.akd_copied), Toast.LENGTH_SHORT).show();
            }
        });

        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String combine = history.getOutText();

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, combine);
                sendIntent.setType("text/plain");
                context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_app)+"..."));
            }
        });
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    /**
     * Static accessors used by the delete listeners, which hold only the adapter and reach its
     * context and removal through these.
     */
    public static Context getContext(AKDRVHistoryAdapter adapter) {
        return adapter.context;
    }

    public static void deleteItem(AKDRVHistoryAdapter adapter, History history) {
        adapter.removeItem(history);
    }

    /**
     * The database delete runs first, and the list changes only if it reports success; on failure
     * a toast is shown and the list is left as it was.
     */
    public final void removeItem(History history) {
        if(HistoryHelper.getInstance(context).delete(history)) {
            histories.remove(history);
            // The whole data set is refreshed because only the removed object, not its position,
            // is known here.
            notifyDataSetChanged();

            // Once the last entry is gone, the fragment's onResume is called directly, rerunning
            // its resume logic with an empty list.
            if(histories.size() <= 0) {
                fragment.onResume();
            }
        } else {
            Toast.makeText(context, context.getString(R.string.cannot_delete), Toast.LENGTH_SHORT).show();
        }
    }
}
