/*
 * Adapter for a RecyclerView that shows each inner list as a row with a title text and a value
 * text. The outer list is held by reference; setData swaps it and tells the RecyclerView to redraw
 * every row. Each holder keeps its TwocelladapterLayoutBinding, so binding a row only sets two
 * texts.
 */
package com.calvodex.tools.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.tools.databinding.TwocelladapterLayoutBinding;

import java.util.ArrayList;

/**
 * Rows of [title, value], one two-cell row each.
 */
public class ToolsMultiViewAdapter extends RecyclerView.Adapter<ToolsMultiViewAdapter.ViewHolder> {
    private ArrayList<ArrayList<String>> data;

    public ToolsMultiViewAdapter(ArrayList<ArrayList<String>> data) {
        this.data = data;
    }

    /**
     * notifyDataSetChanged redraws all rows, because the new list is not compared with the old
     * one.
     */
    public void setData(ArrayList<ArrayList<String>> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(TwocelladapterLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each inner list needs at least two entries: index 0 is the title and index 1 the value.
        // A shorter list throws IndexOutOfBoundsException here.
        holder.binding.title.setText(data.get(position).get(0));
        holder.binding.data.setText(data.get(position).get(1));
    }

    @Override
    public int getItemCount() {
        // The data must be non-null; an empty list shows no rows.
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TwocelladapterLayoutBinding binding;

        ViewHolder(TwocelladapterLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
