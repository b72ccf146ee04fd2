// Stand-in for Alibaba Cloud one-tap login (Alicom fusion auth) AlicomFusionAuthUICallBack: UI hooks of a
// login scene; no scene is ever shown here, so it has no calls.
package com.alicom.fusion.auth;

public interface AlicomFusionAuthUICallBack {
}
