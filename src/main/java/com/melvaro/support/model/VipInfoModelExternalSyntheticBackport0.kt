/*
 * Declares an empty class with no members, fields or behaviour.
 */
package com.melvaro.support.model

class VipInfoModelExternalSyntheticBackport0
