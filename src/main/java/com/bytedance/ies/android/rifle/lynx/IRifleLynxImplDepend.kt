package com.bytedance.ies.android.rifle.lynx

/** What the Lynx implementation asks of Rifle. */
interface IRifleLynxImplDepend
