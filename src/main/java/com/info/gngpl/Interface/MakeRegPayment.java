package com.info.gngpl.Interface;

/**
 * Callback that passes one value plus a from string to the implementer.
 */
public interface MakeRegPayment {
    public void setValues(String value, String from );
}
