/*
 * Pairs a product attachment with a PDF suffix string. Equality and hashing use both the
 * attachment and the suffix. Ordering uses only the attachment's type, so two objects that are not
 * equal can still compare as 0.
 */
package com.selravik.product;

import com.selravik.kompis.base.products.model.RetailItemCommAttachment;

public class RetailItemCommAttachmentDoc implements Comparable<RetailItemCommAttachmentDoc> {

  private final RetailItemCommAttachment mRetailItemCommAttachment;
  private final String mPdfSuffix;

  public RetailItemCommAttachmentDoc(final String pdfSuffix,
                                     final RetailItemCommAttachment retailItemCommAttachment) {
    mRetailItemCommAttachment = retailItemCommAttachment;
    mPdfSuffix = pdfSuffix;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RetailItemCommAttachmentDoc)) {
      return false;
    }

    final RetailItemCommAttachmentDoc that = (RetailItemCommAttachmentDoc) o;

    // Both getters are called without a null check, so equals expects both fields to be set.
    if (!getRetailItemCommAttachment().equals(that.getRetailItemCommAttachment())) {
      return false;
    }
    return getPdfSuffix().equals(that.getPdfSuffix());

  }

  @Override
  public int hashCode() {
    // Combines the same two fields that equals compares, using the usual 31 multiplier.
    int result = getRetailItemCommAttachment().hashCode();
    result = 31 * result + getPdfSuffix().hashCode();
    return result;
  }

  @Override
  public int compareTo(final RetailItemCommAttachmentDoc another) {
    // The suffix plays no part in ordering.
    return this.mRetailItemCommAttachment.getAttachmentType().compareTo(another.getRetailItemCommAttachment().getAttachmentType());
  }

  public String getPdfSuffix() {
    return mPdfSuffix;
  }

  public RetailItemCommAttachment getRetailItemCommAttachment() {
    return mRetailItemCommAttachment;
  }
}
