/*
 * Builds Android table views from a list of column keys and a flat, row-major list of cell values,
 * either as a compact card preview (mode 1) or as an expanded view (any other mode).
 * createTableView sizes the columns from the screen width and replaces empty cells with a dash in
 * the caller's list. With two or more columns it then fills a TableLayout with an optional header
 * row and data rows, striped in the expanded view. With fewer than two columns it instead lists
 * cards that read the data four values at a time. A column can be drawn as a coloured progress bar
 * whose value comes from parseProgressValue. Header titles come from the shared properties table,
 * and every click listener reuses the toast field, so a new toast cancels the one still showing.
 */
package com.pelvivo.android.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Properties;

import utils.CredUtil;

/**
 * Instances act as a factory for the layouts returned by createTableView. The fields below carry
 * state from one build into the click listeners it installs, and from one call to the next.
 */
public class TableViewGridInPlugin extends View {

    // mode value of the compact preview table
    private static final int MODE_CARD_VIEW_PREVIEW = 1;

    /**
     * Shared by every header and cell click listener of every table this instance builds. Each tap
     * cancels the toast still on screen before showing a new one, so rapid taps do not queue
     * messages.
     */
    Toast toast;
    /**
     * Context given to the constructor. It is used to create every child view and to read
     * resources and font assets.
     */
    private Context context;
    /**
     * Maps column keys to display titles for the header row. The empty table from the initializer
     * is replaced in the constructor by the one CredUtil holds.
     */
    private Properties properties = new Properties();
    /**
     * Reassigned for every header cell built, so it holds the typeface of the last header.
     */
    Typeface header_font;
    /**
     * Assigned only when the single-record preview card is built.
     */
    Typeface custom_font;
    /**
     * Recomputed on each createTableView call from the screen width and then read while the cells
     * are built, so a later call overwrites it.
     */
    int width;
    int height;

    /**
     * Takes the properties table once here, and every later build reuses it.
     */
    public TableViewGridInPlugin(Context context) {
        super(context);
        this.context = context;
        properties = CredUtil.INSTANCE.getProperties();
    }

    /**
     * Builds with progress labels off, an empty label list and the header row shown. It is the
     * same as calling the full overload with false, an empty list and true.
     */
    public View createTableView(List<String> columns, List data, int mode, int headerspace) {
        return createTableView(columns, data, mode, headerspace, false, new ArrayList<>(), true);
    }

    /**
     * Returns the TableLayout when there are two or more columns, else a vertical LinearLayout of
     * cards. Cell (r, c) of data sits at index r * columns.size() + c, and the list is changed in
     * place when empty cells are replaced. A headerspace of 0 enables the progress-bar column.
     * Mode 1 is the preview, and every other value builds the expanded view.
     */
    public View createTableView(List<String> columns, List data, int mode, int headerspace, Boolean showProgressLabels, List<String> progressLabels, Boolean showColumns) {

        TableRow.LayoutParams lp;
        // Character limit for preview cell text. Longer cells are cut to header_length - 3
        // characters plus "...", so the resource must be at least 3 for the substring calls to
        // work.
        int header_length = getResources().getInteger(R.integer.header_length);
        int tablerows_padding_horizontal = 0;
        int numHeaderCols = 0;
        int totalCells = 0;
        // Number of data rows the preview shows, from 1 to 3. It stays 0 in the expanded view.
        int tabView = 0;


        // This pixel offset becomes the bottom padding of the header row and the top and bottom
        // padding of every data row, so preview and expanded rows get different spacing.
        if (mode == MODE_CARD_VIEW_PREVIEW) {
            tablerows_padding_horizontal = context.getResources().getDimensionPixelOffset(R.dimen.widget_preview_table_row_padding_vertical);
        } else {
            tablerows_padding_horizontal = context.getResources().getDimensionPixelOffset(R.dimen.widget_expanded_table_row_padding_vertical);
        }


        numHeaderCols = columns.size();

        // The preview width is the screen width minus the table's horizontal padding and the
        // card's horizontal margin, each taken on both sides. For example, a 1080 px screen with
        // 16 px padding and 24 px margin gives 1080 - 32 - 48 = 1000 px. The expanded view uses
        // the full screen width.
        if (mode == MODE_CARD_VIEW_PREVIEW) {
            width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels
                    - context.getResources().getDimension(R.dimen.widget_preview_table_padding_horizontal) * 2
                    - context.getResources().getDimension(R.dimen.widget_preview_card_margin_horizontal) * 2);
        } else {
            width = Resources.getSystem().getDisplayMetrics().widthPixels;
        }

        height = Resources.getSystem().getDisplayMetrics().heightPixels;

