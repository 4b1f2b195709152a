package com.miletro.miletro.widget.nineimage;

import java.io.Serializable;

/**
 * One picture of a preview pager: the big image shown, saved or shared in the preview.
 */
public class ImageInfo implements Serializable {

    private String bigImageUrl;

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
