/*
 * Dagger factory that turns a provider of SpaceMemberRepository into SpaceMemberStore instances.
 * get() delegates to the static provideSpaceMemberStore, which pulls the repository and builds a
 * store on each call. The factory itself holds only the provider.
 */
package cn.lorriren.share.entity;

import cn.lorriren.share.repository.SpaceMemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpaceMemberStoreFactory implements Factory<SpaceMemberStore> {
    private final Provider<SpaceMemberRepository> spaceMemberRepositoryProvider;

    public SpaceMemberStoreFactory(Provider<SpaceMemberRepository> spaceMemberRepositoryProvider2) {
        this.spaceMemberRepositoryProvider = spaceMemberRepositoryProvider2;
    }

    /**
     * A static counterpart to the constructor, taking the same single provider.
     */
    public static SpaceMemberStoreFactory create(Provider<SpaceMemberRepository> spaceMemberRepositoryProvider2) {
        return new SpaceMemberStoreFactory(spaceMemberRepositoryProvider2);
    }

    /**
     * Builds a new SpaceMemberStore on every call, reading the repository from the provider at
     * that moment; nothing is cached between calls.
     */
    public static SpaceMemberStore provideSpaceMemberStore(Provider<SpaceMemberRepository> spaceMemberRepositoryProvider2) {
        return new SpaceMemberStore(spaceMemberRepositoryProvider2.get());
    }

    @Override
    public SpaceMemberStore get() {
        // The stored provider is passed on unresolved, so each call resolves the repository again.
        return provideSpaceMemberStore(this.spaceMemberRepositoryProvider);
    }
}
