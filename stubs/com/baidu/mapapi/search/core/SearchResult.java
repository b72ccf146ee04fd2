package com.baidu.mapapi.search.core;

/**
 * Stand-in for Baidu Map SDK's SearchResult: the base of every search result, carrying its error code.
 */
public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        AMBIGUOUS_ROURE_ADDR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
