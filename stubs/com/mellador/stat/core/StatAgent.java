package com.mellador.stat.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Stand-in for the maker's stats agent (not served anywhere), which BmsUtils finds by name: keeps
 * and logs each ad action record.
 */
public class StatAgent {
    public static final List<String> records = new ArrayList<>();

    public static synchronized void storeAdActionEvent(String act, String wds, LinkedHashMap params) {
        String record = act + " " + wds + " " + params;
        records.add(record);
        Log.i("StatAgent", record);
    }
}
