// Stand-in for the Baidu location SDK's (old-style) callback interface.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
