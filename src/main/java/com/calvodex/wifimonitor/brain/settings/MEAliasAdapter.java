/*
 * Shows one grid row per WifiCustomSettings with its SSID, BSSID, alias and show-me-not checkbox,
 * and lets the user edit the alias in place. getView inflates a row or reuses one, caches the
 * row's child views in a ViewHolder stored as the row's tag, and copies the current item into
 * them. The edit button and the keyboard action climb from the widget up to the row, read its
 * ViewHolder and call editAlias. editAlias switches between display and edit mode, and when
 * leaving edit mode it refuses an alias another BSSID already uses before saving. The checkbox
 * listener saves the show-me-not flag the same way: it updates first and inserts when nothing was
 * updated.
 */
package com.calvodex.wifimonitor.brain.settings;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.calvodex.wifimonitor.R;
import com.calvodex.wifimonitor.brain.custom_objects.WifiCustomSettings;
import com.calvodex.wifimonitor.brain.persistencehandler.MEPersistenceHandler;
import com.calvodex.wifimonitor.utility.MEConstants;
import com.calvodex.wifimonitor.utility.Utility;

import java.util.ArrayList;

public class MEAliasAdapter extends ArrayAdapter<WifiCustomSettings> {

    private static String logtag = "MEWifiApp";

    private final Context context;

    /**
     * getView reads items by position from this list rather than from the adapter's own item list.
     * refreshSettings keeps both lists filled with the same items.
     */
    public ArrayList<WifiCustomSettings> arrayWifiCustomSettings;

    /**
     * Activity whose grid refreshSettings points back at this adapter; while it is null that step
     * is skipped.
     */
    public MESettings pageAlias = null;

    /**
     * Per-row cache of child views plus the row's mode and bound item. It is stored as the row
     * view's tag so the shared listeners can recover it from any widget in the row.
     */
    static class ViewHolder {
        TextView textSsid;
        TextView textBssid;
        TextView textAlias;
        EditText editTextAlias;
        CheckBox checkboxShowMeNot;
        ImageButton buttonEdit;
        /**
         * True while the EditText is shown in place of the alias label; only editAlias flips it.
         */
        boolean isEditable;

        // Hold the details of the row
        WifiCustomSettings wifiCustomSettings;
    }

    public MEAliasAdapter(Context context, ArrayList<WifiCustomSettings> arrayWifiCustomSettings) {
        super(context, R.layout.row_settings, arrayWifiCustomSettings);
        this.context = context;
        this.arrayWifiCustomSettings = arrayWifiCustomSettings;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        WifiCustomSettings rowItem = null;
        // A position past the end of the list leaves rowItem null, and initializeTextViews then
        // leaves the row's views untouched. A null or invalid item yields no view at all.
        if (arrayWifiCustomSettings.size() > position) {
            rowItem = arrayWifiCustomSettings.get(position);
            if (rowItem == null) {
                return null;
            }
            if (!rowItem.validate()) {
                return null;
            }
        }

        ViewHolder viewHolder = null;
        // The listeners are attached once per inflated row. They are shared objects that find
        // their row through the tag at event time, so recycled rows need no rebinding.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.row_settings, parent, false);

            // Initialize the view holder
            viewHolder = initializeViewHolder(convertView);

            // Initialize the row;
            initializeRow(viewHolder);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.wifiCustomSettings.getSsid().equalsIgnoreCase(rowItem.getSsid());
        }

        // Rebound on every call, recycled rows included, so that edits and checkbox changes act on
        // the item now shown and not on the one the view first held.
        viewHolder.wifiCustomSettings = rowItem;

        // Initialize the text views
        initializeTextViews(viewHolder);

        // Puts the cursor after the alias text. KEYCODE_ENTER is used as the action id that
        // reaches onShowMeNotEditActionListener when the "SAVE" key is pressed.
        viewHolder.editTextAlias.setSelection(viewHolder.editTextAlias.length());
        viewHolder.editTextAlias.setImeActionLabel("SAVE", KeyEvent.KEYCODE_ENTER);

