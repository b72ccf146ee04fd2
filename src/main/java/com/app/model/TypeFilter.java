/*
 * Holds a list of type strings, which stays null until assigned.
 */
package com.app.model;

import java.util.List;

public class TypeFilter {

    public List<String> types;
}
