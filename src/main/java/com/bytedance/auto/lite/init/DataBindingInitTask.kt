/*
 * Singleton that registers module DataBinding mappers by reflection: it reads DataBindingUtil's
 * static sMapper, reaches the mMappers list declared on its superclass, and appends a new
 * DataBinderMapperImpl for each listed package that loads. Errors are logged and swallowed, so a
 * missing module is skipped and a reflection failure stops registration without throwing.
 */
package com.bytedance.auto.lite.init

import com.bytedance.auto.lite.base.util.LogUtils

import java.util.concurrent.CopyOnWriteArrayList

/**
 * DataBinding初始化：通过反射把各module的DataBinderMapperImpl加入DataBindingUtil.sMapper的mMappers中
 */
object DataBindingInitTask{

    const val TAG = "DataBindingInitTask"

    private val modulePackageList =
        arrayListOf("com.bytedance.auto.lite.author", "com.bytedance.auto.lite20.immerse",
            "com.bytedance.auto.lite20.personal", "com.bytedance.auto.lite.capture",
            "com.bytedance.auto.lite20.search", "com.bytedance.auto.lite20.main")


    /**
     * Returns null on any exception, e.g. when the class is absent or has no no-arg constructor;
     * the caller skips null.
     */
    private fun loadModuleInstance(className: String): Any? {
        try {
            val clazz = Class.forName(className)
            return clazz.newInstance()
        } catch (e: Exception) {
            LogUtils.d(TAG, " loadModuleInstance exception")
            e.printStackTrace()
        }
        return null
    }

    fun run() {
        LogUtils.d(TAG, " start")
        try {
            val cls: Class<*> = Class.forName("androidx.databinding.DataBindingUtil")
            val declaredField = cls.getDeclaredField("sMapper")
            declaredField.isAccessible = true
            // sMapper is static, so the receiver passed to get is ignored.
            val sMapper = declaredField[cls]
            // mMappers is looked up on sMapper's superclass, not on its own class.
            val declaredField2 = sMapper.javaClass.superclass.getDeclaredField("mMappers")
            declaredField2.isAccessible = true
            val mMapper = declaredField2[sMapper] as CopyOnWriteArrayList<Any>
            for (packageName in modulePackageList) {
                // Builds names such as com.bytedance.auto.lite20.main.DataBinderMapperImpl.
                val module: Any? = loadModuleInstance("$packageName.DataBinderMapperImpl")
                if (module != null) {
                    mMapper.add(module)
                }
            }

        } catch (e: Exception) {
            LogUtils.d(TAG, " run exception")
            e.printStackTrace()
        }
        LogUtils.d(TAG, " end")
    }
}
