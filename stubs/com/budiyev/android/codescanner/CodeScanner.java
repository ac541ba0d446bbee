/*
 * Stand-in for budiyev's code scanner library, which no registry here serves. While the preview
 * runs it decodes the frames its view receives with zxing and hands the first code to the decode
 * callback on the main thread; like a single scan, the preview then stops until startPreview.
 */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class CodeScanner {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DecodeCallback decodeCallback;
    private boolean previewActive;

    public CodeScanner(Context context, CodeScannerView view) {
        view.setScanner(this);
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public void startPreview() {
        previewActive = true;
    }

    public void releaseResources() {
        previewActive = false;
    }

    void decode(byte[] luminance, int width, int height) {
        if (!previewActive || decodeCallback == null) {
            return;
        }
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false))));
            previewActive = false;
            DecodeCallback callback = decodeCallback;
            mainHandler.post(() -> callback.onDecoded(result));
        } catch (NotFoundException e) {
            // no code in this frame: wait for the next one
        }
    }
}
