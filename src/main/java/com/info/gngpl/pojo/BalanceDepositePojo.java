/*
 * Gson model holding a balance amount, a balance security deposit and a connection payment type.
 * Each field is bound to its snake_case JSON key by @SerializedName and marked @Expose, so it is
 * kept when Gson is set to honour only exposed fields.
 */
package com.info.gngpl.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BalanceDepositePojo {

    /**
     * The amounts are Integer rather than int, so a missing or null key leaves them null instead
     * of 0.
     */
    @SerializedName("balance_amount")
    @Expose
    private Integer balanceAmount;
    @SerializedName("balance_security_deposit")
    @Expose
    private Integer balanceSecurityDeposit;
    @SerializedName("connection_payment_type")
    @Expose
    private String connectionPaymentType;

    public Integer getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(Integer balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public Integer getBalanceSecurityDeposit() {
        return balanceSecurityDeposit;
    }

    public void setBalanceSecurityDeposit(Integer balanceSecurityDeposit) {
        this.balanceSecurityDeposit = balanceSecurityDeposit;
    }

    public String getConnectionPaymentType() {
        return connectionPaymentType;
    }

    public void setConnectionPaymentType(String connectionPaymentType) {
        this.connectionPaymentType = connectionPaymentType;
    }

}
