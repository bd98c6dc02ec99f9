/*
 * Builds an ad action event from a BmsAct code and label plus ordered string parameters. report
 * passes it to a StatAgent storeAdActionEvent method found by reflection each time it runs.
 */
package com.mellador.xiaomi.utils;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;

public class BmsUtils {
    /**
     * Each constant pairs the act code sent as the first argument with the label sent as the
     * second.
     */
    public enum BmsAct {

        AdRequest("ad_request", "广告请求"),
        AdFill("ad_fill", "广告填充"),
        AdImpression("ad_impression", "广告展示"),
        AdClick("ad_click", "广告点击"),
        AdRequestAll("ad_request_all", "广告触发");

        public String act;
        public String wds;

        BmsAct(String act, String wds) {
            this.act = act;
            this.wds = wds;
        }
    }

    public BmsUtils(EventBuilder data) {
        this.data = data;
    }
    public static class EventBuilder {
        public String act;
        public String wds;
        /**
         * Insertion order is kept; putting a key again replaces its value without moving it.
         */
        public LinkedHashMap<String, String> params = new LinkedHashMap<>();

        public EventBuilder(BmsAct act) {
            this.act = act.act;
            this.wds = act.wds;
        }

        public static String getAct(EventBuilder data) {
            return data.act;
        }

        public static String getWds(EventBuilder data) {
            return data.wds;
        }

        public static LinkedHashMap getParams(EventBuilder data) {
            return data.params;
        }

        public EventBuilder put(String key, String value) {
            params.put(key, value);
            return this;
        }

        /**
         * The result holds this builder itself, so puts made after build still reach report.
         */
        public BmsUtils build() {
            return new BmsUtils(this);
        }
    }

    public EventBuilder data;

    public void report() {
        try {
            // If the class or method is missing, the exception is caught and printed and nothing
            // is stored; invoking with a null target requires the method to be static.
            Class<?> clazz = Class.forName("com.mellador.stat.core.StatAgent");
            Method method = clazz.getDeclaredMethod("storeAdActionEvent", String.class, String.class, LinkedHashMap.class);
            method.setAccessible(true);
            method.invoke(null, EventBuilder.getAct(data), EventBuilder.getWds(data), EventBuilder.getParams(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
