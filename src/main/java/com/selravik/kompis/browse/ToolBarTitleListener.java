package com.selravik.kompis.browse;

/**
 * Implemented by the browse host: its child screens pass up the title to show in its toolbar.
 */
public interface ToolBarTitleListener {

    void onBrowseSelected(String title);
}
