package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, normally generated: it merges the app's mapper, which in turn
 * brings in those of its libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cn.veltario.projectmanagement.DataBinderMapperImpl());
  }
}
