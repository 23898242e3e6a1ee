package androidx.databinding;

/**
 * Hands the generated bindings the objects whose binding adapters are instance methods. Each
 * AppDataBindingComponent overrides the getter of its own module.
 */
public interface DataBindingComponent {
  default com.calvodex.oputils.android.utilities.RecyclerViewDataBinding getRecyclerViewDataBinding() {
    return new com.calvodex.oputils.android.utilities.RecyclerViewDataBinding();
  }

  default com.calvodex.oputils.core.android.utilities.RecyclerViewDataBinding getRecyclerViewDataBinding_2() {
    return com.calvodex.oputils.core.android.utilities.RecyclerViewDataBinding.INSTANCE;
  }
}
