package com.alnedex.topon.view;

import com.anythink.core.api.ATAdInfo;

/**
 * Callbacks for a rewarded video ad; the reward hands over the ATAdInfo of the ad watched.
 */
public interface AdManageInterface {
    void adShow();

    void adClose();

    void adClick();

    void adReward(ATAdInfo adInfo);

    void adError(String code, String message);
}
