package androidx.databinding.library.baseAdapters;

/**
 * Integer ids of bindable property names, regenerated for this app: each id is the one that
 * com.calvodex.oputils.BR gives the same name, so a view model notifying through this class
 * reaches the bindings that read the app's ids.
 */
public class BR {
  /**
   * Id 0 is reserved for _all, which signals that every property changed at once.
   */
  public static final int _all = 0;

  public static final int recyclerVisibility = 36;

  public static final int subnetData = 40;

  public static final int summaryVisibilty = 47;
}
