/* Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi), not served by any registry: a request from WeChat. */
package com.tencent.mm.sdk.openapi;

public class BaseReq {
}
