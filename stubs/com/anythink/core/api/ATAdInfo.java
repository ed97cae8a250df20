// Stand-in for the TopOn (AnyThink) ad SDK's ATAdInfo: what a callback tells of the ad shown.
package com.anythink.core.api;

public class ATAdInfo {

    /**
     * The stand-in runs no auction: every ad it fills is priced at 1.0.
     */
    public double getEcpm() {
        return 1.0;
    }
}
