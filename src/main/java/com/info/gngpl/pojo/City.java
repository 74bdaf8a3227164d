package com.info.gngpl.pojo;

/**
 * A city of the lookup lists. Datum holds these; nothing reads their fields.
 */
public class City {
}
