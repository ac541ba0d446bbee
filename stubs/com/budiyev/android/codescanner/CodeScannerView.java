/*
 * Stand-in for budiyev's code scanner library, which no registry here serves: the view that shows
 * the camera preview. The camera is a device and is not rebuilt; onPreviewFrame stands for the
 * camera handing this view a frame.
 */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {

    private CodeScanner scanner;

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    void setScanner(CodeScanner scanner) {
        this.scanner = scanner;
    }

    /**
     * A camera preview frame: its luminance plane, width * height bytes, as NV21 starts.
     */
    public void onPreviewFrame(byte[] luminance, int width, int height) {
        if (scanner != null) {
            scanner.decode(luminance, width, height);
        }
    }
}
