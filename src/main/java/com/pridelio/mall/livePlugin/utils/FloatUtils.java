/*
 * Rounds a float to one decimal place by formatting it to text and parsing it back.
 */
package com.pridelio.mall.livePlugin.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FloatUtils {
    /**
     * 精确到小数点后一位
     */
    public static  float  floatFormatNextOne(float f){
        // Locale.US forces a dot separator so parseFloat can read the result; DecimalFormat rounds
        // half-even by default, so 2.25f becomes "2.2".
        DecimalFormat decimalFormat=new DecimalFormat("######0.0", DecimalFormatSymbols.getInstance(Locale.US));//格式化小数，不足的补0
        String strFloat =decimalFormat.format(f);//返回String类型
        return  Float.parseFloat(strFloat);
    }
}
