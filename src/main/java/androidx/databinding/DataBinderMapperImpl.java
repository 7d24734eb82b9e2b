/*
 * Registers the module mappers with the merged mapper, which looks bindings up in each mapper it
 * holds.
 */
package androidx.databinding;

/**
 * The app's binding mapper, which DataBindingUtil loads by this name; the data-binding compiler
 * would have written it. It merges the mappers of the modules that hold data-binding layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Registered in the constructor, so the mapper is in place before any lookup.
    addMapper(new com.dranotix.prepurchase.DataBinderMapperImpl());
  }
}
