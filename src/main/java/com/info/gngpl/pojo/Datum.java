/*
 * Gson model grouping four lists read from one JSON object: connection types, cities, societies or
 * apartments, and constituencies. Gson uses each list's generic element type to build the nested
 * objects.
 */
package com.info.gngpl.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    /**
     * Each list starts as null and stays null when its key is absent from the JSON, so callers
     * must check for null before iterating.
     */
    @SerializedName("connection_type")
    @Expose
    private List<ConnectionType> connectionType = null;
    @SerializedName("city")
    @Expose
    private List<City> city = null;
    @SerializedName("society_or_appartment")
    @Expose
    private List<SocietyOrAppartment> societyOrAppartment = null;
    @SerializedName("constituency")
    @Expose
    private List<Constituency> constituency = null;

    public List<ConnectionType> getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(List<ConnectionType> connectionType) {
        this.connectionType = connectionType;
    }

    public List<City> getCity() {
        return city;
    }

    public void setCity(List<City> city) {
        this.city = city;
    }

    public List<SocietyOrAppartment> getSocietyOrAppartment() {
        return societyOrAppartment;
    }

    public void setSocietyOrAppartment(List<SocietyOrAppartment> societyOrAppartment) {
        this.societyOrAppartment = societyOrAppartment;
    }

    public List<Constituency> getConstituency() {
        return constituency;
    }

    public void setConstituency(List<Constituency> constituency) {
        this.constituency = constituency;
    }

}
