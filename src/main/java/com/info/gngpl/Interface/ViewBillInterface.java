package com.info.gngpl.Interface;

import java.util.ArrayList;

/**
 * Callback that hands the implementer the bills' download URLs in a single call.
 */
public interface ViewBillInterface {
    public void setValues(ArrayList<String> downloadUrls);
}
