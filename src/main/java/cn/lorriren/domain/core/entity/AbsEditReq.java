/*
 * Edit request on a T: apply changes the target, and describe reports the edit as a Change.
 */
package cn.lorriren.domain.core.entity;

public interface AbsEditReq<T> {
    boolean apply(T t);

    Change describe();
}
