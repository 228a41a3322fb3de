package com.bytedance.ies.android.rifle.views.statusview

/** The look of a status view's button: filled or outlined. */
enum class ButtonStyle { SOLID, BORDER }
