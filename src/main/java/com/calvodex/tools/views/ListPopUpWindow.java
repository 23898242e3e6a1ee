/*
 * Shows a full-screen popup with a searchable list of strings and a toolbar whose back arrow
 * closes it. The constructor inflates the layout and shows the popup centered over the given view.
 * It then wires a vertical RecyclerView to a SnmpListAdapter, styles the title, and attaches a
 * watcher to the search field that pushes a filtered copy of listData into the adapter on every
 * edit. listData holds the unfiltered list, so both setData and clearing the search restore the
 * adapter from it.
 */
package com.calvodex.tools.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.tools.R;
import com.calvodex.tools.adapters.SnmpListAdapter;
import com.calvodex.tools.interfaces.Setfunctions;

import java.util.ArrayList;

public class ListPopUpWindow {

    /**
     * Root view of the popup content; stays null when the constructor gets a null context or
     * inflater, as do popupWindow and popupAdapter.
     */
    public View layout_2;
    public PopupWindow popupWindow;
    public SnmpListAdapter popupAdapter;
    /**
     * Full unfiltered list that each search pass filters from; replaced by setData.
     */
    private ArrayList<String> listData;

    public ListPopUpWindow(Context context, View view, ArrayList<String> data, Setfunctions setfunctions, String title) {

        if (context != null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                // Passing false for attachToRoot uses the parent only for layout params, because
                // the PopupWindow becomes the real host of the view.
                layout_2 = inflater.inflate(R.layout.snmp_showlist, (ViewGroup) view, false);
                popupWindow = new PopupWindow(layout_2, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                popupWindow.setAnimationStyle(0);
                popupWindow.setContentView(layout_2);
                // Being focusable lets the search field inside the popup take keyboard input and
                // lets back dismiss the popup.
                popupWindow.setFocusable(true);
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                popupWindow.update();

                RecyclerView lisrecycler = layout_2.findViewById(R.id.recycler_view);
                LinearLayoutManager llmanager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                lisrecycler.setLayoutManager(llmanager);

                listData = data;
                popupAdapter = new SnmpListAdapter(listData, context, setfunctions);
                lisrecycler.setAdapter(popupAdapter);

                Typeface typeface = ResourcesCompat.getFont(context, R.font.roboto_medium);
                SpannableString spannableString = new SpannableString(title);
                // The span runs from 0 to the title length, so the whole title is drawn in
                // roboto_medium; inclusive-inclusive flags also cover text inserted at either end.
                spannableString.setSpan(new CustomTypefaceSpan("", typeface),
                        0, spannableString.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                Toolbar toolbar = layout_2.findViewById(R.id.tool_bar);
                toolbar.setPaddingRelative(0, 0, 0, 0);
                toolbar.setTitleTextColor(context.getResources().getColor(R.color.theme_text));
                toolbar.setTitle(spannableString);
                toolbar.setNavigationIcon(context.getResources().getDrawable(R.drawable.ic_arrow_back, null));
                toolbar.setNavigationOnClickListener(v -> popupWindow.dismiss());

                RobotoEditText searchview = layout_2.findViewById(R.id.searchView);
                searchview.clearFocus();
                searchview.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String filter = editable.toString();

                        // Empty text removes the clear icon and shows the whole list; any other
                        // text shows the icon and only the matches.
                        if (!filter.equals("")) {
                            searchview.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                                    context.getResources().getDrawable(R.drawable.textfield_closeimage), null);
                            ArrayList<String> filtereddata = new ArrayList<>();
                            for (int i = 0; i < listData.size(); i++) {
                                String item = listData.get(i);
                                // Matching is a case-insensitive substring test: with filter
                                // "eth", "Eth0" becomes "ETH0", which contains "ETH", so it is
                                // kept, in its original order.
                                if (item.toUpperCase().contains(filter.toUpperCase())) {
                                    filtereddata.add(item);
                                }
                            }
                            popupAdapter.setData(filtereddata);
                        } else {
                            searchview.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                                    null, null);
                            popupAdapter.setData(listData);
                        }
                    }
                });
            }
        }
    }

    /**
     * Replaces the full list and shows all of it, whatever text is in the search field; it needs
     * the constructor to have built popupAdapter, which does not happen with a null context.
     */
    public void setData(ArrayList<String> data) {
        listData = data;
        popupAdapter.setData(listData);
    }
}
