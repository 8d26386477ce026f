/*
 * Holds the ad-config reply: data.isStatus picks the splash type by the codes noted below, and
 * litpic and linkurl come with it; every field is read-only through getters.
 */
package com.utils.lib.model;

/**
 * 广告配置接口的应答
 */
public class UADModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 1 SDK开屏广告 2 自有广告图 其他 不展示
         */
        private int isStatus;
        private String litpic;
        private String linkurl;

        public int getIsStatus() {
            return isStatus;
        }

        public String getLitpic() {
            return litpic;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }
}
