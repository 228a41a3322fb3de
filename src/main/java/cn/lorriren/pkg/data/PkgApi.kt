/*
 * Empty interface; PkgApiImpl implements it.
 */
package cn.lorriren.pkg.data

interface PkgApi {

}
