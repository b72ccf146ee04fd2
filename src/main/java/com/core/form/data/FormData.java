package com.core.form.data;

import java.util.LinkedHashMap;
import java.util.Map;

/** A form sent to the backend (app.common2.RequestApi.submitForm): the path it goes to and its fields, sent form-encoded. */
public class FormData {
    private String path;
    private final Map<String, String> fields = new LinkedHashMap<>();

    public String getPath() {
        return path;
    }

    public Map<String, String> getFields() {
        return fields;
    }
}
