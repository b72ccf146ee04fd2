/*
 * Models an ad response: a message, a status code, a style number and a model that wraps the list
 * of ads, each with content, type and size. AdaList and QfqActionInfo are inner classes, not
 * static ones, so each instance is tied to an enclosing AdResponse and must be created through
 * one, for example response.new AdaList().
 */
package com.zalsaria.data;

import java.io.Serializable;
import java.util.List;

public class AdResponse implements Serializable {

    //描述
    private String message;

    private int originalityStyle;

    private int status;

    /**
     * This field is public and is also exposed by getModel and setModel, so it may be read or
     * replaced either way; it is null until set.
     */
    public AdaList model;

    public class AdaList implements Serializable {

        private List<QfqActionInfo> adsList;

        public List<QfqActionInfo> getAdsList() {
            return adsList;
        }

        public void setAdsList(List<QfqActionInfo> adsList) {
            this.adsList = adsList;
        }
    }

    /**
     * Because it is Serializable but non-static, serializing one also serializes its enclosing
     * AdResponse.
     */
    public class QfqActionInfo implements Serializable {

        private String content;

        private int height;

        private int type;

        private int width;

        public String getContent() {
            return content;
        }

        public int getHeight() {
            return height;
        }

        public int getType() {
            return type;
        }

        public int getWidth() {
            return width;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }


    public String getMessage() {
        return message;
    }

    public AdaList getModel() {
        return model;
    }

    public int getOriginalityStyle() {
        return originalityStyle;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModel(AdaList model) {
        this.model = model;
    }

    public void setOriginalityStyle(int originalityStyle) {
        this.originalityStyle = originalityStyle;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
