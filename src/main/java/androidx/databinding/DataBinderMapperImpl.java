package androidx.databinding;

/** DataBindingUtil instantiates this class by name (normally generated into the app); it merges the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lanletia.DataBinderMapperImpl());
    }
}
