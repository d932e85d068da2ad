/*
 * Registers the app's own generated mapper when constructed, so merged lookups of the app's layout
 * ids reach it.
 */
package android.databinding;

/**
 * Stands for the class the data binding compiler generates per app: DataBindingUtil creates it and
 * it hands layout lookups to the app's mapper (and, through collectDependencies, to the others).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evdaro.networktools.DataBinderMapperImpl());
  }
}
