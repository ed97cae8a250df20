package com.alnedex.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.alnedex.ui.R;

/**
 * 弹窗基类: plain dialog style (no title, transparent window background); each dialog says what
 * closing it does.
 */
public abstract class AlnedexBaseDialog extends Dialog {

    public AlnedexBaseDialog(Context context) {
        super(context, R.style.AlnedexDialog);
    }

    /**
     * Called when the dialog's close control is tapped.
     */
    public abstract void onCloseClick();
}
