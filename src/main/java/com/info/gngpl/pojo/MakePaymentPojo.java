/*
 * Gson fills this payment option, and every value stays a String as sent, the amount included.
 * Callers compare or convert the values themselves.
 */
package com.info.gngpl.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One connection payment option; view_status "1" shows its description.
 */
public class MakePaymentPojo {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("amount")
    @Expose
    private String amount;

    /**
     * Kept as text: callers have to match the String "1", not an int.
     */
    @SerializedName("view_status")
    @Expose
    private String viewStatus;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAmount() {
        return amount;
    }

    public String getViewStatus() {
        return viewStatus;
    }
}
