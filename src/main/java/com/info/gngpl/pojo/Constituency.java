package com.info.gngpl.pojo;

/**
 * A constituency of the lookup lists. Datum holds these; nothing reads their fields.
 */
public class Constituency {
}
