/*
 * Holds an empty class that carries only the data binding BindingBuildInfo annotation.
 */
package com.bytedance.auto.lite20;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
