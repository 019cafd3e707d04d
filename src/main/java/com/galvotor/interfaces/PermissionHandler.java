package com.galvotor.interfaces;

/**
 * Told whether a requested runtime permission was granted.
 */
public interface PermissionHandler {
    void onPermissionGranted();
    void onPermissionDenied();
}
