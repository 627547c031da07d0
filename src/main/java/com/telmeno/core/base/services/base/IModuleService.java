/*
 * Contract of every module service: a single init that receives the host Application.
 */
package com.telmeno.core.base.services.base;

import android.app.Application;

/** A module service that {@link com.telmeno.core.base.services.ModuleService} sets up at the start. */
public interface IModuleService {

    void init(Application application);
}
