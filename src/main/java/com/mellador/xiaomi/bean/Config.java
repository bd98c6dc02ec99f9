package com.mellador.xiaomi.bean;

/**
 * Settings read by Gson from the assets file (Utils.CONFIG_FILE); position id lists are per ad type.
 */
public class Config {
    public String appId;
    public String appKey;
    public String appName;
    /**
     * Class name of the game's activity that ActivityWatcher hooks.
     */
    public String activityName;
    /**
     * When a call gives no id, the first id of its type is used; if the array is null, that call
     * loads nothing.
     */
    public String[] rewardVideoPosId;
    public String[] feedPosId;
    public String[] splashPosId;
    public String[] fullScreenPosId;
    public String[] bannerPosId;
    public String[] templatePosId;
}
