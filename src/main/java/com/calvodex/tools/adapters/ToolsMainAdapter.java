/*
 * Shows a vertical list of sections, each with a header and a nested three-column grid of items.
 * onBindViewHolder builds a new ToolsRecyclerViewAdapter for each section and passes it the
 * section index. Taps inside a grid therefore reach the shared listener as a section and item
 * pair.
 */
package com.calvodex.tools.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.tools.R;
import com.calvodex.tools.datamodels.ToolsMainModel;
import com.calvodex.tools.interfaces.ToolsClickListner;

import java.util.ArrayList;

public class ToolsMainAdapter extends RecyclerView.Adapter {
    private ArrayList<ToolsMainModel> data;
    Context context;
    private ToolsClickListner listner;

    public ToolsMainAdapter(ArrayList<ToolsMainModel> data, Context context, ToolsClickListner listner)
    {
        this.data=data;
        this.context=context;
        this.listner=listner;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Because the parent is null, the layout params set on the row's root in XML are ignored.
        View view= LayoutInflater.from(this.context).inflate(R.layout.tablelayout,null);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder=(ViewHolder)viewHolder;
        holder.headerView.setText(data.get(i).title);
        // A new inner adapter is created on every bind, and the section index i becomes its fixed
        // rowPosition.
        ToolsRecyclerViewAdapter toolsViewadapter=new ToolsRecyclerViewAdapter(data.get(i).data,context,listner,i);
        holder.recyclerView.setAdapter(toolsViewadapter);

    }

    @Override
    public int getItemCount() {
        // There is one row per section, so an empty list shows nothing.
        return data.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView headerView;
        RecyclerView recyclerView;
        public ViewHolder(View itemView)
        {
            super(itemView);
            headerView=(TextView)itemView.findViewById(R.id.header);
            // The header is made visible whatever its visibility in the layout.
            headerView.setVisibility(View.VISIBLE);
            recyclerView=(RecyclerView)itemView.findViewById(R.id.table);
            // Three columns, vertical orientation, not reversed.
            GridLayoutManager gridLayoutManager=new GridLayoutManager(itemView.getContext(),3,RecyclerView.VERTICAL,false);
            recyclerView.setLayoutManager(gridLayoutManager);
            // Tells the inner RecyclerView that adapter changes do not change its own size.
            recyclerView.setHasFixedSize(true);
        }
    }

}
