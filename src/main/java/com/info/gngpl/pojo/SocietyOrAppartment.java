package com.info.gngpl.pojo;

/**
 * A society or apartment of the lookup lists. Datum holds these; nothing reads their fields.
 */
public class SocietyOrAppartment {
}
