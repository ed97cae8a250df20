/*
 * Formats doubles to one decimal place, truncating toward zero with two shared formatters.
 */
package com.zenmetix.fhdsj.aligames.utils

import java.math.RoundingMode
import java.text.DecimalFormat

class NumUtils {
    companion object {
        /**
         * "0.#" drops a zero decimal: 3.04 gives "3" and 2.96 gives "2.9".
         */
        val decimalFormat1 = DecimalFormat("0.#");
        /**
         * "0.0" always keeps one decimal, so 3.04 gives "3.0".
         */
        val decimalFormatFix1 = DecimalFormat("0.0");

        fun doubleToString1(value:Double): String {
            decimalFormat1.roundingMode = RoundingMode.DOWN;
            return decimalFormat1.format(value);
        }

        fun doubleToStringFix1(value:Double): String {
            decimalFormatFix1.roundingMode = RoundingMode.DOWN;
            return decimalFormatFix1.format(value);
        }
    }
}
