/*
 * A process-wide static holder for the key-event config. getConfigResult returns null until
 * setConfigResult has run.
 */
package com.alnedex.network;

import com.alnedex.network.resp.AlnedexKeyEventConfigResult;

/**
 * Holds the latest key-event config that AlnedexHttpHelper.requestKeyEventData fetched.
 */
public class AlnedexKeyEventManager {
    private static AlnedexKeyEventConfigResult configResult;

    /**
     * Replaces the stored reference. The object is not copied.
     */
    public static void setConfigResult(AlnedexKeyEventConfigResult configResult) {
        AlnedexKeyEventManager.configResult = configResult;
    }

    public static AlnedexKeyEventConfigResult getConfigResult() {
        return configResult;
    }
}
