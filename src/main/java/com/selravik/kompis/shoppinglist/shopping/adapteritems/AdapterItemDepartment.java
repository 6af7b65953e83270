/*
 * Adapter entry of type DEPARTMENT that carries only a store department name, stored and returned
 * exactly as given, null included.
 */
package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.shoppinglist.shopping.ShoppingListItemType;

public class AdapterItemDepartment extends AdapterItem {

    private final String mStoreDepartmentName;

    public AdapterItemDepartment(final String storeDepartmentName) {
        super(ShoppingListItemType.DEPARTMENT);
        mStoreDepartmentName = storeDepartmentName;
    }

    public String getStoreDepartmentName() {
        return mStoreDepartmentName;
    }

}
