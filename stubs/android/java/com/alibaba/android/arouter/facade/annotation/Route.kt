// Stand-in for the ARouter library (com.alibaba.android.arouter): the served one finds routes by
// scanning the installed APK's dex files, which the Robolectric host has none of. This stand-in
// reads the annotation at run time from the manifest's activities.
package com.alibaba.android.arouter.facade.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Route(val path: String)
