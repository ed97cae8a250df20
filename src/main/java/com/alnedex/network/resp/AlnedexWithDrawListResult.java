package com.alnedex.network.resp;

/**
 * The withdraw options the server offers; callers only pass it on.
 */
public class AlnedexWithDrawListResult {
}
