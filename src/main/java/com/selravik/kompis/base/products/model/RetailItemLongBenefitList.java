package com.selravik.kompis.base.products.model;

import java.io.Serializable;

/**
 * Long benefit texts of a retail item. The app reads nothing of it, so no entry is mapped and Gson skips the content.
 */
public class RetailItemLongBenefitList implements Serializable {
}
