/*
 * Holds int constants naming XML resources for standalone badges, one per resource; their values
 * run consecutively from 2132148224.
 */
package com.google.android.material;

public final class R$xml {
  /**
   * A private constructor blocks instances, so the class only serves its static constants.
   */
  private R$xml() {}

  public static final int standalone_badge = 2132148224;

  public static final int standalone_badge_gravity_bottom_end = 2132148225;

  public static final int standalone_badge_gravity_bottom_start = 2132148226;

  public static final int standalone_badge_gravity_top_start = 2132148227;

  public static final int standalone_badge_offset = 2132148228;
}
