package com.baidu.navisdk.comapi.base;

/**
 * Stand-in for Baidu navigation SDK's Subject: something observers are told about (the map here).
 */
public class Subject {
}
