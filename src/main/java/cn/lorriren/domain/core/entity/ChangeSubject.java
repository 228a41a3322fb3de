/*
 * Pairs an int type with an id of any type R. The id can only be set through the public
 * constructor, while type is a public field that stays writable.
 */
package cn.lorriren.domain.core.entity;

public class ChangeSubject<R> {
    private R id;

    private ChangeSubject() {

    }

    public int type;

    public R getId() {
        return id;
    }

    public ChangeSubject(int type, R id) {
        this.type = type;
        this.id = id;
    }
}
