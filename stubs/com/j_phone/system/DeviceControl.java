/* Stand-in for the J-PHONE handset's device API, which is served nowhere: it reports no key held
 * (state 0), so that key codes and game actions drive play. */
package com.j_phone.system;

public class DeviceControl {
    public static DeviceControl getDefaultDeviceControl() { return new DeviceControl(); }
    public int getDeviceState(int type) { return 0; }
}
