package com.baidu.navisdk.framework.statemachine;

/**
 * Stand-in for Baidu navigation SDK's state-machine Params: extra data of a state change (none is read here).
 */
public class Params {
}
