package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, which the data binding compiler would generate: it hands the
 * app's layouts to the app module's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.solveno.multitimer.DataBinderMapperImpl());
  }
}
