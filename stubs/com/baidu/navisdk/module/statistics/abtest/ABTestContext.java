package com.baidu.navisdk.module.statistics.abtest;

/**
 * Stand-in for Baidu navigation SDK's ABTestContext: the context A/B-test statistics are collected in.
 */
public class ABTestContext {
}
