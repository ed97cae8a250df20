package com.alnedex.network.resp;

/**
 * The server's answer to an update check; callers only pass it on.
 */
public class AlnedexCheckUpdateResult {
}
