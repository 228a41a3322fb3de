/*
 * Declares no fields of its own and only gives settings responses a distinct payload type.
 */
package cn.lorriren.network.entity;

import cn.lorriren.network.data.NData;

public class NSettings extends NData{
}
