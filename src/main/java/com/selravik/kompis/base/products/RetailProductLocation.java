package com.selravik.kompis.base.products;

/**
 * Something that can be found at an aisle and location in a store: a retail item or one of its
 * packages.
 */
public interface RetailProductLocation {

    String getAisle();

    void setAisle(String aisle);

    String getLocation();

    void setLocation(String location);
}