        // One LayoutParams object fixes the column width for every header card, header text and
        // most data cells. In the expanded view, two columns get half the width each. Three or
        // more get 5/12 each, so their total exceeds the screen width. For example, width 1080
        // with four columns gives 450 px per column, 1800 px in all. Fewer than two columns get a
        // third. The preview always gives each of its two columns half its width.
        if (mode != MODE_CARD_VIEW_PREVIEW) {
            if (columns.size() == 2) {
                lp = new TableRow.LayoutParams(width / 2, TableRow.LayoutParams.WRAP_CONTENT);
            } else if (columns.size() == 3) {
                lp = new TableRow.LayoutParams(width * 5 / 12, TableRow.LayoutParams.WRAP_CONTENT);
            } else if (columns.size() > 3) {
                lp = new TableRow.LayoutParams(width * 5 / 12, TableRow.LayoutParams.WRAP_CONTENT);
            } else {
                lp = new TableRow.LayoutParams(width / 3, TableRow.LayoutParams.WRAP_CONTENT);
            }
        } else {
            lp = new TableRow.LayoutParams(width / 2, TableRow.LayoutParams.WRAP_CONTENT);
        }

        lp.gravity = Gravity.CENTER_VERTICAL;

        // Replace empty table cells with a dash
        try {
            // The caller's list is changed in place. Any exception, such as from an unmodifiable
            // list or a null element, is swallowed and ends the loop, so cells after that point
            // keep their empty values.
            for (int i = 0; i < data.size(); i++) {
                if (((data.get(i)).toString().length() == 0)) {
                    data.set(i, "-");
                }
            }
        } catch (Exception e) {
        }


        //create table layout
        TableLayout layout = new TableLayout(context);

        layout.setNestedScrollingEnabled(true);

