/*
 * Groups the primary catalog response, the RC catalog response and a retail item communication
 * into one Persistable record, which AppCache loads and saves whole through DataPersister.
 */
package com.selravik.kompis.base;

import com.selravik.kompis.base.browse.model.CatalogListBaseResponse;
import com.selravik.kompis.base.browse.model.CatalogListNewBaseResponse;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.Persistable;

public class AppCacheInfo implements Persistable {
    private CatalogListBaseResponse mCatalogListBaseResponse;

    private CatalogListNewBaseResponse mCatalogListRCBaseResponse;

    private RetailItemCommunication mRetailItemCom;

    public CatalogListBaseResponse getCatalogListBaseResponse() {
        return mCatalogListBaseResponse;
    }

    /**
     * Returns a constant, so every instance reports the same persistable id.
     */
    @Override
    public String getPersistableId() {
        return "AppCacheInfo";
    }

    public CatalogListNewBaseResponse getmCatalogListRCBaseResponse() {
        return mCatalogListRCBaseResponse;
    }

    public void setCatalogListBaseResponse(CatalogListBaseResponse catalogListBaseResponse) {
        mCatalogListBaseResponse = catalogListBaseResponse;
    }

    public void setRetailItemCom(RetailItemCommunication retailItemCom) {
        mRetailItemCom = retailItemCom;
    }

    public void setmCatalogListRCBaseResponse(CatalogListNewBaseResponse mCatalogListRCBaseResponse) {
        this.mCatalogListRCBaseResponse = mCatalogListRCBaseResponse;
    }
}
