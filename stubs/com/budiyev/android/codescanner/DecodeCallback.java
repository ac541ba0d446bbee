/*
 * Stand-in for budiyev's code scanner library, which no registry here serves: receives each decoded
 * code on the main thread.
 */
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {

    void onDecoded(Result result);
}
