// Stand-in for Tencent GDT SDK's LADI: the loaded ad's data; the plain ads carry no extra info.
package com.qq.e.comm.pi;

import java.util.Map;

public interface LADI {

    Map<String, Object> getExtraInfo();
}
