/*
 * Gson fills this FAQ entry; HubTest expects the FAQ screen to show each title as a group and its
 * description as that group's child row.
 */
package com.info.gngpl.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One FAQ entry: the question and its answer.
 */
public class QueriesPojo {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
