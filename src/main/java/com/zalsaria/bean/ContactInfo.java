/*
 * Holds one contact's id, phone, name and photo id, which the constructor sets once and only
 * getters expose; it is Serializable, so it can be written with Java serialization.
 */
package com.zalsaria.bean;

import java.io.Serializable;

public class ContactInfo implements Serializable {
    private int contactId;

    private  String phone;

    private String name;

    private long photoId;

    public ContactInfo(int contactId, String phone, String name, long photoId) {
        this.contactId = contactId;
        this.phone = phone;
        this.name = name;
        this.photoId = photoId;
    }

    public int getContactId() {
        return contactId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public long getPhotoId() {
        return photoId;
    }
}
