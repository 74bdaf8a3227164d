/*
 * Gson fills this record with a single image path, read from the key "image_path_sys", for one
 * slider page.
 */
package com.info.gngpl.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One image of the home slider.
 */
public class SliderImagePojo {

    @SerializedName("image_path_sys")
    @Expose
    private String imagePathSys;

    public String getImagePathSys() {
        return imagePathSys;
    }
}
