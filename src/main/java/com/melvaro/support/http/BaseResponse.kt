package com.melvaro.support.http

/**
 * Gson fills these fields. If code is missing it stays -1, so isSuccess is false.
 */
class BaseResponse<T> {
    var code: Int = -1

    var msg = ""
    var info: T? = null
    var t: Long = 0

    // 0 成功
    val isSuccess get() = code == 0
    // 3 token失效
    val isTokenInvalid get() = code == 3
    /**
     * Any of the three VIP codes counts as invalid.
     */
    val isVipInvalid get() = code == CODE_VIP_INVALID || code == CODE_SVIP_INVALID || code == CODE_FVIP_INVALID
}
