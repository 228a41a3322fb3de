/*
 * Holds shared string constants: a log tag prefix, action names for the platform's services and
 * package names of companion services. Every field is a static final String set from a literal, so
 * Java treats each as a compile-time constant and copies its value into every class that uses it;
 * changing a value means recompiling those callers, not just this class.
 */
package com.beltenor.serversdk.contanst;

public class ServerConstant {

  public static final String TAG_LOG = "SVR_MNG_";

  /**
   * Action names, one per service; their forms differ (some end in SERVICE, some are lowercase
   * dotted paths), so each must be copied exactly rather than built from a pattern, and constants
   * such as ACITON_CORE_SERVER are referenced by that exact name.
   */
  public static final String ACTION_MEDIA_SCANNER_SERVICE = "com.beltenor.MEDIA_SCANNER_SERVICE";
  public static final String ACTION_USB_MUSIC_SERVICE = "com.beltenor.USB_MUSIC_SERVICE";
  public static final String ACTION_VOLUME_GAIN_SERVICE = "com.beltenor.VOLUMEGAIN_SERVICE";
  public static final String ACTION_KEY_SERVICE = "com.beltenor.HARD_KEY_SERVICE";
  public static final String ACTION_SOURCE_MANAGER_SERVICE = "com.beltenor.SOURCE_SERVICE";
  public static final String ACTION_PHONE_MANAGER_SERVICE = "com.beltenor.bluetooth.phone";
  public static final String ACTION_RADIO_MANAGER_SERVICE = "com.beltenor.incallproxy.radio.ACTION_RADIO";
  public static final String ACTION_MUSIC_MANAGER_SERVICE = "com.beltenor.bluetooth.music";
  public static final String ACTION_BLUETOOTH_SERVER = "com.beltenor.bluetooth.server";
  public static final String ACTION_POPUP_SERVICE = "com.beltenor.POPUP_SERVICE";
  public static final String ACTION_DOUBLE_INTERACTIVE_SERVICE = "com.beltenor.double.INTERACTIVE_SERVICE";
  public static final String ACTION_DOUBLE_PHONE_SERVICE = "com.beltenor.double.PHONE_SERVICE";
  public static final String ACTION_DOUBLE_AI_SERVICE = "com.beltenor.double.AI_SERVICE";
  public static final String ACTION_DOUBLE_MEDIA_SERVICE = "com.beltenor.double.MEDIA_SERVICE";
  public static final String ACTION_POWER_MANAGER_SERVICE = "com.beltenor.POWER_MANAGER_SERVICE";
  public static final String ACTION_NETWORK_SERVICE = "com.beltenor.network.NETWORK_SERVICE";
  public static final String ACITON_CORE_SERVER = "com.beltenor.CORE_SERVICE";
  public static final String ACTION_TBOX_SERVICE = "com.beltenor.tbox.service";
  public static final String ACTION_UPDATE_SERVER = "com.beltenor.update.server";
  public static final String ACTION_SVR_MNG = "com.beltenor.SVR_MNG_SERVICE";
  public static final String ACTION_CONFIG_SERVER = "com.beltenor.config.service";
  public static final String ACTION_HICAR_SERVER = "com.beltenor.hicar.service";
  public static final String ACTION_CRASH_LOG_SERVICE = "com.beltenor.CRASH_LOG_SERVICE";

  /**
   * Package names; PACKAGE_DEVICES_MANAGER is the value DevicesManagerProxy.getServerName returns,
   * and PAEKAGE_TBOX_SERVER is referenced by that exact name.
   */
  public static final String PACKAGE_MEDIA_SCANNER = "com.beltenor.service.MediaScanner";
  public static final String PACKAGE_USB_MUSIC = "com.beltenor.apps.music";
  public static final String PACKAGE_VOLUME_GAIN = "com.beltenor.service.volumegain";
  public static final String PACKAGE_DEVICES_MANAGER = "com.beltenor.devices";
  public static final String PACKAGE_BLUETOOTH_SERVER = "com.beltenor.bluetooth";
  public static final String PACKAGE_RADIO_SERVER = "com.beltenor.radio";
  public static final String PAEKAGE_TBOX_SERVER = "com.beltenor.tboxservice";
  public static final String PACKAGE_LOG_REPORT = "com.beltenor.apps.logreport";
  public static final String PACKAGE_CORE_SERVER = "com.beltenor.coreserver";
  public static final String PACKAGE_UPDATE_SERVER = "com.beltenor.otaserver";
  public static final String PACKAGE_NETWORK_SERVER = "com.beltenor.network";

}
