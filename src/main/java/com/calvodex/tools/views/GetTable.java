/*
 * Builds a TableLayout in code: a grey header row in bold, then one row per inner list of data,
 * with every cell a padded TextView of fixed pixel width. Cells in columns flagged clickable turn
 * blue and call the listener with their data-row index, column index and text. Header cells are
 * never clickable.
 */
package com.calvodex.tools.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Builds a table of text cells under a header row. Each column is weights[i] of the screen width
 * wide; a tap on a cell of a clickable column is reported with its row and column.
 */
public class GetTable {

    public interface ClickedTableCell {
        void clickedCellAt(int row, int column, String value);
    }

    public View getTableView(ArrayList<ArrayList<String>> data, float[] weights, String[] headers, Context context,
                             boolean[] clickable, ClickedTableCell listener) {
        TableLayout table = new TableLayout(context);
        // Widths are fractions of the full screen width, not of the parent: weight 0.25 on a 1080
        // px screen gives a 270 px column.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        TableRow headerRow = new TableRow(context);
        headerRow.setBackgroundColor(Color.rgb(224, 224, 224));
        for (int column = 0; column < headers.length; column++) {
            TextView cell = cell(context, headers[column], (int) (weights[column] * screenWidth));
            cell.setTypeface(null, Typeface.BOLD);
            headerRow.addView(cell);
        }
        table.addView(headerRow);
        for (int row = 0; row < data.size(); row++) {
            TableRow tableRow = new TableRow(context);
            // The column count comes from headers, so each data row, weights and clickable need at
            // least headers.length entries; extra row entries are ignored.
            for (int column = 0; column < headers.length; column++) {
                String value = data.get(row).get(column);
                TextView cell = cell(context, value, (int) (weights[column] * screenWidth));
                if (clickable[column]) {
                    cell.setTextColor(Color.rgb(21, 101, 192));
                    // Row and column are copied into final locals for the lambda; row 0 here is
                    // the first data row, below the header.
                    final int r = row, c = column;
                    cell.setOnClickListener(v -> listener.clickedCellAt(r, c, value));
                }
                tableRow.addView(cell);
            }
            table.addView(tableRow);
        }
        return table;
    }

    private TextView cell(Context context, String text, int width) {
        TextView cell = new TextView(context);
        cell.setText(text);
        cell.setTextColor(Color.rgb(33, 33, 33));
        cell.setPadding(16, 16, 16, 16);
        cell.setLayoutParams(new TableRow.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        return cell;
    }
}
