/*
 * Holds the LocalEntryStore it is constructed with in a private field.
 */
package cn.lorriren.domain.gallery.usecase;

import cn.lorriren.domain.store.LocalEntryStore;

public class SyncSettingsHolder {
    private LocalEntryStore syncSettings;

    public SyncSettingsHolder(LocalEntryStore syncSettings) {
        this.syncSettings = syncSettings;
    }
}
