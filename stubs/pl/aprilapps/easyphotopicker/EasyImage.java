/*
 * Stand-in for EasyImage (pl.aprilapps:easyimage), which no registry here serves: the image picker
 * that the screens build; nothing here opens it.
 */
package pl.aprilapps.easyphotopicker;

import android.content.Context;

public class EasyImage {

    private EasyImage() {
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public EasyImage build() {
            return new EasyImage();
        }
    }
}
