package com.selravik.kompis.base.products.model;

import java.io.Serializable;

/**
 * Part materials of one retail item material. The app reads nothing of it, so no entry is mapped and Gson skips the content.
 */
public class RetailItemPartMaterialList implements Serializable {
}
