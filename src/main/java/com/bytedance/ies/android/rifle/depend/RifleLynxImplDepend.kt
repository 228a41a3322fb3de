package com.bytedance.ies.android.rifle.depend

import com.bytedance.ies.android.rifle.lynx.IRifleLynxImplDepend

/** Rifle's side of the Lynx implementation. */
class RifleLynxImplDepend : IRifleLynxImplDepend
