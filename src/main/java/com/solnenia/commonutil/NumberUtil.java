/*
 * Prints a float in plain decimal form with trailing zeros dropped.
 */
package com.solnenia.commonutil;

import java.math.BigDecimal;

public class NumberUtil {

    /**
     * The number without trailing zeros: 90.0 gives "90", 87.5 gives "87.5".
     */
    public static String float2String(float value) {
        BigDecimal decimal = new BigDecimal(Float.toString(value)).stripTrailingZeros();
        // stripTrailingZeros turns "90.0" into 9E+1 with scale -1, and setScale(0) sets it back to
        // 90. "87.5" keeps scale 1 and is printed as is.
        return decimal.scale() < 0 ? decimal.setScale(0).toPlainString() : decimal.toPlainString();
    }
}
