/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.melvaro.support.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

open class MD5Util {
    companion object {
        @Throws(NoSuchAlgorithmException::class)
        fun calculateMD5(input: String): String {
            // 获取 MD5 的 MessageDigest 实例
            val md = MessageDigest.getInstance("MD5")
            // 计算输入字符串的 MD5 哈希值
            val digest = md.digest(input.toByteArray(Charsets.UTF_8))

            println("md5加密后，转16进制前：" + digest.size)

            val hex = StringBuilder()

            // 将字节数组转换为十六进制字符串
            for (b in digest) {
                // Masking with 0xFF turns negative bytes into 0..255, and single-digit results get
                // a leading zero, so 10 becomes 0a and every byte takes two characters.
                var temp: String = Integer.toHexString(b.toInt() and 0xFF)
                if (temp.length == 1) {
                    hex.append("0").append(temp)
                } else {
                    hex.append(temp)
                }
            }
            return hex.toString()
        }

    }
}
