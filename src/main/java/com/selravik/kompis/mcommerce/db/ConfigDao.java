package com.selravik.kompis.mcommerce.db;

import androidx.lifecycle.LiveData;

/**
 * Access to the stored m-commerce configuration, one row per retail and language code.
 */
public interface ConfigDao {

    /**
     * A row with the same codes is replaced.
     */
    void save(MComConfigHolder config);

    void delete(MComConfigHolder config);

    void updateCheckoutTimerValue(String retailCode, String languageCode, long checkoutTimeoutValue);

    /**
     * Emits null when there is no row for the codes.
     */
    LiveData<MComConfigHolder> get(String retailCode, String languageCode);
}
