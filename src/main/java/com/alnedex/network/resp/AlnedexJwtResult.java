package com.alnedex.network.resp;

/**
 * The new token the server gives once WeChat is bound.
 */
public class AlnedexJwtResult {
    private String jwt;

    public String getJwt() {
        return jwt;
    }
}
