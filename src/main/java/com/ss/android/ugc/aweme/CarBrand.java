package com.ss.android.ugc.aweme;

import com.ss.android.ugc.aweme.lego.Flavor;

import java.util.ArrayList;
import java.util.Arrays;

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
    /** The car makers' builds whose head units report an id and check their status at boot. */
    public static final Flavor VIN_BRANDS = new Flavor(new ArrayList<>(Arrays.asList("tmall", "greatwall", "hozon", "bux06", "bux10")), false);
    /** The super-app build reports too. */
    public static final Flavor EXTRA_VIN_BRAND = SUPERAPP;
}
