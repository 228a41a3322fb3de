/*
 * Lists the controls a click on the immersive player can target.
 */
package com.bytedance.auto.lite20.immerse.vm

enum class ClickAction {
    ClickPlayerControl,
    ClickPlayerForward,
    ClickPlayerBackward,
    ClickDigg,
    ClickCollection,
    ClickPlayList,
    ClickFullscreen
}
