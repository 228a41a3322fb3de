package androidx.databinding;

/**
 * The app's merged binder mapper, the class the Android build generates for the application module
 * and that DataBindingUtil creates as its sMapper. It adds the app module's mapper, whose
 * collectDependencies brings in the library modules' mappers. The feature modules (author, immerse,
 * personal, capture, search, main) are added at start-up by lite.init.DataBindingInitTask, which
 * reaches DataBindingUtil.sMapper and MergedDataBinderMapper.mMappers by reflection.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.bytedance.auto.lite20.DataBinderMapperImpl());
  }
}
