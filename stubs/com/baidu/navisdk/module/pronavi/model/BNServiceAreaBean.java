package com.baidu.navisdk.module.pronavi.model;

/**
 * Stand-in for Baidu navigation SDK's BNServiceAreaBean: a highway service area ahead.
 */
public class BNServiceAreaBean {
}
