/*
 * Gson fills this bill record, which has no setters; the amount, the month and the date stay the
 * server's text, unparsed.
 */
package com.info.gngpl.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One bill of the consumer, with the address of its PDF.
 */
public class ViewBillPojo {

    @SerializedName("bill_month")
    @Expose
    private String billMonth;

    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("bill_date")
    @Expose
    private String billDate;

    /**
     * The address of the PDF exactly as the server sent it; nothing here checks or completes it.
     */
    @SerializedName("bill_pdf")
    @Expose
    private String billPdf;

    public String getBillMonth() {
        return billMonth;
    }

    public String getAmount() {
        return amount;
    }

    public String getBillDate() {
        return billDate;
    }

    public String getBillPdf() {
        return billPdf;
    }
}
