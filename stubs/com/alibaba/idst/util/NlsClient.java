// Plain stand-in for Alibaba's speech SDK client com.alibaba.idst.util.NlsClient (a native engine).
package com.alibaba.idst.util;

public class NlsClient {

    public void release() {
    }
}
