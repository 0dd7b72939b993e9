package com.sybelio.library.liveroom.support.app

/** The Kotlin pages' name for [BaseFragment]; one list holds both. */
typealias Fragment = BaseFragment
