package com.zalsaria.net;

import java.io.Serializable;

/**
 * Base of the recognition service's JSON answers (the fields come from the subclasses).
 */
public class BaseResponse implements Serializable {
}
