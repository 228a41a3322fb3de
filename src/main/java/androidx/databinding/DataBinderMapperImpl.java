package androidx.databinding;

/**
 * The app's data-binding mapper, which the data-binding compiler generates and DataBindingUtil
 * loads: it merges the mappers of the app's modules (each names the modules it depends on). The app
 * module's mapper (lite20) brings in the library modules; the feature modules (author, immerse,
 * personal, capture, search, main) are added at start-up by lite.init.DataBindingInitTask, which
 * reaches DataBindingUtil.sMapper and MergedDataBinderMapper.mMappers by reflection.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.bytedance.auto.lite20.DataBinderMapperImpl());
    addMapper(new com.bytedance.auto.lite.base.DataBinderMapperImpl());
    addMapper(new com.bytedance.auto.lite.user.DataBinderMapperImpl());
  }
}
