package com.base.search.bean;

/**
 * One search suggestion: the place name shown in the suggestion list.
 */
public class SuggestionItem {

    public String name;
}
