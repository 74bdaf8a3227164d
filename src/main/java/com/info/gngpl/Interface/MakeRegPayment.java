package com.info.gngpl.Interface;

/**
 * Callback that passes the chosen payment option's id and its amount to the implementer.
 */
public interface MakeRegPayment {
    public void setValues(String mode, String amount);
}
