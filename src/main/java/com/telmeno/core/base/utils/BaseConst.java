/*
 * Shared string key constants, each computed once by StringHelper at class initialization.
 */
package com.telmeno.core.base.utils;

import unnamed.StringHelper;

public class BaseConst {
    public static final String KEY_START_FROM = StringHelper.translate("");
    public static final String CONFIG_JSON_OBJECT = StringHelper.translate("");
}
