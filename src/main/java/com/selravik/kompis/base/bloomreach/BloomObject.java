/*
 * Plain holder of four public string settings, assigned directly by callers and never checked.
 */
package com.selravik.kompis.base.bloomreach;

public class BloomObject {

    public String projectToken,baseUrl, authorization,appGroup;

    public BloomObject() {
    }

}
