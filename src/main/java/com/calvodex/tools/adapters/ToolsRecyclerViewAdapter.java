/*
 * Fills a grid of tool items, each with an icon and a title. Each tap is reported to the listener
 * as a pair of indices. The first is the section index, fixed when the adapter is built; the
 * second is the item's current layout position in the grid.
 */
package com.calvodex.tools.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.tools.R;
import com.calvodex.tools.datamodels.ToolsRowModel;
import com.calvodex.tools.interfaces.ToolsClickListner;

import java.util.ArrayList;

public class ToolsRecyclerViewAdapter extends RecyclerView.Adapter {
    private ArrayList<ToolsRowModel> data;
    Context context;
    ToolsClickListner listener;
    int rowPosition;
    public ToolsRecyclerViewAdapter(ArrayList<ToolsRowModel> data, Context context, ToolsClickListner listener, int rowPostion)
    {
        this.data=data;
        this.context=context;
        this.listener=listener;
        // rowPosition stays the same for the lifetime of this adapter, so a section whose index
        // changes needs a new adapter.
        this.rowPosition=rowPostion;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Because the parent is null, the layout params set on the item's root in XML are ignored.
        View view= LayoutInflater.from(this.context).inflate(R.layout.tools_recyler_layout,null);
        RowViewHolder viewHolder=new RowViewHolder(view);
      return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RowViewHolder holder=(RowViewHolder)viewHolder;

        // imageId must be a drawable resource id.
        holder.image.setImageResource(data.get(i).imageId);
        holder.title.setText(data.get(i).title);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class RowViewHolder extends RecyclerView.ViewHolder
    {
        Typeface robotoRegular;
        TextView title;
        ImageView image;
        public RowViewHolder(View itemView) {
            super(itemView);
            // The font is loaded from assets once for each holder created; if the asset is
            // missing, createFromAsset throws a RuntimeException.
            robotoRegular = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/Roboto-Regular.ttf");
            image=(ImageView)itemView.findViewById(R.id.image);
            title=(TextView)itemView.findViewById(R.id.title);
            title.setTypeface(robotoRegular);
            // The listener is attached once per holder, and the position is read when the click
            // happens, so a recycled holder reports the item it currently shows.
            itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // listener must be non-null, or a tap throws a NullPointerException.
                    listener.clickedAtPosition(rowPosition,getLayoutPosition());
                }
            });
        }
    }
}
