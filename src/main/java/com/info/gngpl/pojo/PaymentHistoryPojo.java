/*
 * Gson fills this payment record, and its codes stay Strings, so the mode and the status are
 * matched as text such as "2", not as numbers.
 */
package com.info.gngpl.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One payment: mode "1" online or "2" cheque; verfication_status "1" complete, "2" pending, "3" failed.
 */
public class PaymentHistoryPojo {

    @SerializedName("payment_detail")
    @Expose
    private String paymentDetail;

    @SerializedName("transaction_id")
    @Expose
    private String transactionId;

    /**
     * The amount as sent: text, not a number.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("date_time")
    @Expose
    private String dateTime;

    @SerializedName("payment_mode")
    @Expose
    private String paymentMode;

    @SerializedName("bank_name")
    @Expose
    private String bankName;

    /**
     * The JSON key is spelled "verfication_status", and the annotation has to keep that spelling
     * to match the reply. The Java field name can change freely.
     */
    @SerializedName("verfication_status")
    @Expose
    private String verficationStatus;

    public String getPaymentDetail() {
        return paymentDetail;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getAmount() {
        return amount;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getVerficationStatus() {
        return verficationStatus;
    }
}
