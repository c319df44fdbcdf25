// Stand-in for the Torravio host: shared constants.
package com.torravio.common.helper;

import java.math.BigDecimal;

public class Constant {

    public static final Integer BD_SUBACCOUNT = Integer.valueOf(0);
    public static final BigDecimal BD_ONE = BigDecimal.ONE;
}
