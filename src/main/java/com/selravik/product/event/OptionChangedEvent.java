package com.selravik.product.event;

import com.selravik.kompis.base.products.model.ItemRef;

/**
 * Posted on the event bus when another variant of the product is chosen, for the product page to
 * load it.
 */
public class OptionChangedEvent {

    public final ItemRef itemRef;

    public OptionChangedEvent(final ItemRef itemRef) {
        this.itemRef = itemRef;
    }
}
