// Stand-in for the app-level mapper that the data-binding compiler generates: it hands every look-up
// to the app's mapper, com.calvodex.oputils.DataBinderMapperImpl, and the mappers that one depends on.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.calvodex.oputils");
    }
}
