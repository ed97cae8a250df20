/*
 * Fragment base that forwards guide calls to its host only when the host is a GuideActivity, so in
 * any other host both calls do nothing.
 */
package com.zenmetix.fhdsj.aligames.fragment

import android.view.View

import com.zenmetix.fhdsj.aligames.activity.GuideActivity

abstract class BaseGuideFragment : BaseFragment {
    constructor():super()
    constructor(contentLayoutId:Int):super(contentLayoutId)

    /**
     * 显示下一个引导视图
     */
    fun showNextGuideView(){
        val act = context
        if(act is GuideActivity){
            act.showNextGuideView()
        }
    }

    /**
     * Registers the view under guideId with the activity, passing a null view through as is; the
     * config defaults to a new GuideConfig.
     */
    fun addGuideView(view: View?,guideId:Int,guideConfig:GuideActivity.GuideConfig = GuideActivity.GuideConfig()){
        val act = context
        if(act is GuideActivity){
            act.addGuideView(view,guideId,guideConfig)
        }
    }
}
