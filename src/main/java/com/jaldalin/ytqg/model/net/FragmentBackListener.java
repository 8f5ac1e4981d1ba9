/*
 * One-method back-key hook; implementers answer through a boolean result.
 */
package com.jaldalin.ytqg.model.net;

/**
 * Fragment返回键监听
 */

public interface FragmentBackListener {
    boolean onBackForward();
}
