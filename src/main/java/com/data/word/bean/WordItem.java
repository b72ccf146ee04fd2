package com.data.word.bean;

/**
 * One word of a word list: the name shown in the list.
 */
public class WordItem {

    public String name;
}
