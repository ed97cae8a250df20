package com.alnedex.growmore.view;

/**
 * Callbacks for a GrowMore rewarded video ad; failures report code and message as strings.
 */
public interface AdManageInterface {
    void adShow();

    void adClose();

    void adClick();

    void adReward();

    void adError(String code, String message);
}
