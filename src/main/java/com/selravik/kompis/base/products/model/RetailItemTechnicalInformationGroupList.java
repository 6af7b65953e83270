package com.selravik.kompis.base.products.model;

import java.io.Serializable;

/**
 * Technical information groups of a retail item. The app reads nothing of it, so no entry is mapped and Gson skips the content.
 */
public class RetailItemTechnicalInformationGroupList implements Serializable {
}
