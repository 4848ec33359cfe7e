/*
 * Defines the response envelope that Gson fills for every ApiService call, plus the codes that
 * classify the result.
 */
package com.melvaro.support.http

const val CODE_VIP_INVALID = 4

const val CODE_SVIP_INVALID = 5

const val CODE_FVIP_INVALID = 6

private const val CODE_SUCCESS = 0

private const val CODE_TOKEN_INVALID = 3

class BaseResponse<T> {
    /**
     * Defaults to -1, so a body with no code reads as neither success nor any known failure.
     */
    var code: Int = -1

    var msg = ""
    var info: T? = null
    var t: Long = 0

    // 0 成功
    val isSuccess get() = code == CODE_SUCCESS
    // 3 token失效
    val isTokenInvalid get() = code == CODE_TOKEN_INVALID
    /**
     * Codes 4, 5 and 6 all count as VIP invalid.
     */
    val isVipInvalid get() = code == CODE_VIP_INVALID || code == CODE_SVIP_INVALID || code == CODE_FVIP_INVALID
}
