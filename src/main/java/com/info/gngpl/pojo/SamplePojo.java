/*
 * Gson model of a single record with seventeen JSON-mapped fields, each bound to its snake_case
 * key by @SerializedName and marked @Expose. Every value except ipc is held as a string exactly as
 * received, including age, the year and the date fields. The getters and setters only read and
 * write the matching field.
 */
package com.info.gngpl.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SamplePojo {

    @SerializedName("fariyadi_name")
    @Expose
    private String fariyadiName;
    @SerializedName("father_name")
    @Expose
    private String fatherName;
    @SerializedName("caste")
    @Expose
    private String caste;
    /**
     * Age is kept as a string, so numeric checks or arithmetic need an explicit parse, and that
     * parse fails on non-numeric text.
     */
    @SerializedName("age")
    @Expose
    private String age;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * minor is held as a string rather than a boolean, so any test on it is a string comparison.
     */
    @SerializedName("minor")
    @Expose
    private String minor;
    @SerializedName("main_dhara")
    @Expose
    private String mainDhara;
    /**
     * ipc is declared as Object, so Gson fills it with whatever JSON shape arrives. A string
     * becomes String, a number becomes Double, an array becomes a List, and an object becomes a
     * LinkedTreeMap. Callers must check the runtime type before casting.
     */
    @SerializedName("ipc")
    @Expose
    private Object ipc;
    @SerializedName("crime_no")
    @Expose
    private String crimeNo;
    /**
     * The year is kept as text. Comparing two year strings orders them character by character, so
     * parse them first when comparing numerically.
     */
    @SerializedName("crime_year")
    @Expose
    private String crimeYear;
    /**
     * kaymi_date and crime_date stay as raw strings with no date format applied, so any parsing
     * depends on the format the server sends.
     */
    @SerializedName("kaymi_date")
    @Expose
    private String kaymiDate;
    @SerializedName("crime_date")
    @Expose
    private String crimeDate;
    @SerializedName("crime_jila_name")
    @Expose
    private String crimeJilaName;
    @SerializedName("crime_jila_city")
    @Expose
    private String crimeJilaCity;
    @SerializedName("crime_thana_name")
    @Expose
    private String crimeThanaName;
    @SerializedName("crime_thana_city")
    @Expose
    private String crimeThanaCity;

    /**
     * Returns ipc untyped and unchanged; the field comment lists the runtime types it may hold.
     */
    public Object getIpc() {
        return ipc;
    }

    public void setIpc(Object ipc) {
        this.ipc = ipc;
    }

    public String getMinor() {
        return minor;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }

    public String getFariyadiName() {
        return fariyadiName;
    }

    public void setFariyadiName(String fariyadiName) {
        this.fariyadiName = fariyadiName;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getCaste() {
        return caste;
    }

    public void setCaste(String caste) {
        this.caste = caste;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMainDhara() {
        return mainDhara;
    }

    public void setMainDhara(String mainDhara) {
        this.mainDhara = mainDhara;
    }

    public String getCrimeNo() {
        return crimeNo;
    }

    public void setCrimeNo(String crimeNo) {
        this.crimeNo = crimeNo;
    }

    public String getCrimeYear() {
        return crimeYear;
    }

    public void setCrimeYear(String crimeYear) {
        this.crimeYear = crimeYear;
    }

    public String getKaymiDate() {
        return kaymiDate;
    }

    public void setKaymiDate(String kaymiDate) {
        this.kaymiDate = kaymiDate;
    }

    public String getCrimeDate() {
        return crimeDate;
    }

    public void setCrimeDate(String crimeDate) {
        this.crimeDate = crimeDate;
    }

    public String getCrimeJilaName() {
        return crimeJilaName;
    }

    public void setCrimeJilaName(String crimeJilaName) {
        this.crimeJilaName = crimeJilaName;
    }

    public String getCrimeJilaCity() {
        return crimeJilaCity;
    }

    public void setCrimeJilaCity(String crimeJilaCity) {
        this.crimeJilaCity = crimeJilaCity;
    }

    public String getCrimeThanaName() {
        return crimeThanaName;
    }

    public void setCrimeThanaName(String crimeThanaName) {
        this.crimeThanaName = crimeThanaName;
    }

    public String getCrimeThanaCity() {
        return crimeThanaCity;
    }

    public void setCrimeThanaCity(String crimeThanaCity) {
        this.crimeThanaCity = crimeThanaCity;
    }

}
