package com.selravik.product.event;

/**
 * Posted on the event bus when a product document (a PDF) is chosen, for the product page to
 * download it.
 */
public class OpenPDFEvent {

    public final String pdfUrl;

    public OpenPDFEvent(final String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }
}
