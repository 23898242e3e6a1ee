/*
 * Hands the data binding framework the RecyclerViewDataBinding INSTANCE whenever a binding asks
 * this component for it.
 */
package com.calvodex.oputils.core.android.utilities;

import androidx.databinding.DataBindingComponent;

public class AppDataBindingComponent implements DataBindingComponent {

    @Override
    public RecyclerViewDataBinding getRecyclerViewDataBinding_2() {

        return RecyclerViewDataBinding.INSTANCE;
    }
}
