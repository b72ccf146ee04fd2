package com.baidu.navisdk.apicenter;

/**
 * Stand-in for Baidu navigation SDK's ApiExecutor: answers API requests made through a UI context.
 */
public interface ApiExecutor {

    ApiResult execute(ApiRequest api);
}
