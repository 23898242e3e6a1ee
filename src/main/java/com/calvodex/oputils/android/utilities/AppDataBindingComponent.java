/*
 * Hands the data binding library a fresh RecyclerViewDataBinding on every request.
 */
package com.calvodex.oputils.android.utilities;

import androidx.databinding.DataBindingComponent;

public class AppDataBindingComponent implements DataBindingComponent {

    @Override public RecyclerViewDataBinding getRecyclerViewDataBinding() {
        return new RecyclerViewDataBinding();
    }
}
