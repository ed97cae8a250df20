/*
 * Application entry that initialises the utility library, restores task progress, sets the advert
 * ids, starts the advert SDK and restores the guide step, in that order.
 */
package com.zenmetix.fhdsj.aligames

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.alnedex.advert.wrap.AdvertManager

class MainApp : Application() {

    override fun onCreate() {
        super.onCreate()

        // Comes first because TaskManager and GuideManager read stored values through SPUtils
        // during their init.
        Utils.init(this)
        TaskManager.init(this)
        AdvertManager.REWARD_AD_ID = ""
        AdvertManager.FULL_AD_ID = ""
        AdvertManager.TABLE_AD_ID = ""
        AdvertManager.FEED_AD_ID = ""
        AdvertManager.BANNER_AD_ID = ""
        AdvertManager.SPLASH_AD_ID = ""
        AdvertManager.initTopOn(this, "appId", "appKey", true)
        GuideManager.init(this)
    }
}
