@file:JvmName("BaseResponseKt")

package com.melvaro.support.http

/**
 * Codes 4, 5 and 6 together make up BaseResponse.isVipInvalid.
 */
const val CODE_VIP_INVALID = 4

const val CODE_SVIP_INVALID = 5

const val CODE_FVIP_INVALID = 6

private const val CODE_SUCCESS = 0

private const val CODE_TOKEN_INVALID = 3
