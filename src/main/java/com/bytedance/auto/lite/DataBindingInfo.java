/*
 * An empty class with no fields and only a public no-argument constructor.
 */
package com.bytedance.auto.lite;

public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
