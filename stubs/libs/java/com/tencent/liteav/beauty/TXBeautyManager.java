/*
 * Stand-in for com.tencent.liteav.beauty.TXBeautyManager (Tencent LiteAV SDK). Not the original
 * library: the beauty-filter handle a TXLivePusher gives out; the app sets no filter through it.
 */
package com.tencent.liteav.beauty;

/**
 * Declares none of the SDK's filter methods, such as setBeautyStyle.
 */
public interface TXBeautyManager {
}
