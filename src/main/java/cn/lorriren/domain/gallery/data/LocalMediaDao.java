/*
 * Loads LocalMedia from a directory, optionally recursing into it, and exposes an RxJava Subject
 * of strings.
 */
package cn.lorriren.domain.gallery.data;

import cn.lorriren.domain.core.entity.LocalMedia;

import java.util.List;

public interface LocalMediaDao {
    List<LocalMedia> loadByDirectory(String dirPath, boolean recursive);

    io.reactivex.subjects.Subject<String> observeChanges();
}
