package com.alnedex.network.resp;

/**
 * The server's answer to a withdraw; callers only pass it on.
 */
public class AlnedexWithDrawResult {
}
