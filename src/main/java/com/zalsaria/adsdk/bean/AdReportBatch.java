/*
 * Serializable batch of ad report entries: a list of ReportInfo objects, each carrying action, ad,
 * class, code and task identifiers as strings set through plain setters.
 */
package com.zalsaria.adsdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdReportBatch implements Serializable {
    /**
     * Because the field is public, code that reads it directly skips the lazy creation in
     * getAdList and may see null.
     */
    public List<ReportInfo> adList;

    /**
     * Creates and stores an empty ArrayList when the list is null, so callers can add entries to
     * the result without a null check; later calls return that same list.
     */
    public List<ReportInfo> getAdList() {
        if (adList == null) {
            adList = new ArrayList<>();
        }
        return adList;
    }

    /**
     * Stores the given reference as is; passing null makes the next getAdList call replace it with
     * a fresh empty list.
     */
    public void setAdList(List<ReportInfo> adList) {
        this.adList = adList;
    }

    /**
     * Static nested class, so entries can be built without an enclosing batch instance.
     */
    public static class ReportInfo implements Serializable {
        private String actionId;
        private String adId;
        private String className;
        private String code;
        private String taskId;

        public String getActionId() {
            return actionId;
        }

        public String getAdId() {
            return adId;
        }

        public String getClassName() {
            return className;
        }

        public String getCode() {
            return code;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setActionId(String actionId) {
            this.actionId = actionId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }
    }
}
