/*
 * An empty abstract Runnable base that adds no members of its own.
 */
package com.ixvonia

abstract class BaseRunnable : Runnable {
}
