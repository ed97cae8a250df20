package com.alnedex.network.resp;

/**
 * The user's points of the asked score type.
 */
public class AlnedexIntegralResult {
    private int current;

    public int getCurrent() {
        return current;
    }
}
