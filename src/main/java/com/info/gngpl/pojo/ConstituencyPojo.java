/*
 * Gson fills a constituency record from the server's JSON by the @SerializedName keys; there are
 * no setters, so the getters return only what was parsed, and a key absent from the reply leaves
 * its field null.
 */
package com.info.gngpl.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A constituency with the taluka and district it lies in.
 */
public class ConstituencyPojo {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("taluka_id")
    @Expose
    private String talukaId;

    @SerializedName("taluka_name")
    @Expose
    private String talukaName;

    /**
     * The id comes from the key "districts_id", while the name comes from "district_name".
     */
    @SerializedName("districts_id")
    @Expose
    private String districtsId;

    @SerializedName("district_name")
    @Expose
    private String districtName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTalukaId() {
        return talukaId;
    }

    public String getTalukaName() {
        return talukaName;
    }

    public String getDistrictsId() {
        return districtsId;
    }

    public String getDistrictName() {
        return districtName;
    }
}
