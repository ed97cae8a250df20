// Stand-in for the GroMore (GrowMore) ad SDK's AdError: why a load failed, with an int code.
package com.bytedance.msdk.api;

public class AdError {

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
