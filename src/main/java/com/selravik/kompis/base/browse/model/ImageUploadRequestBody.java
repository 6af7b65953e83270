/*
 * Serializable request body holding one image string, base64 per the constructor parameter, read
 * through its getter.
 */
package com.selravik.kompis.base.browse.model;

import java.io.Serializable;

public class ImageUploadRequestBody implements Serializable {

    String imageCode;

    public ImageUploadRequestBody(String base64Image) {
        imageCode = base64Image;
    }

    public String getImageCode() {
        return imageCode;
    }
}
