package com.zenmetix.fhdsj.aligames.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zenmetix.fhdsj.aligames.entity.Task
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment : Fragment {
    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Task changes posted by TaskManager.setStep reach onTaskNoti while the view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Called once the fragment's view has been created.
     */
    abstract fun initView()

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onTaskNoti(task: Task) {
    }
}
