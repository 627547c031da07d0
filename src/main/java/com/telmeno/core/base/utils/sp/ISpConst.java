/*
 * Groups string constants in nested interfaces: Other and Web each hold a name constant and a KEY
 * interface with one key.
 */
package com.telmeno.core.base.utils.sp;

import unnamed.StringHelper;

public interface ISpConst {
    interface Other {
        String NAME_COMMON = StringHelper.translate("");

        interface KEY {
            String KEY_APP_FIRST_LAUNCH_TIME = StringHelper.translate("");
        }
    }

    interface Web {
        String NAME = StringHelper.translate("");

        interface KEY {
            String WEB_KEY_VALUE = StringHelper.translate("");
        }
    }
}
