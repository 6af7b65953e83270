/*
 * Data-binding model exposing the favorite store's name and whether it is non-empty, read once
 * from the app configuration.
 */
package com.selravik.kompis.base.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.StringUtil;

/** Business Logic :
 * Loads Favorite store name from Cache, empty if no favorite store is available
 */
public class StoreNameViewModel extends BaseObservable {

    protected String mStoreName;

    public StoreNameViewModel() {
        loadStoreName();
    }

    /**
     * Runs once from the constructor and sends no change notification. A favorite store changed
     * later is shown only if a subclass calls this again and notifies the bindings.
     */
    protected void loadStoreName() {
        final StoreRef favStore = AppConfigManager.getInstance().getFavStore();
        // Without a favorite store, the name falls back to an empty string, so isValid reports
        // false.
        if (null != favStore){
            mStoreName = JavaUtil.safeValue(favStore.getStoreName(), "");
        }else
            mStoreName = "";
    }

    /**
     * Returns true only when the loaded name is non-empty according to StringUtil.isEmpty.
     */
    @Bindable
    public boolean isValid() {
        return !StringUtil.isEmpty(mStoreName);
    }

    @Bindable
    public String getStoreName() {
        return mStoreName;
    }
}
