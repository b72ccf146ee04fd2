package com.core.payload;

import org.json.JSONObject;

/** A JSON body sent to the backend without an answer (app.common2.RequestApi.submitPayload): the path it goes to and the body. */
public class Payload {
    private String path;
    private JSONObject body;

    public String getPath() {
        return path;
    }

    public JSONObject getBody() {
        return body;
    }
}
