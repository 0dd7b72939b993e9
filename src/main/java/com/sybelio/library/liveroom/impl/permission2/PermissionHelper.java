/*
 * Empty subclass of ContextCompat, so its static helpers are reachable through this name.
 */
package com.sybelio.library.liveroom.impl.permission2;

import androidx.core.content.ContextCompat;

public class PermissionHelper extends ContextCompat {
}
