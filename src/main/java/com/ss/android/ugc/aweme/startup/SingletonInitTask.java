/*
 * Registers a RouteTable with RouterFacade and creates the RouterFacade singleton from the
 * application during the BACKGROUND stage.
 */
package com.ss.android.ugc.aweme.startup;

import android.app.Application;
import android.content.Context;

import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;
import com.ss.android.ugc.aweme.lifecycle.RouteTable;
import com.ss.android.ugc.aweme.lifecycle.RouterFacade;

public final class SingletonInitTask extends LegoTask {

    @Override
    public final TaskStage getStage() {
        return TaskStage.BACKGROUND;
    }

    @Override
    public final void run(Context context) {
        RouteTable routeTable = new RouteTable();
        // A new RouteTable is appended on every run, whether or not the facade instance already
        // exists.
        RouterFacade.initializers.add(routeTable);
        // The context must be the Application instance, otherwise this cast throws
        // ClassCastException.
        Application application = (Application) context;
        // 双重检查，只创建一次实例
        if (RouterFacade.instance == null) {
            synchronized (RouterFacade.class) {
                if (RouterFacade.instance == null) {
                    RouterFacade.instance = new RouterFacade(application);
                }
            }
        }
    }
}
