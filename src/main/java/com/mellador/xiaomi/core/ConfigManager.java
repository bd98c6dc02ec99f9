/*
 * Supplies ad settings from a single Config that is parsed from Utils.getConfigJson on first use
 * and then reused by every getter. Callers reach it through the lazily created shared instance and
 * ask for position ids by ad type or for the app key, name and id.
 */
package com.mellador.xiaomi.core;

import com.google.gson.Gson;
import com.mellador.xiaomi.ad.Ad;
import com.mellador.xiaomi.bean.Config;
import com.mellador.xiaomi.utils.Utils;

public class ConfigManager {

    /**
     * loadConfig parses only while this is null, so a value assigned here first is used instead of
     * the JSON.
     */
    public Config config;


    private Config loadConfig() {
        if (config == null) {
            String json = Utils.getConfigJson();
            config = new Gson().fromJson(json, Config.class);
        }
        return config;
    }


    public static ConfigManager instance;

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the Config's own array, so changes to it are seen by later calls; ad types without a
     * case get a new empty array.
     */
    public String[] getPosIds(Ad.AdType type) {
        switch (type) {
            case rewardVideo:
                return loadConfig().rewardVideoPosId;
            case feed:
                return loadConfig().feedPosId;
            case splash:
                return loadConfig().splashPosId;
            case fullScreenVideo:
                return loadConfig().fullScreenPosId;
            case banner:
                return loadConfig().bannerPosId;
            case templateAd:
                return loadConfig().templatePosId;
            default:
                return new String[0];
        }
    }

    public String getAppKey() {
        return loadConfig().appKey;
    }

    public String getAppName() {
        return loadConfig().appName;
    }

    public String getAppId() {
        return loadConfig().appId;
    }
}
