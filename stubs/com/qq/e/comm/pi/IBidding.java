// Stand-in for Tencent GDT SDK's IBidding: win/loss notices of an ad; the plain ads send them nowhere.
package com.qq.e.comm.pi;

import java.util.Map;

public interface IBidding {

    void sendWinNotification(Map<String, Object> map);

    void sendLossNotification(Map<String, Object> map);
}
