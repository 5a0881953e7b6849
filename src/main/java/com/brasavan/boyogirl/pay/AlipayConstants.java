/*
 * Declares two distinct shared int constants, 1 and 2, used as flags.
 */
package com.brasavan.boyogirl.pay;

public final class AlipayConstants {
    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_CHECK_FLAG = 2;
}
