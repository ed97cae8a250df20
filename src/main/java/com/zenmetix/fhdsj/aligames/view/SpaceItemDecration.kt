package com.zenmetix.fhdsj.aligames.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils

class SpaceItemDecration : RecyclerView.ItemDecoration {
    var divideWidthHor = ConvertUtils.dp2px(10F);
    var divideWidthVer = ConvertUtils.dp2px(10F);

    constructor(divideWidth: Float) {
        divideWidthHor = ConvertUtils.dp2px(divideWidth);
        divideWidthVer = ConvertUtils.dp2px(divideWidth);
    }

    constructor(divideWidthHor: Float, divideWidthVer: Float) {
        this.divideWidthHor = ConvertUtils.dp2px(divideWidthHor);
        this.divideWidthVer = ConvertUtils.dp2px(divideWidthVer);
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Requires a GridLayoutManager; any other manager fails this cast.
        val manager = parent.layoutManager as GridLayoutManager
        val position = manager.getPosition(view);//获取位置，下标从0开始
        val spanCount = manager.spanCount;//获取行数列数，如 2

        // Column and row come from position and spanCount, which holds only when every item spans
        // one cell.
        val column = position % spanCount;//第几列，下标从0开始
        val isInFirstRow = (position / spanCount) == 0;//判断是否是第一行
        // Neighbours add up to one full gap and every column gives up the same width, e.g. a 30px gap
        // in three columns gives 0+20, 10+10 and 20+0. Outer edges get none, and rows after the
        // first get the vertical gap on top.
        outRect.set(column * divideWidthHor / spanCount,if(isInFirstRow){0}else{divideWidthVer},divideWidthHor - (column + 1) * divideWidthHor / spanCount,0);
    }
}
