/*
 * Shows a clock and a date that refresh every second while launched. launch starts an RxJava
 * interval whose ticks are formatted on the main thread into two text views, and destory stops it;
 * the running subscription is kept in disposable.
 */
package com.zenmetix.fhdsj.aligames.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.zenmetix.fhdsj.aligames.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit

class TimeLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var disposable: Disposable? = null;
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_time, this);
    }

    fun launch() {
        // Disposing first means repeated launch calls keep one timer instead of stacking several.
        disposable?.dispose()
        // An initial delay of 0 fills the text at once instead of after the first second.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val calendar = Calendar.getInstance();
                val year = calendar.get(Calendar.YEAR);
                // Calendar months count from 0, so January reads 0 and is shown as 01.
                val month = calendar.get(Calendar.MONTH) + 1;
                val day = calendar.get(Calendar.DAY_OF_MONTH);
                val hour = calendar.get(Calendar.HOUR_OF_DAY);
                val minute = calendar.get(Calendar.MINUTE);
                findViewById<TextView>(R.id.tv_time).text = "${getFitText(hour)}:${getFitText(minute)}";
                findViewById<TextView>(R.id.tv_date).text = "${year}年${getFitText(month)}月${getFitText(day)}";
            }, {})
    }

    /**
     * Pads to two digits, e.g. 7 gives "07" and 12 stays "12", so 9:05 shows as 09:05 rather than
     * 9:5.
     */
    private fun getFitText(value:Int): String {
        if (value < 10) {
            return "0$value";
        }
        return value.toString();
    }

    fun destory() {
        disposable?.dispose()
    }
}
