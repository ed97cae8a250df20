package com.alnedex.network.resp;

/**
 * The key-event config of a channel; AlnedexKeyEventManager keeps the latest.
 */
public class AlnedexKeyEventConfigResult {
}
