/*
 * Declares an interface with no members, so implementing it adds no methods to a class.
 */
package com.ss.android.ugc.aweme.carplay.env

interface CarPlayEnvironment
