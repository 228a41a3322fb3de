/*
 * Declares an interface with no members, so implementers take on no methods.
 */
package cn.lorriren.domain.gallery.data

public interface Observer
