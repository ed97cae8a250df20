package com.alnedex.network.uilts;

import com.google.gson.Gson;

/**
 * One shared Gson for the network code: Retrofit's converter and the conversions in
 * AlnedexHttpHelper read and write JSON the same way.
 */
public class GsonUtils {
    private static final Gson DEFAULT = new Gson();

    public static Gson getDefault() {
        return DEFAULT;
    }
}
