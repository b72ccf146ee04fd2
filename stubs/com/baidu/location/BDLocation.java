package com.baidu.location;

import com.baidu.mapapi.search.data.PlaceData;

import java.util.List;

/**
 * Stand-in for Baidu Location SDK's BDLocation: one report of a LocationClient, either a fix
 * (getLocType() 61, a GPS fix) or a failure (getLocType() 62, no fix: latitude and longitude
 * 4.9E-324, as the SDK reports them). A fix of a client whose option asks for the address carries the
 * address of the nearest place of the search stand-in's offline data (see LocationClient): province
 * (where the place's address starts with one), city, city code, district, adcode and address; other
 * address fields, and all of them otherwise, are null.
 */
public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;

    private int locType;
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private float radius;
    private float direction = -1;
    private String coorType;
    private String addrStr;
    private String country;
    private String countryCode;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String town;
    private String street;
    private String streetNumber;
    private String adCode;
    private String locationDescribe;
    private List<Poi> poiList;

    BDLocation(int locType, double latitude, double longitude, String coorType) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.coorType = coorType;
    }

    /** Takes the address of the place (and the city code of its city); a null place leaves the fields null. */
    void setAddress(PlaceData.Place place) {
        if (place == null) {
            return;
        }
        PlaceData.City row = PlaceData.city(place.city);
        int province = place.address.indexOf('省');
        this.province = province > 0 ? place.address.substring(0, province + 1) : null;
        this.city = place.city;
        this.cityCode = row == null ? null : row.cityCode;
        this.district = place.district;
        this.adCode = place.adcode;
        this.addrStr = place.address;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public String getCoorType() {
        return coorType;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getTown() {
        return town;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }

    @Override
    public String toString() {
        return "locType: " + locType + ", latitude: " + latitude + ", longitude: " + longitude
                + ", coorType: " + coorType;
    }
}
