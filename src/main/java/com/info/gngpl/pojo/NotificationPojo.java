/*
 * Gson fills this notification record, which has no setters; HubTest shows the list screen
 * printing the title, and the service type after "Service : ".
 */
package com.info.gngpl.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification sent to the consumer.
 */
public class NotificationPojo {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("service_type")
    @Expose
    private String serviceType;

    /**
     * The date stays the server's text; nothing here parses or reformats it.
     */
    @SerializedName("date")
    @Expose
    private String date;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getDate() {
        return date;
    }
}
