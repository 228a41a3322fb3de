package cn.lorriren.share.entity;

import cn.lorriren.share.repository.SpaceMemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpaceMemberStoreFactory implements Factory<SpaceMemberStore> {
    private final Provider<SpaceMemberRepository> factoryProvider;

    public SpaceMemberStoreFactory(Provider<SpaceMemberRepository> factoryProvider2) {
        this.factoryProvider = factoryProvider2;
    }

    public static SpaceMemberStoreFactory create(Provider<SpaceMemberRepository> factoryProvider2) {
        return new SpaceMemberStoreFactory(factoryProvider2);
    }

    /**
     * Builds a new SpaceMemberStore on every call, reading the repository from the provider at
     * that moment; nothing is cached between calls.
     */
    public static SpaceMemberStore provideShareService(Provider<SpaceMemberRepository> factoryProvider2) {
        return new SpaceMemberStore(factoryProvider2.get());
    }

    @Override
    public SpaceMemberStore get() {
        return provideShareService(this.factoryProvider);
    }
}
