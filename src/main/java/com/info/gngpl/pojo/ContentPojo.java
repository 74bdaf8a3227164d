/*
 * Gson fills this content page record with a title, an HTML description and an image path. There
 * are no setters, so each field holds what the reply held, or null.
 */
package com.info.gngpl.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One content page of a connection type; the description is HTML.
 */
public class ContentPojo {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("image_syspath")
    @Expose
    private String imageSyspath;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageSyspath() {
        return imageSyspath;
    }
}
