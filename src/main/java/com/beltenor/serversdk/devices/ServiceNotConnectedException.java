package com.beltenor.serversdk.devices;

/** The device service could not be reached (not bound, or the call failed). */
public class ServiceNotConnectedException extends Exception {

    public ServiceNotConnectedException(String message) {
        super(message);
    }

    public ServiceNotConnectedException(Throwable cause) {
        super(cause);
    }
}
