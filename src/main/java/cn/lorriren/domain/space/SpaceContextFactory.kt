package cn.lorriren.domain.space

/**
 * Declares an interface with no members, held by SpaceContext in a lateinit field.
 */
public interface SpaceContextFactory
