/*
 * Holds one filter facet: a title, its values, a key, a facet type, and enable, selected and
 * expanded flags. The four constructors fill different subsets and leave the rest null or false;
 * setters can change any field later. Equality and hash code rest only on the expanded flag, so
 * any two filters with the same flag count as equal in lists and hash-based collections.
 */
package com.selravik.kompis.base.browse.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Filter {

  private String title;
  private List<Value> values;
  private boolean enable;
  private boolean isExpanded;
  private String key;

  private boolean selected;

  private String facetType;
  public Filter(String title, List<Value> values, String key, boolean enable, boolean selected) {
    this.title = title;
    this.values = values;
    this.enable = enable;
    this.selected = selected;
    this.key = key;
  }

  /**
   * Unlike the first constructor, this one leaves key null.
   */
  public Filter(String title, ArrayList<Value> values, boolean enable, boolean selected) {
    this.title = title;
    this.values = values;
    this.enable = enable;
    this.selected = selected;
  }

  /**
   * Leaves values null and both flags false, so getValues can return null.
   */
  public Filter(String title, String key) {
    this.title = title;
    this.key = key;
  }

  public Filter(boolean isExpanded) {
    this.isExpanded = isExpanded;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null)
      return false;
    if (obj == this)
      return true;
    // Requires an exact class match, so an instance of a subclass never equals a plain Filter.
    if (this.getClass() != obj.getClass())
      return false;
    Filter tempFilter = (Filter) obj;
    if (this.isExpanded == tempFilter.isExpanded) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Hashes only isExpanded, matching equals: Objects.hash(true) is 31 + 1231 = 1262 and
    // Objects.hash(false) is 31 + 1237 = 1268.
    return Objects.hash(isExpanded);
  }

  public String getFacetType() {
    return facetType;
  }

  public String getKey() {
    return key;
  }

  public String getTitle() {
    return title;
  }
  
  public List<Value> getValues() {
    return values;
  }

  public boolean isEnable() {
    return enable;
  }
  public boolean isExpanded() {
    return isExpanded;
  }

  public boolean isSelected() {
    return selected;
  }
  public void setEnable(boolean enable) {
    this.enable = enable;
  }

  public void setExpanded(boolean expanded) {
    isExpanded = expanded;
  }

  public void setFacetType(String facetType) {
    this.facetType = facetType;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setValues(List<Value> values) {
    this.values = values;
  }

}
