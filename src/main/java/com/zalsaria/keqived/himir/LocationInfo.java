/*
 * Carries one location result, which may be a positioning fix, a search suggestion or an error, as
 * a Parcelable bean that can be passed between Android components. Three constructors map those
 * sources, and each fills only the fields its source provides, leaving the rest at their defaults.
 * writeToParcel and the Parcel constructor must keep the same field order so a round trip through
 * CREATOR restores every field. equals, isInValid and isSameCity judge results by coordinates,
 * city, cityCode and street, not by every field.
 */
package com.zalsaria.keqived.himir;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.Objects;

import StringCipher.StringDecoder;

/**
 * 封装返回的定位结果
 */
public class LocationInfo implements Parcelable {


    /**
     * isInValid treats 0 as missing, so a real 0.0 coordinate also marks the result invalid.
     */
    private double latitude;//纬度
    private double longitude;//经度

    /**
     * The fix and Parcel constructors overwrite this default; the suggestion and error
     * constructors leave it as initialized here.
     */
    private String country = StringDecoder.decode(new byte[]{}, new byte[]{});//国家
    private String countryCode;//国家码
    private String province;//省份
    private String city;//城市
    /**
     * For suggestion results this holds city and district joined together rather than a separate
     * code.
     */
    private String cityCode;//城市编码
    private String district;//县
    private String street;//街道
    private String streetNum;//门牌号
    private String addressDetail;//完整地址

    private String coorType;//坐标类型

    /**
     * Set only by the suggestion constructor and the Parcel constructor; null otherwise.
     */
    private String uid;

    /**
     * Stays 0 unless set by the error constructor, a setter or a Parcel; the fix constructor
     * copies no error code.
     */
    private int errorCode;
    private String errorMsg;

    /**
     * Leaves every field at its default except country, which takes its initializer; values then
     * come from the setters.
     */
    public LocationInfo() {
    }


    /**
     * Two results are equal when both coordinates match, whatever their other fields hold;
     * otherwise city, cityCode and street must all match. Example: the same city, cityCode and
     * street at different coordinates count as equal, and so do two different streets at identical
     * coordinates.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LocationInfo locationInfo = (LocationInfo) o;
        // 坐标相同，或城市、城市编码、街道都相同，即视为相等
        if (Double.compare(locationInfo.latitude, latitude) == 0
                && Double.compare(locationInfo.longitude, longitude) == 0) return true;
        // Reached only when the coordinates differ; Objects.equals is null-safe, so two null
        // values count as matching.
        if (!Objects.equals(city, locationInfo.city)) return false;
        if (!Objects.equals(cityCode, locationInfo.cityCode)) return false;
        return Objects.equals(street, locationInfo.street);
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCoorType() {
        return coorType;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDistrict() {
        return district;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getUid() {
        return uid;
    }

    /**
     * 城市信息是否有用
     *
     * @return true 无效
     */
    public boolean isInValid() {
        // Returns true when the result is unusable: an empty or null city or cityCode, or either
        // coordinate exactly 0. An object from the error constructor always returns true, since
        // its city is null and its coordinates are 0.
        return TextUtils.isEmpty(city) || TextUtils.isEmpty(cityCode) || longitude == 0 || latitude == 0;
    }

    /**
     * 是否相同城市
     *
     * @param info 目标信息对象
     * @return true 相等
     */
    public boolean isSameCity(LocationInfo info) {
        // Compares city names only; info must not be null, and TextUtils.equals treats two null
        // cities as the same city.
        return TextUtils.equals(getCity(), info.getCity());
    }


    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Interleaves StringDecoder results with every field except uid, quoting each string value
        // with a trailing apostrophe and ending with a brace.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + latitude +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + longitude +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + country + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + countryCode + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + province + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + city + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + cityCode + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + district + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + street + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + streetNum + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + addressDetail + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + coorType + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes two doubles, eleven strings, one int and one string; the Parcel constructor must
        // read in exactly this order or later fields receive the wrong values. flags is not used.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.country);
        dest.writeString(this.countryCode);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.cityCode);
        dest.writeString(this.district);
        dest.writeString(this.street);
        dest.writeString(this.streetNum);
        dest.writeString(this.addressDetail);
        dest.writeString(this.coorType);
        dest.writeString(this.uid);
        dest.writeInt(this.errorCode);
        dest.writeString(this.errorMsg);
    }

    /**
     * Copies the coordinates and address fields from the fix; uid and errorMsg stay null and
     * errorCode stays 0.
     */
    public LocationInfo(BDLocation bdLocation) {

        this.latitude = bdLocation.getLatitude();
        this.longitude = bdLocation.getLongitude();
        this.country = bdLocation.getCountry();
        this.countryCode = bdLocation.getCountryCode();
        this.province = bdLocation.getProvince();
        this.city = bdLocation.getCity();
        this.cityCode = bdLocation.getCityCode();
        this.district = bdLocation.getDistrict();
        this.street = bdLocation.getStreet();
        this.streetNum = bdLocation.getStreetNumber();
        this.addressDetail = bdLocation.getAddrStr();
        this.coorType = bdLocation.getCoorType();
    }

    /**
     * Builds a result from a search suggestion; province, countryCode, streetNum and coorType stay
     * null, and country keeps its initial value.
     */
    public LocationInfo(SuggestionResult.SuggestionInfo info) {

        this.uid = info.uid;
        this.city = info.city;
        // Joins the two strings, so city "A" with district "B" gives "AB"; a null part becomes the
        // text "null", as in "Anull".
        this.cityCode = info.city + info.district;
        this.district = info.district;
        this.street = info.key;
        this.addressDetail = info.address;
        // info.pt must be non-null, or reading latitude throws a NullPointerException.
        LatLng loc = info.pt;
        this.latitude = loc.latitude;
        this.longitude = loc.longitude;
    }

    /**
     * Sets only the error fields; the coordinates stay 0 and city stays null, so isInValid returns
     * true.
     */
    public LocationInfo(int code, String msg) {
        this.errorCode = code;
        this.errorMsg = msg;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them.
     */
    public LocationInfo(Parcel in) {

        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.country = in.readString();
        this.countryCode = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.cityCode = in.readString();
        this.district = in.readString();
        this.street = in.readString();
        this.streetNum = in.readString();
        this.addressDetail = in.readString();
        this.coorType = in.readString();
        this.uid = in.readString();
        this.errorCode = in.readInt();
        this.errorMsg = in.readString();
    }

    /**
     * Android uses this public static CREATOR to rebuild a LocationInfo from a Parcel.
     */
    public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel source) {
            return new LocationInfo(source);
        }

        @Override
        public LocationInfo[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new LocationInfo[size];
        }
    };
}
