// Stand-in for RxImagePicker's Sources (library not served): where an image is picked from.
package com.mlsdev.rximagepicker;

public enum Sources {
    CAMERA, GALLERY
}
