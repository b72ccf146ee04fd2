/*
 * Generic response envelope pairing a status and message with a typed payload.
 */
package com.zalsaria.bean;

import com.app.account.AccountInfo;

public class ApiResult<T> {
    public int status;
    public String msg;
    public AccountInfo ext;
    public T model;
}
