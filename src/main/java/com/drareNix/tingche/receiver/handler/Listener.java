package com.drareNix.tingche.receiver.handler;

/**
 * 监听器
 */
public interface Listener {
}