        return convertView;
    }

    private ViewHolder initializeViewHolder(View convertView) {
        // The font is loaded from assets once per inflated row and applied only to the alias
        // editor and the checkbox.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.textSsid = (TextView) convertView.findViewById(R.id.text_ssid_value);
        viewHolder.textBssid = (TextView) convertView.findViewById(R.id.text_bssid_value);
        viewHolder.editTextAlias = (EditText) convertView.findViewById(R.id.edittext_alias_value);
        viewHolder.editTextAlias.setTypeface(typeFace);
        viewHolder.textAlias = (TextView) convertView.findViewById(R.id.text_alias_value);
        viewHolder.checkboxShowMeNot = (CheckBox) convertView.findViewById(R.id.checkbox_show_me_not);
        viewHolder.checkboxShowMeNot.setTypeface(typeFace);
        viewHolder.buttonEdit = (ImageButton) convertView.findViewById(R.id.button_img_edit_alias);

        return viewHolder;
    }

    /**
     * Every new row starts in display mode, so initializeEditButton shows the pencil icon and the
     * label and hides the editor and the keyboard.
     */
    private void initializeRow(ViewHolder viewHolder) {
        // Set up the onclick handler for the button
        viewHolder.buttonEdit.setOnClickListener(onEditButtonClickListener);

        viewHolder.isEditable = false;

        // Initialize the edit button
        initializeEditButton(viewHolder);

        // Set up the onclick handler for the checkbox
        viewHolder.checkboxShowMeNot.setOnCheckedChangeListener(onShowMeNotChangeListener);

        viewHolder.editTextAlias.setOnEditorActionListener(onShowMeNotEditActionListener);
    }

    private void initializeTextViews(ViewHolder viewHolder) {
        WifiCustomSettings wifiCustomSettings = viewHolder.wifiCustomSettings;

        // With no bound item, the views keep whatever they showed before.
        if (viewHolder.wifiCustomSettings == null) {
            return;
        }

        // Set the SSID
        viewHolder.textSsid.setText(wifiCustomSettings.getSsid());

        // Set the BSSID
        viewHolder.textBssid.setText(wifiCustomSettings.getBssid());

        // Set the alias
        String strAlias = wifiCustomSettings.getAlias();
        // A null alias and an empty alias are both shown as "" in the label and the editor, so a
        // recycled row never keeps another network's alias.
        if (strAlias != null && strAlias.length() > 0) {
            viewHolder.textAlias.setText(strAlias);
            viewHolder.editTextAlias.setText(strAlias);
        } else {
            viewHolder.textAlias.setText("");
            viewHolder.editTextAlias.setText("");
        }

        // Set the show me not
        viewHolder.checkboxShowMeNot.setChecked(wifiCustomSettings.isShowMeNot());
    }

    /**
     * Makes the row's look match isEditable. In edit mode the editor replaces the label, gets
     * focus, the soft keyboard and an end cursor. In display mode the label returns and the
     * keyboard is hidden for the editor's window.
     */
    private void initializeEditButton(ViewHolder viewHolder) {
        if (viewHolder.isEditable) {
            viewHolder.buttonEdit.setImageResource(R.drawable.ic_check_black_24dp);
            viewHolder.textAlias.setVisibility(View.INVISIBLE);
            viewHolder.editTextAlias.setVisibility(View.VISIBLE);

            // Set the text to be focused initially when changing back to edit able state
            viewHolder.editTextAlias.requestFocus();
            InputMethodManager imm = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(viewHolder.editTextAlias, InputMethodManager.SHOW_IMPLICIT);
            viewHolder.editTextAlias.setSelection(viewHolder.editTextAlias.length());
        } else {
            viewHolder.buttonEdit.setImageResource(R.drawable.ic_create_black_24dp);
            viewHolder.textAlias.setVisibility(View.VISIBLE);
            viewHolder.editTextAlias.setVisibility(View.INVISIBLE);

            // Hide the software keyboard when changing back to non-editable
            InputMethodManager inputManager = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(viewHolder.editTextAlias.getWindowToken(), 0);
        }
    }

    private View.OnClickListener onEditButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The edit button sits three parent levels below the row view that carries the
            // ViewHolder tag. This depth must match the row_settings layout, or editAlias finds no
            // tag.
            View parent = (View) view.getParent();
            parent = (View) parent.getParent();
            parent = (View) parent.getParent();
            editAlias(parent);
        }
    };

    private TextView.OnEditorActionListener onShowMeNotEditActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            // The alias editor sits four levels below the row view, one level deeper than the edit
            // button.
            View parent = (View) textView.getParent();
            parent = (View) parent.getParent();
            parent = (View) parent.getParent();
            parent = (View) parent.getParent();

            editAlias(parent);
            // Returning false leaves the event unconsumed, so the editor's default action handling
            // still runs.
            return false;
        }
    };

    /**
     * Handles one press of the edit or save control. When the row is in display mode it only
     * switches to edit mode. When the row is in edit mode it checks, saves and switches back.
     */
    private void editAlias(View view) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // A missing tag means the parent walk did not land on a row view.
        if (viewHolder == null) {
            // Display a toast corresponding to this box
            Toast toast = Utility.makeCustomToast(getContext(), MEConstants.TOAST_TEXT_COULDNT_EDIT_ALIAS, Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        // Get the Wifi Custom Settings object
        WifiCustomSettings wifiCustomSettings = viewHolder.wifiCustomSettings;
        // Validation and saving happen only when leaving edit mode.
        if (viewHolder.isEditable) {
            boolean bAliasExistsAlready = false;

            /**
             * Validate the new alias name, check alias already exists for different BSSID
             */
            String newAliasName = viewHolder.editTextAlias.getText().toString().trim();
            ArrayList<WifiCustomSettings> arrayListWifiCustomSettings = new ArrayList<>();

            Cursor cursor = MEPersistenceHandler.getInstance(context).getListOfWifiCustomSettings();
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    WifiCustomSettings eachWifiCustomSettings = WifiCustomSettings.convertCursorToWifiCustomSettings(cursor);
                    if (eachWifiCustomSettings != null && eachWifiCustomSettings.validate()) {
                        String strAlias = eachWifiCustomSettings.getAlias();
                        // A stored record conflicts only if it has a non-empty alias, a different
                        // BSSID (ignoring case) and the same alias ignoring case. For example, a
                        // record for BSSID …:01 named "Home" blocks naming …:02 "home", but …:01
                        // may rename itself freely. Clearing an alias to "" never conflicts.
                        if (strAlias.length() > 0 &&
                                !eachWifiCustomSettings.getBssid().equalsIgnoreCase(viewHolder.wifiCustomSettings.getBssid()) &&
                                eachWifiCustomSettings.getAlias().equalsIgnoreCase(newAliasName)) {
                            bAliasExistsAlready = true;
                        }
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }

            // Returning before the toggle keeps the row in edit mode with the typed text, so the
            // user can correct it.
            if (bAliasExistsAlready) {
                // Display a toast corresponding to this if alias name already exist
                Utility.makeCustomToast(context, "Alias name already exist!", Toast.LENGTH_SHORT).show();
                return;
            }

            // Read the value of the edit text box and assign it to the text view
            viewHolder.textAlias.setText(newAliasName);

            // Assign it
            wifiCustomSettings.setAlias(newAliasName);
            viewHolder.wifiCustomSettings = wifiCustomSettings;

            // Modify this in persistence as well
            int nUpdateRes = MEPersistenceHandler.getInstance(getContext()).updateWifiCustomSettings(wifiCustomSettings);
            // A result of 0 is taken to mean no stored record matched, so the settings are
            // inserted instead.
            if (nUpdateRes == 0) {
                // Insert instead
                MEPersistenceHandler.getInstance(getContext()).persistWifiCustomSettings(wifiCustomSettings);
            }

            // Focus is dropped before the toggle below hides the editor and the keyboard.
            viewHolder.editTextAlias.clearFocus();
        }

        // Toggle the value
        viewHolder.isEditable = !viewHolder.isEditable;

        // Change the text view visibility and edit button state
        initializeEditButton(viewHolder);
    }

    /**
     * Also fires when initializeTextViews changes the checked state of a recycled row. The holder
     * already points at the new item by then, so the value written is that item's own flag.
     */
    private CompoundButton.OnCheckedChangeListener onShowMeNotChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Get the tag
            View rowView = (View) compoundButton.getParent();
            // The checkbox sits two parent levels below the row view, unlike the edit button at
            // three and the editor at four.
            rowView = (View) rowView.getParent();

            ViewHolder viewHolder = (ViewHolder) rowView.getTag();
            if (viewHolder == null) {
                // Display a toast corresponding to this box
                Toast toast = Utility.makeCustomToast(getContext(), MEConstants.TOAST_TEXT_COULDNT_EDIT_SHOWMENOT, Toast.LENGTH_SHORT);
                toast.show();
                return;
            }

            // Get the Wifi Custom Settings object
            WifiCustomSettings wifiCustomSettings = viewHolder.wifiCustomSettings;

            // Store whether we should show me this or not
            wifiCustomSettings.setShowMeNot(b);

            // Associate it with the viewHolder
            viewHolder.wifiCustomSettings = wifiCustomSettings;

            // Modify this in persistence as well
            int nUpdateRes = MEPersistenceHandler.getInstance(getContext()).updateWifiCustomSettings(wifiCustomSettings);
            // As in editAlias, a result of 0 from the update leads to an insert.
            if (nUpdateRes == 0) {
                // Insert instead
                MEPersistenceHandler.getInstance(getContext()).persistWifiCustomSettings(wifiCustomSettings);
            }
        }
    };

    /**
     * A null list is ignored and the current rows stay. Otherwise the adapter is emptied, every
     * item is added again in order and observers are notified. The grid on pageAlias is then
     * pointed at this adapter again.
     */
    public void refreshSettings(ArrayList<WifiCustomSettings> arrayWifiCustomSettings) {
        // Clear the list
        if (arrayWifiCustomSettings == null)
            return;

        this.arrayWifiCustomSettings = arrayWifiCustomSettings;
        clear();

        for (int i = 0; i < this.arrayWifiCustomSettings.size(); i++) {
            add(this.arrayWifiCustomSettings.get(i));
        }
        notifyDataSetChanged();
        if (pageAlias != null) {
            GridView listView = (GridView) pageAlias.findViewById(R.id.gridView);
            listView.setAdapter(this);
        }
    }
}
