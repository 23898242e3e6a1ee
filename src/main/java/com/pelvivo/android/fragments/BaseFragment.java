package com.pelvivo.android.fragments;

import android.view.LayoutInflater;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.pelvivo.R;

/** Base of the dashboard fragments. */
public class BaseFragment extends Fragment {

    /** A fresh card of allchart_layout_v12 for a chart. */
    public CardView getAllChartLayout() {
        return (CardView) LayoutInflater.from(requireContext()).inflate(R.layout.allchart_layout_v12, null);
    }
}
