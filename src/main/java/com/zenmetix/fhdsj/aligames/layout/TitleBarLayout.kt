/*
 * Title bar view that inflates its layout and fills the title text and icon from the tb_title and
 * tb_icon XML attributes.
 */
package com.zenmetix.fhdsj.aligames.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenmetix.fhdsj.aligames.R

class TitleBarLayout(context: Context?, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this);
        val typedArray = context?.obtainStyledAttributes(attributeSet, R.styleable.TitleBarLayout);
        // title is null when the attribute is unset.
        val title = typedArray?.getString(R.styleable.TitleBarLayout_tb_title);
        // Without tb_icon, or with no context so typedArray is null, the icon falls back to the
        // same default drawable.
        val icon = typedArray?.getResourceId(R.styleable.TitleBarLayout_tb_icon, R.drawable.icon_app_wechat);
        // The typed array must be recycled once read; the values are already held in locals.
        typedArray?.recycle();
        findViewById<TextView>(R.id.layout_tv_title).text = title;
        findViewById<ImageView>(R.id.layout_iv_icon).setImageResource(icon ?: R.drawable.icon_app_wechat);
    }
}
