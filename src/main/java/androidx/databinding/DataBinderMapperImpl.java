package androidx.databinding;

/**
 * The app's data-binding mapper, which the data-binding compiler generates and DataBindingUtil
 * loads: it merges the mappers of the app's modules (each names the modules it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.bytedance.auto.lite.base.DataBinderMapperImpl());
  }
}
