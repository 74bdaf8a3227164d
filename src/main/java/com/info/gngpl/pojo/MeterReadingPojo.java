/*
 * Declares an empty class with no fields or methods.
 */
package com.info.gngpl.pojo;

public class MeterReadingPojo {
}
