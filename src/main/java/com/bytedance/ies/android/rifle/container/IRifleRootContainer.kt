/*
 * Rifle's root-container type on top of IBulletRootContainer.
 */
package com.bytedance.ies.android.rifle.container

import android.content.Context

import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.ui.common.container.IBulletRootContainer

interface IRifleRootContainer : IBulletRootContainer  {
    /**
     * Calls the parent interface's default, so an implementer gets that behaviour unless it
     * overrides this method.
     */
    override fun provideContextProviderFactory(context: Context): ContextProviderFactory? {
        return super.provideContextProviderFactory(context)
    }
}
