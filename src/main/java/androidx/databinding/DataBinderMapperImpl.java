package androidx.databinding;

/**
 * The app's root mapper, created by DataBindingUtil. It joins the mapper of each module that has
 * layouts; each module mapper adds its own dependencies through collectDependencies. Module
 * mappers are named, as for feature modules, so a module that is not built resolves to no mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper("com.peldavex.store.DataBinderMapperImpl");
    addMapper("com.selravik.kompis.auth.DataBinderMapperImpl");
    addMapper("com.selravik.kompis.base.DataBinderMapperImpl");
    addMapper("com.selravik.kompis.digitalticket.DataBinderMapperImpl");
    addMapper("com.selravik.kompis.instocksubscription.DataBinderMapperImpl");
    addMapper("com.selravik.kompis.mcommerce.DataBinderMapperImpl");
    addMapper("com.selravik.kompis.shoppinglist.DataBinderMapperImpl");
    addMapper("com.selravik.kompis.taskrabbit.DataBinderMapperImpl");
    addMapper("com.selravik.product.DataBinderMapperImpl");
    addMapper("com.selravik.storeapp.scanandshop.DataBinderMapperImpl");
    addMapper("com.selravik.vision.DataBinderMapperImpl");
  }
}
