/*
 * Parsed reply of a recognition request, extending BaseResponse with a log id, a list of candidate
 * results and a result count. Each CommonResultBean carries a name, a score and a year, plus an
 * optional BaikeInfoBean holding a link, a description and an image URL. All fields are private
 * and reached only through plain getters and setters, which do no checks. The nested types
 * implement Serializable so they can travel with the outer object.
 */
package com.zalsaria.data.entity;

import com.zalsaria.net.BaseResponse;

import java.io.Serializable;
import java.util.List;

/*
* 识别接口返回信息解析
* */
public class RecognitionResult extends BaseResponse implements Serializable {
    private long log_id;
    /**
     * This stays null until setResult is called or a parser fills it, so check it before
     * iterating.
     */
    private List<CommonResultBean> result;
    private int result_num;

    public long getLog_id() {
        return log_id;
    }

    public List<CommonResultBean> getResult() {
        return result;
    }

    public void setLog_id(long log_id) {
        this.log_id = log_id;
    }

    public void setResult(List<CommonResultBean> result) {
        this.result = result;
    }

    /**
     * Describes one candidate match. A reply may hold several of them, kept in list order.
     */
    public static class CommonResultBean implements Serializable {
        private BaikeInfoBean baike_info;
        private String name;
        private double score;
        private String year;

        public BaikeInfoBean getBaike_info() {
            return baike_info;
        }

        public String getName() {
            return name;
        }

        public double getScore() {
            return score;
        }

        public String getYear() {
            return year;
        }

        public void setBaike_info(BaikeInfoBean baike_info) {
            this.baike_info = baike_info;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setYear(String year) {
            this.year = year;
        }

        /**
         * Extra reference details attached to a match. The field stays null when the reply carried
         * none.
         */
        public static class BaikeInfoBean implements Serializable {
            private String baike_url;
            private String description;
            private String image_url;

            public String getBaike_url() {
                return baike_url;
            }

            public String getDescription() {
                return description;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setBaike_url(String baike_url) {
                this.baike_url = baike_url;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }
        }
    }
}
