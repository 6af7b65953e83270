package com.selravik.kompis.base.util;

import android.text.style.URLSpan;
import android.view.View;

/**
 * A link that opens in a browser tab of the app instead of leaving it.
 */
public class IkeaUrlSpan extends URLSpan {

    public IkeaUrlSpan(final String url) {
        super(url);
    }

    @Override
    public void onClick(final View widget) {
        ChromeCustomTabsHelper.openUrl(widget.getContext(), getURL());
    }
}
