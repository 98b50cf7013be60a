/*
 * Creates the list view once in onCreateView and rebuilds its contents on every onResume from
 * HistoryHelper.getAll, so entries added on other screens appear when the user comes back. A fresh
 * AKDRVHistoryAdapter is set each time and is given this fragment so it can trigger a reload. The
 * list and the empty-state text swap visibility depending on whether any rows exist.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.R;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.adapter.AKDRVHistoryAdapter;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.database.HistoryHelper;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model.History;

import java.util.ArrayList;

/**
 * Lists the saved translations, or an empty-state text when there are none.
 */
public class FragHistory extends Fragment {
    private RecyclerView recyclerView;
    private TextView emptyView;

    public static FragHistory newInstance() {
        return new FragHistory();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        recyclerView = view.findViewById(R.id.rvHistory);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        emptyView = view.findViewById(R.id.tvEmpty);
        return view;
    }

    /**
     * Reloads the list; the adapter also calls this when its last row goes.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Rows arrive newest first, so the adapter's first position is the latest translation.
        ArrayList<History> histories = HistoryHelper.getInstance(requireContext()).getAll();
        recyclerView.setAdapter(new AKDRVHistoryAdapter(requireActivity(), this, histories));
        // Both views are toggled from the same check, so exactly one of them is visible.
        recyclerView.setVisibility(histories.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(histories.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
