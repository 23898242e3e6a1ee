/*
 * Fills a RecyclerView with one row per Wi-Fi network entry from the list given at construction.
 * Each row shows the entry's name or alias, hardware address, and signal level with channel, plus
 * a colored circle painted onto the entry's bitmap. Selected entries get gray-toned text and a
 * circle in their own color code, while unselected ones are drawn entirely in light gray. Each
 * bind measures the row and keeps a running total of row heights per position, which callers read
 * through getTotal. Every inflated row view is also kept in creation order so it can be fetched
 * later by index.
 */
package com.calvodex.wifimonitor.brain.mode_analyzer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.wifimonitor.R;

import java.util.ArrayList;
import java.util.List;

public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.RecycleViewHolder> {

    /**
     * The no-argument constructor leaves this and views null, so getItemCount and
     * onCreateViewHolder need the list constructor.
     */
    private List<wifi_network_data> wifi_networks_list;
    public  static  int width,height;
    public ArrayList<View> views;
    int total =0;
    private final SparseIntArray rowHeights = new SparseIntArray();

    public RecycleAdapter()
    { }

    public RecycleAdapter(List<wifi_network_data> wifi_networks_list ) {
        this.wifi_networks_list = wifi_networks_list;
        this.views = new ArrayList<View>();
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wifinetwork_details, parent, false);
        // Passing 0 for both specs means an unspecified size, so the row reports the width and
        // height its content wants.
        itemView.measure(0, 0); //must call measure!
        width = itemView.getMeasuredWidth();//get width
        height = itemView.getMeasuredHeight();//get height

        // Views are appended once per created holder, not once per position, so the list grows
        // with the number of holders the RecyclerView makes and its indexes follow creation order.
        views.add(itemView);
        return new RecycleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position) {
        wifi_network_data wifinetwork = wifi_networks_list.get(position);

        // The position stored as the row's tag is what the click listener below reads back.
        holder.row.setTag(Integer.valueOf(position));

        holder.itemView.measure(0,0);
        this.width=holder.itemView.getMeasuredWidth();
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // total holds the summed height of every position bound so far, each position counted once.
        int rowHeight=holder.itemView.getMeasuredHeight();
        // Subtracting the height already stored for the position keeps rebinds from counting
        // twice: binding position 3 at 120 adds 120, and rebinding it at 150 adds only 30.
        this.total=this.total+rowHeight-rowHeights.get(position,0);
        rowHeights.put(position,rowHeight);
        holder.ChannelNum.setVisibility(View.GONE);

        if (wifinetwork.getSelectedState()) {
            // The alias replaces the network name only when it is non-null and non-empty.
            if (wifinetwork.getAliasName() != null && wifinetwork.getAliasName().length() > 0)
                holder.wifinetworkname.setText(wifinetwork.getAliasName());
            else
                holder.wifinetworkname.setText(wifinetwork.getNetworkName());
            holder.wifinetworkname.setTextColor(Color.rgb(70, 70, 70));
            holder.MacAddress.setText(wifinetwork.getWifiMacAddress());
            holder.ChannelNum.setText("ch:" + wifinetwork.getChannel());
            holder.MacAddress.setTextColor(Color.rgb(150, 150, 150));
            holder.ChannelNum.setTextColor(Color.rgb(150, 150, 150));
            holder.signalStrength.setText(wifinetwork.getSignalStrength() + "dBm (CH " + wifinetwork.getChannel() + ")");
            holder.signalStrength.setTextColor(Color.rgb(100, 100, 100));
            // The circle is painted onto the entry's own bitmap on every bind, so that bitmap must
            // be mutable or Canvas throws, and the entry keeps the painted result.
            Bitmap bitmap = wifinetwork.getBitmapColor();
            Paint p = new Paint();
            p.setAntiAlias(true);
            p.setColor(wifinetwork.getColorcode());
            Canvas c = new Canvas(bitmap);
            p.setStrokeWidth(3);
            // Center and radius are all half the stored width in integer division, so a width of
            // 40 gives radius 20 centered at (20, 20), and 41 gives the same.
            c.drawCircle(wifinetwork.getBitmapWidth() / 2, wifinetwork.getBitmapWidth() / 2, wifinetwork.getBitmapWidth() / 2, p);
            holder.circleImage.setImageBitmap(bitmap);


        } else {
            if (wifinetwork.getAliasName() != null && wifinetwork.getAliasName().length() > 0)
                holder.wifinetworkname.setText(wifinetwork.getAliasName());
            else
                holder.wifinetworkname.setText(wifinetwork.getNetworkName());
            holder.wifinetworkname.setTextColor(wifinetwork.getColorcode());
            holder.MacAddress.setText(wifinetwork.getWifiMacAddress());
            holder.ChannelNum.setText("" + wifinetwork.getChannel());
            holder.wifinetworkname.setTextColor(Color.rgb(211, 211, 211));
            holder.MacAddress.setTextColor(Color.rgb(211, 211, 211));
            holder.ChannelNum.setTextColor(Color.rgb(211, 211, 211));
            holder.signalStrength.setText(wifinetwork.getSignalStrength() + "dBm (CH " + wifinetwork.getChannel() + ")");
            holder.signalStrength.setTextColor(Color.rgb(211, 211, 211));
            Bitmap bitmap = wifinetwork.getBitmapColor();
            Paint p = new Paint();
            p.setAntiAlias(true);
            p.setColor(Color.rgb(211, 211, 211));
            Canvas c = new Canvas(bitmap);
            // Here the center comes from the bitmap's own width and height rather than the entry's
            // stored width.
            c.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, p);
            holder.circleImage.setImageBitmap(bitmap);
        }


    }

    @Override
    public int getItemCount() {
        return wifi_networks_list.size();
    }

    /**
     * Looks up the row's child views once, so each bind can set them without searching the layout
     * again.
     */
    public class RecycleViewHolder extends RecyclerView.ViewHolder {
        public TextView  ChannelNum,wifinetworkname,MacAddress,signalStrength;
        public ImageView circleImage;
        public final View mView;
        public View row;
        public int totalHeight=0;
        public RecycleViewHolder(View v) {
            super(v);
            mView=v;
            wifinetworkname = (TextView) v.findViewById(R.id.wifi_network_name);
            MacAddress =(TextView)v.findViewById(R.id.MacAddress);
            ChannelNum =(TextView)v.findViewById(R.id.channelNum);
            row=v.findViewById(R.id.fullrowlistview);
            circleImage=(ImageView)v.findViewById(R.id.signalStrengthColorCode);
            signalStrength=(TextView)v.findViewById(R.id.signalStrength);
        }


    }
    class FavouriteButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The tag is unboxed to int, so a clicked view without an Integer tag throws here.
            int clickedIndex = (int) view.getTag();
            ((View) view.getParent()).findViewById(R.id.fullrowlistview).setBackgroundColor(Color.RED);
        }
    }

    /**
     * Sums only positions bound at least once, using each one's latest measured height.
     */
    public int getTotal(){
        return this.total;
    }
    /**
     * The index follows creation order from onCreateViewHolder, not adapter position; an index at
     * or past the number of holders created throws.
     */
    public View getView(int no){
        return this.views.get(no);
    }
}
