package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for XXPermissions (not served on Maven Central; listed in README.md): the answer to a request.
 */
public interface OnPermissionCallback {
    /** permissions: those granted; all: whether every requested permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions: those denied; never: whether Android will not ask the user again for them. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
