package com.zalsaria.bean;

import com.zalsaria.account.AccountInfo;

public class ApiResult<T> {
    public int status;
    public String msg;
    public AccountInfo ext;
    public T model;
}
