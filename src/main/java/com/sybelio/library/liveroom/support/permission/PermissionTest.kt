/*
 * Common contract for permission probes: test returns true when access works.
 */
package com.sybelio.library.liveroom.support.permission

interface PermissionTest {
    fun test(): Boolean
}
