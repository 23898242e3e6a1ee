/*
 * Shows a list of strings as rows in a RecyclerView and reports taps back through a Setfunctions
 * delegate. setData swaps the backing list and redraws every row. onBindViewHolder maps the keys
 * "all" and "others" to localized text, while the list itself keeps the raw keys. Each ViewHolder
 * reads the adapter's current list when clicked, so a tap passes the raw key and its position to
 * delegate.Set.
 */
package com.calvodex.tools.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.tools.R;
import com.calvodex.tools.interfaces.Setfunctions;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class SnmpListAdapter extends RecyclerView.Adapter<SnmpListAdapter.ViewHolder> {

    private final Setfunctions delegate;
    ArrayList<String> list;
    Context context;

    public SnmpListAdapter(ArrayList<String> list, Context context, Setfunctions delegate) {
        this.list = list;
        this.context = context;
        this.delegate = delegate;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(ArrayList<String> list){
        // The caller's list is stored by reference, not copied, so later changes the caller makes
        // to it show up on the next bind.
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.snmp_list_layout,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        String val = list.get(position);
        // The special entries "all" and "others" are shown with localized labels
        if(val.equals("all")){
            val = context.getString(R.string.tools_macIpList_all);
        }else if(val.equals("others")){
            val = context.getString(R.string.tools_macIpList_others);
        }
        holder.textView.setText(val);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView;
        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.display_name);
            // The width comes from the whole device screen's display metrics, not from the
            // parent's width, so each row's text spans the screen.
            int width = Resources.getSystem().getDisplayMetrics().widthPixels;
            textView.setWidth(width);
            textView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the row's position in the current layout, and the entry at
            // that index is sent as is, so "all" is passed rather than its localized label.
            delegate.Set(list.get(getLayoutPosition()),getLayoutPosition());
        }
    }
}
