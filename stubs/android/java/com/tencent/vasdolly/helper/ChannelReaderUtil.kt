// Stand-in for VasDolly's channel reader (com.tencent.vasdolly), which is not served on Maven
// Central here. Packaging writes the channel as the text of a META-INF/channel entry in the APK;
// it is read from the installed package file once. No entry, or no readable file (as under
// Robolectric, which installs no APK), gives an empty channel.
package com.tencent.vasdolly.helper

import android.content.Context
import java.util.zip.ZipFile

object ChannelReaderUtil {
    private const val ENTRY = "META-INF/channel"

    @Volatile
    private var channel: String? = null

    @JvmStatic
    fun getChannel(context: Context): String {
        channel?.let { return it }
        val read = runCatching {
            ZipFile(context.applicationInfo.sourceDir).use { zip ->
                zip.getEntry(ENTRY)?.let { entry ->
                    zip.getInputStream(entry).use { it.readBytes().toString(Charsets.UTF_8).trim() }
                }
            }
        }.getOrNull() ?: ""
        channel = read
        return read
    }
}
