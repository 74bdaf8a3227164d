/*
 * Carries one registration's application, contact and address details from the parsed server reply
 * to another screen. Gson fills the fields by their @SerializedName keys, and Parcelable lets an
 * Intent carry the object. writeToParcel flattens the sixteen Strings in one fixed order, and
 * CREATOR rebuilds the object through the Parcel constructor, which reads them back in that same
 * order. Each place is stored as an id with its name beside it, as with taluka and talukaName.
 */
package com.info.gngpl.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The application that an OTP-verified registration belongs to; OtpActivity hands it to
 * ProfileActivity. A society_or_appartment of "0" means the society name is typed in
 * society_other.
 */
public class UserDataPojo implements Parcelable {

    @SerializedName("application_id")
    @Expose
    private String applicationId;

    @SerializedName("full_name")
    @Expose
    private String fullName;

    @SerializedName("contact_person")
    @Expose
    private String contactPerson;

    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;

    @SerializedName("whatsapp_number")
    @Expose
    private String whatsappNumber;

    @SerializedName("landline_number")
    @Expose
    private String landlineNumber;

    @SerializedName("house_number")
    @Expose
    private String houseNumber;

    @SerializedName("street")
    @Expose
    private String street;

    /**
     * Holds an id, with the display name in societyOrAppartmentName; under the class rule, "0"
     * points to societyOther instead.
     */
    @SerializedName("society_or_appartment")
    @Expose
    private String societyOrAppartment;

    @SerializedName("society_or_appartment_name")
    @Expose
    private String societyOrAppartmentName;

    @SerializedName("society_other")
    @Expose
    private String societyOther;

    /**
     * The id of the taluka; talukaName holds its name, and district and districtName pair up the
     * same way.
     */
    @SerializedName("taluka")
    @Expose
    private String taluka;

    @SerializedName("taluka_name")
    @Expose
    private String talukaName;

    @SerializedName("district")
    @Expose
    private String district;

    @SerializedName("district_name")
    @Expose
    private String districtName;

    @SerializedName("pincode")
    @Expose
    private String pincode;

    /**
     * Must read the Strings in exactly the order writeToParcel writes them, because a Parcel has
     * no keys. If pincode were written before districtName, the copy would get the pincode in
     * districtName and the district name in pincode. A field added to the class needs a read here
     * and a write there, at the same position.
     */
    protected UserDataPojo(Parcel in) {
        applicationId = in.readString();
        fullName = in.readString();
        contactPerson = in.readString();
        mobileNumber = in.readString();
        whatsappNumber = in.readString();
        landlineNumber = in.readString();
        houseNumber = in.readString();
        street = in.readString();
        societyOrAppartment = in.readString();
        societyOrAppartmentName = in.readString();
        societyOther = in.readString();
        taluka = in.readString();
        talukaName = in.readString();
        district = in.readString();
        districtName = in.readString();
        pincode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // readString gives back null for a null written here, so missing values survive the trip
        // as null.
        dest.writeString(applicationId);
        dest.writeString(fullName);
        dest.writeString(contactPerson);
        dest.writeString(mobileNumber);
        dest.writeString(whatsappNumber);
        dest.writeString(landlineNumber);
        dest.writeString(houseNumber);
        dest.writeString(street);
        dest.writeString(societyOrAppartment);
        dest.writeString(societyOrAppartmentName);
        dest.writeString(societyOther);
        dest.writeString(taluka);
        dest.writeString(talukaName);
        dest.writeString(district);
        dest.writeString(districtName);
        dest.writeString(pincode);
    }

    @Override
    public int describeContents() {
        // 0 because nothing flattened here is a file descriptor.
        return 0;
    }

    /**
     * Android rebuilds the object through this field, found by its name CREATOR, when it is taken
     * out of an Intent; newArray serves arrays of the type.
     */
    public static final Creator<UserDataPojo> CREATOR = new Creator<UserDataPojo>() {
        @Override
        public UserDataPojo createFromParcel(Parcel in) {
            return new UserDataPojo(in);
        }

        @Override
        public UserDataPojo[] newArray(int size) {
            return new UserDataPojo[size];
        }
    };

    public String getApplicationId() {
        return applicationId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getWhatsappNumber() {
        return whatsappNumber;
    }

    public String getLandlineNumber() {
        return landlineNumber;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getStreet() {
        return street;
    }

    public String getSocietyOrAppartment() {
        return societyOrAppartment;
    }

    public String getSocietyOrAppartmentName() {
        return societyOrAppartmentName;
    }

    public String getSocietyOther() {
        return societyOther;
    }

    public String getTaluka() {
        return taluka;
    }

    public String getTalukaName() {
        return talukaName;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getPincode() {
        return pincode;
    }
}
