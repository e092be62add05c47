package com.norrerix.daiyu.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money conversions between yuan and fen.
 */
public class AmountUtils {

    /**
     * Yuan to fen as an integer string, e.g. "100" and "100.0" give "10000", "12.345" gives "1235".
     */
    public static String changeY2F(String amount) {
        // Surrounding spaces are allowed. Empty or non-numeric text throws NumberFormatException.
        return new BigDecimal(amount.trim()).multiply(new BigDecimal(100))
                .setScale(0, RoundingMode.HALF_UP).toPlainString();
    }
}
