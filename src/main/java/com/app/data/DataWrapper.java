package com.app.data;

import com.app.account.AccountInfo;

/**
 * The signed-in user's data as the wallet keeps it: the user record from the server (model) and the
 * account balance (ext).
 */
public class DataWrapper<T> {

    public T model;

    public AccountInfo ext;
}
