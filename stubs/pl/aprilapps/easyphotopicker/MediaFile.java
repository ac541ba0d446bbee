/*
 * Stand-in for EasyImage (pl.aprilapps:easyimage), which no registry here serves: a picked file.
 */
package pl.aprilapps.easyphotopicker;

public class MediaFile {
}
