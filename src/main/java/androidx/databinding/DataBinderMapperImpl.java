package androidx.databinding;

/**
 * The app's root mapper, created by DataBindingUtil. It joins the mapper of each module that has
 * layouts; each module mapper adds its own dependencies through collectDependencies. Module
 * mappers are named, as for feature modules, so a module that is not built resolves to no mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper("com.peldavex.store");
    addMapper("com.selravik.kompis.auth");
    addMapper("com.selravik.kompis.base");
    addMapper("com.selravik.kompis.digitalticket");
    addMapper("com.selravik.kompis.instocksubscription");
    addMapper("com.selravik.kompis.mcommerce");
    addMapper("com.selravik.kompis.shoppinglist");
    addMapper("com.selravik.kompis.taskrabbit");
    addMapper("com.selravik.product");
    addMapper("com.selravik.storeapp.scanandshop");
    addMapper("com.selravik.vision");
  }
}
