package com.ss.android.ugc.aweme;

import com.ss.android.ugc.aweme.lego.Flavor;

/**
 * Flavor constants, each keyed by the string passed to it.
 */
public final class CarBrand {
    public static final Flavor SUPERAPP = new Flavor("superapp");
    public static final Flavor TMALL = new Flavor("tmall");
    public static final Flavor GREATWALL = new Flavor("greatwall");
    public static final Flavor HOZON = new Flavor("hozon");
    public static final Flavor BUX06 = new Flavor("bux06");
    public static final Flavor BUX10 = new Flavor("bux10");
}
