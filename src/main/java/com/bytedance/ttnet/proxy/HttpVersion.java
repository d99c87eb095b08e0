/*
 * Maps HTTP versions to numeric codes; writeResponse turns a code back into a status-line version.
 */
package com.bytedance.ttnet.proxy;

enum HttpVersion {
    HTTP1_1(1),
    HTTP2(4),
    HTTP0_9(8),
    HTTP1_0(9),
    QUIC_32(10),
    QUIC_T051(39),
    ;
    final int code;

    HttpVersion(int code) {
        this.code = code;
    }
}
