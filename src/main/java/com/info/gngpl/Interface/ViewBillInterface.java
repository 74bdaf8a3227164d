package com.info.gngpl.Interface;

import java.util.ArrayList;

/**
 * Callback that hands the implementer a list of strings in a single call.
 */
public interface ViewBillInterface {
    public void setValues(ArrayList<String> names);
}