        // The preview table is pinned to the computed width. The expanded table wraps its content,
        // so its columns may run past the screen edge.
        if (mode == MODE_CARD_VIEW_PREVIEW) {
            layout.setLayoutParams(new LinearLayoutCompat.LayoutParams(width, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        } else {
            layout.setHorizontalScrollBarEnabled(true);
            layout.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }
        // This is the header row. It is built even when showColumns is false and is then simply
        // not added to the table.
        TableRow row = new TableRow(context);

        //fill table header
        //column count
        if (numHeaderCols >= 2) {

            int visibleCols;
            // The preview shows only the first two columns of each row, and at most three rows.
            // More than 2n cells give three rows, more than n give two, otherwise one. For
            // example, with n = 3 columns and 5 cells, 5 > 3 gives tabView = 2 and totalCells = 6,
            // one more cell than the data holds; the cellCounter < data.size() checks below absorb
            // this for text cells.
            if (mode == MODE_CARD_VIEW_PREVIEW) {
                //display header of [column name, value]
                if (data.size() > numHeaderCols * 2) {
                    tabView = 3;
                } else if (data.size() > numHeaderCols) {
                    tabView = 2;
                } else {
                    tabView = 1;
                }
                totalCells = numHeaderCols * tabView;
                visibleCols = 2;
            } else {
                // In the expanded view every cell of data is a candidate and every column is
                // shown.
                totalCells = data.size();
                visibleCols = numHeaderCols;
            }
            // With no data the bare table is returned, without even a header row.
            if (data.size() == 0) {
                return layout;
            }
            // Builds one header cell per visible column. The alignment chosen below depends on the
            // first data row's cell in the same column, read as data.get(i), so data must hold at
            // least visibleCols cells here. Only NumberFormatException is caught.
            for (int i = 0; i < visibleCols; i++) {
                CardView child = new CardView(getContext());
                child.setCardBackgroundColor(Color.TRANSPARENT);
                row.setBackgroundColor(Color.TRANSPARENT);
                child.setCardElevation(0);
                child.setRadius(0);
                child.setLayoutParams(lp);


                TextView tv = new TextView(context);

                // Preview headers start out start-aligned and expanded ones centred. The branches
                // below may replace this.
                if (mode == MODE_CARD_VIEW_PREVIEW)
                    //For Preview
                    tv.setGravity(Gravity.START);
                else {
                    tv.setGravity(Gravity.CENTER);
                }

                // For the first column, the numeric and the non-numeric branch apply the same
                // gravity, padding and text size.
                if (i == 0) {
                    try {
                        // A null cell skips the parse and takes the numeric path.
                        if (data.get(i) != null)
                            Double.valueOf(data.get(i).toString());
                        if (mode != MODE_CARD_VIEW_PREVIEW) {
                            //FOR EXPANDED VIEW
                            tv.setGravity(Gravity.CENTER_VERTICAL);
                            // This 50 px left padding lines the header up with the 50 px left
                            // padding given to expanded data cells.
                            tv.setPadding(50, 0, 0, 0);
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.widget_expanded_table_font_size));
                        } else
                            //For Preview
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.widget_preview_table_font_size));
                    } catch (NumberFormatException tNfe) {

                        if (mode != MODE_CARD_VIEW_PREVIEW) {

                            tv.setGravity(Gravity.CENTER_VERTICAL);
                            tv.setPadding(50, 0, 0, 0);
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.widget_expanded_table_font_size));
                        } else
                            //For Preview
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.widget_preview_table_font_size));
                    }
                } else {
                    try {
                        if (data.get(i) != null)
                            Double.valueOf(data.get(i).toString());
                        if (mode != MODE_CARD_VIEW_PREVIEW) {
                            //FOR EXPANDED VIEW
                            tv.setGravity(Gravity.CENTER_VERTICAL);
                            tv.setPadding(50, 0, 0, 0);
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.widget_expanded_table_font_size));

                        } else {
                            //For Preview
                            tv.setGravity(Gravity.CENTER_HORIZONTAL);
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.widget_preview_table_font_size));
                            // A preview column keyed value is start-aligned even when its first
                            // cell is numeric.
                            if (columns.get(i).equals("value"))
                                tv.setGravity(Gravity.START);
                        }
                    } catch (NumberFormatException tNfe) {
                        if (mode != MODE_CARD_VIEW_PREVIEW) {

                            tv.setGravity(Gravity.CENTER_VERTICAL);

                            try {
                                String value = data.get(i).toString();
                                String[] remove_duration = value.split(" ");
                                String first = remove_duration[0];
                                Double.valueOf(first);
                            } catch (Exception err) {
                                // Align with heading
                                tv.setGravity(Gravity.CENTER_VERTICAL);
                            }

                            tv.setPadding(50, 0, 0, 0);
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.widget_expanded_table_font_size));
                        } else {

                            // For the preview, a cell like "12 min" fails the full parse, but its
                            // first space-separated token "12" parses, so the header is centred
                            // horizontally. A cell like "up 3 days" or an empty string is
                            // start-aligned instead.
                            try {
                                String value = data.get(i).toString();
                                String[] remove_duration = value.split(" ");
                                String first = remove_duration[0];
                                Double.valueOf(first);
                                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                            } catch (Exception err) {
                                tv.setGravity(Gravity.START);
                            }

                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.widget_preview_table_font_size));
                        }
                    }
                }

                // The font is loaded from assets once per header cell.
                header_font =
                        Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
                tv.setTypeface(header_font);
                tv.setTextColor(context.getResources().getColor(R.color.text_table_header));

                // The title is the properties entry for the column key when one exists, otherwise
                // the key itself. A resulting title of exactly status is shown as Status.
                String columnTitle = properties.getProperty(columns.get(i)) != null ? properties.getProperty(columns.get(i)) : columns.get(i);
                columnTitle = Objects.equals(columnTitle, "status") ? "Status" : columnTitle;
                tv.setText(columnTitle);
                // This text size overrides the sizes set in the alignment branches above. The
                // expanded view uses the unrounded getDimension value here.
                if (mode == MODE_CARD_VIEW_PREVIEW) {
                    //For Preview
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.widget_preview_table_font_size));
                } else {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.widget_expanded_table_font_size));
                }
                // A title equal to value shows the localized value label from resources and drops
                // any left padding set above.
                if (columnTitle.equals("value")) {
                    tv.setText(R.string.widget_tableview_value_label);
                    tv.setPadding(0, 0, 0, 0);
                } else {
                    tv.setText(columnTitle);
                }
                // Header titles stay on a single line, ellipsized at the end.
                tv.setMaxLines(1);
                tv.setEllipsize(TextUtils.TruncateAt.END);

                // Only expanded headers get a tap handler. It shows the full title, which the
                // one-line ellipsis may have cut.
                if (mode != MODE_CARD_VIEW_PREVIEW) {//For Expanded View
                    // Copied into an effectively final local so the lambda can capture it.
                    String toastTitle = columnTitle;
                    tv.setOnClickListener(v -> {
                        if (toast != null) {
                            toast.cancel();
                        }
                        toast = Toast.makeText(getContext(), toastTitle, Toast.LENGTH_SHORT);
                        toast.show();
                    });
                }

                tv.setLayoutParams(lp);

                //add header textview
                child.addView(tv);
                // Set after the text view is attached, this START | CENTER_VERTICAL gravity
                // replaces whatever gravity the branches above chose for preview headers.
                if (mode == MODE_CARD_VIEW_PREVIEW) {
                    tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                }
                row.addView(child);
            }

            row.setPadding(row.getPaddingLeft(), row.getPaddingTop(), row.getPaddingRight(), tablerows_padding_horizontal);

            //fill table details
            int rowCount = 0;
            // The expanded view caps the body at 100 rows once it has more than 1000 cells. For
            // example, 5 columns and 6000 cells give rowCount 500, which is 100 rows. The preview
            // always keeps its 1 to 3 rows.
            if (totalCells > 1000 && mode != MODE_CARD_VIEW_PREVIEW) {
                rowCount = numHeaderCols * 100;
            } else {
                rowCount = totalCells;
            }


            if (showColumns)
                layout.addView(row);
            // rowNumber flips between 0 and 1 to stripe the expanded rows. cellCounter is the flat
            // index of the next cell to read from data.
            int rowNumber = 0;
            int cellCounter = 0;

            // Each pass builds one table row. j advances by the full column count, so j /
            // numHeaderCols is the row index used to pick from progressLabels.
            for (int j = 0; j < rowCount; j += numHeaderCols) {
                TableRow row1 = new TableRow(context);
                for (int i = 0; i < visibleCols; i++) {
                    // A new TextView is made for each cell slot, even when the slot becomes a
                    // progress bar or is cut short by a break.
                    final TextView s = new TextView(context);
                    // This ends a partial last row. For example, 3 columns and 7 cells in the
                    // expanded view give rows of 3, 3 and 1 cell.
                    if (cellCounter >= rowCount)
                        break;
                    if (mode != MODE_CARD_VIEW_PREVIEW) {
                        // This is the left padding for expanded cells. The text branches below
                        // keep it, and the first of them also adds 50 px on the right.
                        s.setPadding(50, 0, 0, 0);
                        s.setLineSpacing(1, (float) 1.5);

                        // A headerspace of 0 draws the last column as a progress bar and the rest
                        // as text. Any other value draws every column as text.
                        if (headerspace == 0) {
                            if (i == visibleCols - 1) {
                                CardView cardProgressIndicator = new CardView(getContext());
                                cardProgressIndicator.setPadding(0, 0, 0, 0);
                                cardProgressIndicator.setLayoutParams(lp);
                                cardProgressIndicator.setRadius(0);
                                cardProgressIndicator.setCardElevation(0);
                                // Even rows (rowNumber 0) use the light grey tint and odd rows the
                                // surface tint. The colour is applied to the card, the inner
                                // layout and the row itself.
                                if (rowNumber == 0) {
                                    cardProgressIndicator.setBackgroundColor(getResources().getColor(R.color.tint_light_grey));
                                } else {
                                    cardProgressIndicator.setBackgroundColor(getResources().getColor(R.color.tint_surface));
                                }

                                // The bar and its label sit side by side in a horizontal layout
                                // that copies the card's layout params, which are the shared lp.
                                LinearLayout layoutProgressIndicator = new LinearLayout(getContext());
                                layoutProgressIndicator.setLayoutParams(cardProgressIndicator.getLayoutParams());
                                layoutProgressIndicator.setOrientation(LinearLayout.HORIZONTAL);
                                layoutProgressIndicator.setWeightSum(1);
                                if (rowNumber == 0) {
                                    row1.setBackgroundColor(getResources().getColor(R.color.tint_light_grey));
                                    layoutProgressIndicator.setBackgroundColor(getResources().getColor(R.color.tint_light_grey));
                                } else {
                                    row1.setBackgroundColor(getResources().getColor(R.color.tint_surface));
                                    layoutProgressIndicator.setBackgroundColor(getResources().getColor(R.color.tint_surface));
                                }

                                // A cell in this column that does not parse as a double counts
                                // as 0. The bar takes the integer part, so 72.9 fills 72 of 100.
                                double finalValue = parseProgressValue(data.get(cellCounter));

                                ProgressBar progressbar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
                                progressbar.setProgress((int) (finalValue));
                                progressbar.setScaleY(3f);
                                progressbar.setScaleX(1f);
                                progressbar.setMax(100);

                                progressbar.setProgressBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.tint_grey)));
                                progressbar.setProgressBackgroundTintMode(PorterDuff.Mode.SRC);

                                // When CredUtil's appname equals the literal checked here, every
                                // bar uses the critical colour. Otherwise the colour follows the
                                // value: below 60 is clear, 60 up to but not including 80 is
                                // attention, and 80 and above is critical. For example, 59.9 is
                                // clear, 60 is attention and 80 is critical.
                                if (CredUtil.INSTANCE.appname.equals("OPUTILS")) {
                                    progressbar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.severity_critical)));

                                } else {
                                    if (finalValue < 60) {
                                        progressbar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.severity_clear)));
                                    } else if (finalValue >= 60 && finalValue < 80) {
                                        progressbar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.severity_attention)));
                                    } else {
                                        progressbar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.severity_critical)));
                                    }
                                }

                                // The bar and its label split the cell equally, each taking weight
                                // 0.5 of a weight sum of 1.
                                progressbar.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
                                layoutProgressIndicator.addView(progressbar);

                                TextView textView = new TextView(getContext());
                                // With labels on, row r shows progressLabels.get(r), so the list
                                // needs one entry per data row. Otherwise the value is printed as
                                // a double: 72.9 shows as " 72.9%" and 50 as " 50.0%".
                                if (showProgressLabels) {
                                    textView.setText(progressLabels.get(j / numHeaderCols));
                                } else {
                                    textView.setText(" " + finalValue + "%");
                                }
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.widget_expanded_table_font_size));
                                textView.setTextColor(getResources().getColor(R.color.text_primary));
                                textView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
                                textView.setGravity(Gravity.CENTER);
                                textView.setPadding(20, 0, 50, 0);

                                layoutProgressIndicator.setGravity(Gravity.CENTER_VERTICAL);
                                layoutProgressIndicator.addView(textView);

                                cardProgressIndicator.addView(layoutProgressIndicator);
                                row1.addView(cardProgressIndicator);
                            } else {
                                // This is a text cell of the expanded view when headerspace is 0.
                                // It wraps to at most two lines, is ellipsized at the end, and a
                                // tap shows the full text.
                                s.setMaxLines(2);
                                CardView cardProgressIndicator = new CardView(getContext());
                                cardProgressIndicator.setPadding(0, 0, 0, 0);
                                cardProgressIndicator.setLayoutParams(lp);
                                cardProgressIndicator.setRadius(0);
                                cardProgressIndicator.setCardElevation(0);
                                if (rowNumber == 0) {
                                    cardProgressIndicator.setBackgroundColor(getResources().getColor(R.color.tint_light_grey));
                                    row1.setBackgroundColor(getResources().getColor(R.color.tint_light_grey));
                                } else {
                                    cardProgressIndicator.setBackgroundColor(getResources().getColor(R.color.tint_surface));
                                    row1.setBackgroundColor(getResources().getColor(R.color.tint_surface));
                                }
                                s.setGravity(Gravity.CENTER_VERTICAL);
                                // Every parse path shows the same full cell text. The nested check
                                // reads only the first character, because split("") yields
                                // one-character strings; for example, "abc" gives "a", "b", "c". A
                                // null cell throws NullPointerException here, which is not caught.
                                try {
                                    Double.parseDouble(data.get(cellCounter).toString());
                                    s.setText(data.get(cellCounter).toString());
                                } catch (NumberFormatException e) {
                                    try {
                                        String value = data.get(cellCounter).toString();
                                        String[] split = value.split("");
                                        String first = split[0];
                                        Double.parseDouble(first);
                                        s.setText(data.get(cellCounter).toString());
                                    } catch (NumberFormatException e1) {
                                        s.setText(data.get(cellCounter).toString());
                                    }
                                }

                                s.setEllipsize(TextUtils.TruncateAt.END);

                                // The text is captured once, so the toast shows the whole cell
                                // even where the view ellipsizes it.
                                String toastText = s.getText().toString();
                                s.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        if (toast != null) {
                                            toast.cancel();
                                        }
                                        toast = Toast.makeText(getContext(), toastText, Toast.LENGTH_SHORT);
                                        toast.show();
                                    }
                                });
                                s.setLayoutParams(lp);
                                // Keeps the 50 px left padding from above and adds 50 px on the
                                // right.
                                s.setPadding(s.getPaddingLeft(), s.getPaddingTop(), 50, s.getPaddingBottom());
                                s.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.widget_expanded_table_font_size));
                                s.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf"));
                                s.setTextColor(getResources().getColor(R.color.text_primary));
                                cardProgressIndicator.addView(s);
                                row1.addView(cardProgressIndicator);
                            }
                        } else {
                            // With headerspace other than 0, every expanded column is a text cell.
                            // Unlike the branch above, it keeps the TextView's own layout params
                            // and adds no right padding.
                            s.setMaxLines(2);
                            CardView cardProgressIndicator = new CardView(getContext());
                            cardProgressIndicator.setLayoutParams(lp);
                            cardProgressIndicator.setPadding(0, 0, 0, 0);
                            cardProgressIndicator.setRadius(0);
                            cardProgressIndicator.setCardElevation(0);
                            if (rowNumber == 0) {
                                row1.setBackgroundColor(getResources().getColor(R.color.tint_light_grey));
                                cardProgressIndicator.setBackgroundColor(getResources().getColor(R.color.tint_light_grey));
                            } else {
                                row1.setBackgroundColor(getResources().getColor(R.color.tint_surface));
                                cardProgressIndicator.setBackgroundColor(getResources().getColor(R.color.tint_surface));
                            }
                            s.setGravity(Gravity.CENTER_VERTICAL);
                            try {
                                Double.parseDouble(data.get(cellCounter).toString());
                                s.setText(data.get(cellCounter).toString());
                            } catch (NumberFormatException e) {
                                // A cell such as "5 days" fails the full parse, so its first
                                // space-separated token is tried next. Every path still shows the
                                // whole text.
                                try {
                                    String value = data.get(cellCounter).toString();
                                    String[] remove_duration = value.split(" ");
                                    String first = remove_duration[0];
                                    Double.parseDouble(first);
                                    s.setText(data.get(cellCounter).toString());
                                } catch (NumberFormatException e1) {
                                    s.setText(data.get(cellCounter).toString());
                                }
                            }

                            s.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.widget_expanded_table_font_size));
                            s.setEllipsize(TextUtils.TruncateAt.END);

                            String toastText = s.getText().toString();
                            s.setOnClickListener(v -> {
                                if (toast != null) {
                                    toast.cancel();
                                }
                                toast = Toast.makeText(getContext(), toastText, Toast.LENGTH_SHORT);
                                toast.show();
                            });
                            s.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf"));
                            s.setTextColor(getResources().getColor(R.color.text_primary));
                            cardProgressIndicator.addView(s);
                            row1.addView(cardProgressIndicator);
                        }
                    } else {
                        // Preview rows are transparent with no striping, and only columns 0 and 1
                        // of each row are read.
                        row1.setBackgroundColor(Color.TRANSPARENT);
                        if (headerspace == 0) {
                            // With headerspace 0, a column keyed Avg, Availability or value
                            // becomes a progress bar when it is the last visible one. Every other
                            // column is plain text.
                            if (!columns.get(i).equals("Avg") && !columns.get(i).equals("Availability") && !columns.get(i).equals("value")) {
                                s.setMaxLines(1);
                                s.setEllipsize(TextUtils.TruncateAt.END);

                                // The preview may plan more cells than data holds (see tabView). A
                                // missing cell ends the row instead of being read.
                                if (cellCounter < data.size()) {
                                    CardView cardProgressIndicator = new CardView(getContext());
                                    cardProgressIndicator.setLayoutParams(lp);
                                    cardProgressIndicator.setRadius(0);
                                    cardProgressIndicator.setPadding(0, 0, 0, 0);
                                    cardProgressIndicator.setCardElevation(0);
                                    cardProgressIndicator.setCardBackgroundColor(Color.TRANSPARENT);


                                    String data1 = data.get(cellCounter).toString();
                                    s.setGravity(Gravity.CENTER_VERTICAL);
                                    try {
                                        Double.parseDouble(data.get(cellCounter).toString());
                                        s.setText(data1);

                                    } catch (NumberFormatException e) {
                                        s.setText(data1);
                                    }


                                    String title = s.getText().toString();

                                    // Only cells outside the first column of a row are cut.
                                    // Preview rows start at multiples of columns.size(), so
                                    // cellCounter % columns.size() is the column index. For
                                    // example, with header_length 20, a 25-character value in
                                    // column 1 becomes its first 17 characters plus "...".
                                    if (cellCounter % columns.size() != 0 && s.getText().length() > header_length) {
                                        String checktitle = title.substring(0, header_length - 3) + "...";
                                        title = checktitle;
                                    }

                                    s.setText(title);
                                    s.setMaxLines(1);
                                    s.setPadding(0, 0, 30, 0);
                                    s.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.widget_preview_table_font_size));
                                    s.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf"));
                                    s.setTextColor(getResources().getColor(R.color.text_primary));
                                    cardProgressIndicator.addView(s);
                                    row1.addView(cardProgressIndicator);
                                } else {
                                    break;
                                }
                            } else if (i == visibleCols - 1) {
                                CardView cardProgressIndicator = new CardView(getContext());
                                cardProgressIndicator.setPadding(0, 0, 0, 0);
                                cardProgressIndicator.setLayoutParams(lp);
                                cardProgressIndicator.setRadius(0);
                                cardProgressIndicator.setCardElevation(0);
                                cardProgressIndicator.setCardBackgroundColor(Color.TRANSPARENT);

                                LinearLayout layoutProgressIndicator = new LinearLayout(getContext());
                                layoutProgressIndicator.setLayoutParams(cardProgressIndicator.getLayoutParams());
                                layoutProgressIndicator.setWeightSum(1);

                                // The preview progress column also counts a non-numeric cell as 0.
                                // Unlike the text cells it has no cellCounter < data.size() guard.
                                double finalValue = parseProgressValue(data.get(cellCounter));

                                ProgressBar progressbar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
                                progressbar.setProgress((int) (finalValue));
                                progressbar.setScaleY(3.5f);
                                progressbar.setScaleX(1f);
                                progressbar.setMax(100);
                                progressbar.setPadding(0, 0, 20, 0);

                                progressbar.setProgressBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.tint_grey)));
                                progressbar.setProgressBackgroundTintMode(PorterDuff.Mode.SRC);

                                // Uses the same colour thresholds as the expanded bar.
                                if (CredUtil.INSTANCE.appname.equals("OPUTILS")) {
                                    progressbar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.severity_critical)));

                                } else {
                                    if (finalValue < 60) {
                                        progressbar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.severity_clear)));
                                    } else if (finalValue >= 60 && finalValue < 80) {
                                        progressbar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.severity_attention)));
                                    } else {
                                        progressbar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.severity_critical)));
                                    }
                                }
                                // With two visible columns, i is 1 here, so the bar takes weight
                                // 0.6 and the label the remaining 0.4 of the weight sum.
                                if (i == 2)
                                    progressbar.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.3f));
                                else
                                    progressbar.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f));
                                layoutProgressIndicator.addView(progressbar);
                                layoutProgressIndicator.setPadding(0, 0, 0, 0);

                                TextView textView = new TextView(getContext());
                                textView.setSingleLine(true);
                                textView.setEllipsize(TextUtils.TruncateAt.END);
                                // Follows the same per-row label rule as the expanded bar, but on
                                // a single ellipsized line.
                                if (showProgressLabels) {
                                    textView.setText(progressLabels.get(j / numHeaderCols));
                                } else {
                                    textView.setText(" " + finalValue + "%");
                                }
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.widget_preview_table_font_size));
                                textView.setTextColor(getResources().getColor(R.color.text_primary));
                                textView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.4f));
                                textView.setGravity(Gravity.CENTER_VERTICAL);
                                layoutProgressIndicator.setGravity(Gravity.CENTER_VERTICAL);
                                layoutProgressIndicator.addView(textView);

                                cardProgressIndicator.addView(layoutProgressIndicator);
                                row1.addView(cardProgressIndicator);
                            } else {

                                // Reached when column 0 is keyed Avg, Availability or value. That
                                // column is shown as text and cut whenever it exceeds
                                // header_length, without the column check used above.
                                s.setMaxLines(1);
                                s.setEllipsize(TextUtils.TruncateAt.END);

                                if (cellCounter < data.size()) {
                                    CardView cardProgressIndicator = new CardView(getContext());
                                    cardProgressIndicator.setLayoutParams(lp);
                                    cardProgressIndicator.setRadius(0);
                                    cardProgressIndicator.setPadding(0, 0, 0, 0);
                                    cardProgressIndicator.setCardElevation(0);
                                    cardProgressIndicator.setCardBackgroundColor(Color.TRANSPARENT);


                                    String data1 = data.get(cellCounter).toString();
                                    try {
                                        s.setGravity(Gravity.CENTER_VERTICAL);
                                        Double.parseDouble(data.get(cellCounter).toString());
                                        s.setText(data1);
                                    } catch (NumberFormatException e) {
                                        s.setText(data1);
                                        s.setGravity(Gravity.CENTER_VERTICAL);
                                    }


                                    s.setMaxLines(1);

                                    String title = s.getText().toString();

                                    if (s.getText().length() > header_length) {
                                        String checktitle = title.substring(0, header_length - 3) + "...";
                                        title = checktitle;
                                    }

                                    s.setText(title);
                                    s.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.widget_preview_table_font_size));
                                    s.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf"));
                                    s.setTextColor(getResources().getColor(R.color.text_primary));
                                    cardProgressIndicator.addView(s);
                                    row1.addView(cardProgressIndicator);
                                } else {
                                    break;
                                }


                            }
                        } else {
                            // With headerspace other than 0, every preview column is text, guarded
                            // against missing cells like the branches above.
                            if (cellCounter < data.size()) {
                                CardView cardProgressIndicator = new CardView(getContext());
                                cardProgressIndicator.setLayoutParams(lp);
                                cardProgressIndicator.setRadius(0);
                                cardProgressIndicator.setPadding(0, 0, 0, 0);
                                cardProgressIndicator.setCardElevation(0);
                                cardProgressIndicator.setCardBackgroundColor(Color.TRANSPARENT);


                                String data1 = data.get(cellCounter).toString();
                                s.setGravity(Gravity.CENTER_VERTICAL);
                                try {
                                    Double.parseDouble(data.get(cellCounter).toString());
                                    s.setText(data1);
                                } catch (NumberFormatException e) {
                                    s.setText(data1);

                                    // Align with heading
                                    try {
                                        String value = data.get(cellCounter).toString();
                                        String[] remove_duration = value.split(" ");
                                        String first = remove_duration[0];
                                        Double.parseDouble(first);
                                        s.setText(data.get(cellCounter).toString());
                                    } catch (NumberFormatException err) {
                                        s.setText(data.get(cellCounter).toString());
                                        s.setGravity(Gravity.CENTER_VERTICAL);
                                    }
                                }

                                s.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.widget_preview_table_font_size));

                                String title = s.getText().toString();

                                // Cuts only cells outside columns 0 and 2 that exceed
                                // header_length by more than 10 characters, and then cuts them to
                                // header_length characters in all. For example, with header_length
                                // 20 a 31-character value becomes 17 characters plus "...", while
                                // a 30-character value is left to the one-line ellipsis.
                                if (cellCounter % columns.size() != 0 && cellCounter % columns.size() != 2 && s.getText().length() - header_length > 10) {
                                    String checktitle = title.substring(0, header_length - 3) + "...";
                                    title = checktitle;
                                }
                                s.setText(title);
                                s.setMaxLines(1);
                                s.setEllipsize(TextUtils.TruncateAt.END);
                                s.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf"));
                                s.setPadding(0, 0, 30, 0);
                                s.setTextColor(getResources().getColor(R.color.text_primary));
                                cardProgressIndicator.addView(s);
                                row1.addView(cardProgressIndicator);
                            } else {
                                break;
                            }
                        }
                    }
                    // Advanced only after a cell is built. A break above leaves it unchanged.
                    cellCounter++;
                }
                // For example, with 4 columns a preview row reads cells 0 and 1, leaving
                // cellCounter at 2. Adding 4 - 2 moves it to 4, the start of the next row.
                if (mode == MODE_CARD_VIEW_PREVIEW) {
                    // skip the cells of the columns the preview does not show
                    cellCounter = cellCounter + numHeaderCols - visibleCols;
                }
                // Flips the stripe colour for the next row.
                rowNumber = (rowNumber == 0) ? 1 : 0;
                row1.setPadding(row1.getPaddingLeft(), tablerows_padding_horizontal, row1.getPaddingRight(), tablerows_padding_horizontal);
                layout.addView(row1);

            }
            return layout;
        } else {
            // With fewer than two columns, data is read as records of four cells. Index 1 is shown
            // first, index 0 second, and indexes 2 and 3 as the receive and transmit values.
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            linearLayout.setPadding(0, 0, 14, 0);

            if (mode != MODE_CARD_VIEW_PREVIEW) {
                // Builds one card per four-cell record, each followed by a 1 px grey divider.
                // data.size() must be a multiple of 4, because a short last record throws an
                // uncaught IndexOutOfBoundsException. Empty data gives an empty layout.
                for (int i = 0; i < data.size(); i = i + 4) {
                    CardView cardView = new CardView(context);
                    cardView.setRadius(0);
                    cardView.setCardElevation(0);

                    LinearLayout expandedLayout = new LinearLayout(context);
                    expandedLayout.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    expandedLayout.setOrientation(LinearLayout.VERTICAL);


                    View view = new View(context);
                    view.setBackgroundColor(getResources().getColor(R.color.tint_grey));
                    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

                    TextView device = new TextView(context);
                    TextView title = new TextView(context);
                    TextView ds = new TextView(context);
                    device.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.widget_expanded_table_font_size));
                    ds.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.widget_expanded_table_font_size));
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.widget_expanded_table_font_size));
                    device.setPadding(14, 20, 14, 20);
                    ds.setPadding(14, 20, 14, 20);
                    title.setPadding(14, 20, 14, 20);

                    // The font is loaded once per record and shared by its three text views.
                    Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
                    device.setTypeface(font);
                    ds.setTypeface(font);
                    title.setTypeface(font);

                    device.setTextColor(getResources().getColor(R.color.text_primary));
                    ds.setTextColor(getResources().getColor(R.color.text_primary));
                    title.setTextColor(getResources().getColor(R.color.text_secondary));


                    device.setText((data.get(i + 1)).toString());
                    ds.setText((data.get(i)).toString());
                    // The expanded view uses fixed English labels here, while the preview reads
                    // both labels from string resources.
                    title.setText("Receive: " + (data.get(i + 2)).toString() + " | Transmit: " + (data.get(i + 3)).toString());

                    device.setMaxLines(2);
                    device.setLineSpacing(1, (float) 1.5);
                    device.setEllipsize(TextUtils.TruncateAt.END);
                    title.setGravity(Gravity.START);

                    expandedLayout.addView(device);
                    expandedLayout.addView(ds);
                    expandedLayout.addView(title);

                    cardView.addView(expandedLayout);
                    // Adds the card's shadow padding on every platform version, so cards look the
                    // same across versions.
                    cardView.setUseCompatPadding(true);
                    cardView.setLayoutParams(new RecyclerView.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    ));

                    linearLayout.addView(cardView);
                    linearLayout.addView(view);

                }
            } else {
                // The preview shows only the first record. It needs at least two cells, because
                // data.get(1) and data.get(0) are read outside any try.
                CardView cardView = new CardView(context);
                cardView.setRadius(0);
                cardView.setCardElevation(0);

                LinearLayout expandedLayout = new LinearLayout(context);
                expandedLayout.setLayoutParams(
                        new LinearLayoutCompat.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        )
                );
                expandedLayout.setOrientation(LinearLayout.VERTICAL);

                TextView exp_widget_device_value = new TextView(context);
                // The interface line is fixed to the computed preview width.
                exp_widget_device_value.setLayoutParams(new LinearLayoutCompat.LayoutParams(width, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
                TextView exp_widget_date = new TextView(context);
                TextView exp_widget_duration_text = new TextView(context);

                exp_widget_device_value.setGravity(Gravity.START);
                exp_widget_date.setGravity(Gravity.START);
                exp_widget_duration_text.setGravity(Gravity.START);

                exp_widget_device_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.widget_preview_table_font_size));
                exp_widget_date.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.widget_preview_table_font_size));
                exp_widget_duration_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.widget_preview_table_font_size));

                exp_widget_device_value.setPadding(0, 30, 0, 90);
                exp_widget_date.setPadding(0, 0, 0, 90);
                exp_widget_duration_text.setPadding(0, 0, 0, 30);

                custom_font = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");

                exp_widget_device_value.setTypeface(custom_font);
                exp_widget_date.setTypeface(custom_font);
                exp_widget_duration_text.setTypeface(custom_font);

                exp_widget_device_value.setTextColor(getResources().getColor(R.color.text_primary));
                exp_widget_date.setTextColor(getResources().getColor(R.color.text_primary));
                exp_widget_duration_text.setTextColor(getResources().getColor(R.color.text_secondary));
                String interfaceName = data.get(1).toString();
                // Names longer than 45 characters keep their first 44 characters plus "...". For
                // example, a 50-character name shows as 47 characters.
                if (interfaceName.length() > 45) {
                    String checktitle = interfaceName.substring(0, 45 - 1) + "...";
                    interfaceName = checktitle;
                }
                exp_widget_device_value.setText(interfaceName);
                exp_widget_date.setText(data.get(0).toString());

                // Any failure while building this line, such as data with fewer than four cells,
                // leaves the line empty while the card is still shown.
                try {
                    exp_widget_duration_text.setText(
                            context.getResources().getString(R.string.receive) +
                                    " : " +
                                    (data.get(2)).toString() +
                                    " | " +
                                    context.getResources().getString(R.string.widget_tableview_transmit_text) +
                                    " : " +
                                    (data.get(3)).toString());
                } catch (Exception ignored) {

                }

                expandedLayout.addView(exp_widget_device_value);
                expandedLayout.addView(exp_widget_date);
                expandedLayout.addView(exp_widget_duration_text);

                cardView.addView(expandedLayout);

                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                cardView.setBackgroundColor(Color.TRANSPARENT);
                cardView.setLayoutParams(layoutParams);
                linearLayout.addView(cardView);
            }

            return linearLayout;
        }
    }

    /**
     * Converts a cell to a bar value through its string form. "85" gives 85.0, while "85 %" or "-"
     * (the dash that replaces empty cells) gives 0. A null cell throws NullPointerException, which
     * is not caught.
     */
    private static double parseProgressValue(Object cell) {
        try {
            return Double.parseDouble(cell.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
