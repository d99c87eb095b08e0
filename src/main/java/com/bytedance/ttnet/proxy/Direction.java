/*
 * Marks which way a stream pump copies; the pump only logs it.
 */
package com.bytedance.ttnet.proxy;

enum Direction {
    REQUEST, RESPONSE,
}
