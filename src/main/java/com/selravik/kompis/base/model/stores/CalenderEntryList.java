package com.selravik.kompis.base.model.stores;

import java.io.Serializable;

/**
 * Calendar entries of a store section's opening hours. The app reads nothing of it, so no entry is
 * mapped and Gson skips the content.
 */
public class CalenderEntryList implements Serializable {
}
