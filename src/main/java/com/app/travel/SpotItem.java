/*
 * Serializable record of a travel spot with name, image, city and keyword, plus two flags that
 * start false.
 */
package com.app.travel;

import java.io.Serializable;

public class SpotItem implements Serializable {

    public String name;
    public String img;
    public String city;
    public String keyword;

    public boolean isWant;
    public boolean isVisited;
}
