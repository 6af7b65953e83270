/*
 * Immutable, serializable description of one delivery choice: a transport method, an optional time
 * window, a package count, a time group id and the product items it covers. Dates are held as
 * epoch milliseconds, with 0 standing for an absent date, and are turned back into Date objects on
 * each read.
 */
package com.selravik.kompis.mcommerce.deliveryprice;

import com.selravik.kompis.mcommerce.checkout.ProductItemHolder;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class DeliveryOption implements Serializable {
    private final List<ProductItemHolder> mProductItemHolderList;
    private final int mNumberOfPackages;
    private final String mTimeGroupId;
    private final long mToDateTime;
    private final long mFromDateTime;
    private final TransportMethod mTransportMethod;

    public DeliveryOption(final TransportMethod transportMethod, final Date fromDateTime, final Date toDateTime,
                          final int numberOfPackages, final String timeGroupId,
                          final List<ProductItemHolder> productItemHolderList) {
        mTransportMethod = transportMethod;
        // A null date is stored as 0L so the field can stay a primitive long; the getters map 0L
        // back to null.
        mFromDateTime = fromDateTime != null ? fromDateTime.getTime() : 0L;
        mToDateTime = toDateTime != null ? toDateTime.getTime() : 0L;
        mNumberOfPackages = numberOfPackages;
        mTimeGroupId = timeGroupId;
        mProductItemHolderList = productItemHolderList;
    }

    public Date getToDateTime() {
        // Builds a fresh Date from the stored millis, so changing the returned object never
        // changes this option.
        return mToDateTime != 0L ? new Date(mToDateTime) : null;
    }

    public Date getFromDateTime() {
        return mFromDateTime != 0L ? new Date(mFromDateTime) : null;
    }

    public int getNumberOfPackages() {
        return mNumberOfPackages;
    }

    public List<ProductItemHolder> getProductItemHolderList() {
        return mProductItemHolderList;
    }

    public String getTimeGroupId() {
        return mTimeGroupId;
    }

    public TransportMethod getTransportMethod() {
        return mTransportMethod;
    }

    public enum TransportMethod {
        PARCEL,
        TRUCK
    }
}
