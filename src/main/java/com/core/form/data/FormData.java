package com.core.form.data;

import java.util.LinkedHashMap;
import java.util.Map;

/** A form sent to the backend (app.common2.RequestApi.submitForm): the path it goes to and its fields, sent form-encoded. */
public class FormData {
    private final String path;
    private final Map<String, String> fields = new LinkedHashMap<>();

    public FormData(String path) {
        this.path = path;
    }

    public FormData put(String name, String value) {
        fields.put(name, value);
        return this;
    }

    public String getPath() {
        return path;
    }

    public Map<String, String> getFields() {
        return fields;
    }
}
