/*
 * Lists BoKe entries by title and content, and a tap opens BoKeDetailActivity for that entry. The
 * list is loaded from BoKeDao once in onCreate, after the adapter is attached, so it is not
 * reloaded when the user returns from a detail screen.
 */
package com.zenmetix.fhdsj.aligames.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.dao.BoKeDao
import com.zenmetix.fhdsj.aligames.entity.BoKe

class BoKeActivity : GuideActivity() {

    var adapter : BaseQuickAdapter<BoKe,BaseViewHolder>?= null
    val datas: MutableList<BoKe> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bo_ke)

        adapter = object : BaseQuickAdapter<BoKe,BaseViewHolder>(R.layout.item_bo_ke,datas){
            override fun convert(helper: BaseViewHolder, item: BoKe) {
                    helper.setText(R.id.tv_title,item.title)
                    helper.setText(R.id.tv_content,item.content)
            }

        }
        // The position can index datas directly because datas is the adapter's own list.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val boKe = datas[position]
            //查看详情
            startActivity(BoKeDetailActivity.newIntent(this,boKe))
        }

        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv).adapter =adapter

        // This is the only place the list is filled, and notifyDataSetChanged then redraws every
        // row.
        datas.addAll(BoKeDao.getBoKeList())

        adapter?.notifyDataSetChanged()
    }
}
