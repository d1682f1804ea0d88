// Stand-in for Firebase JobDispatcher, which no registry here serves: the driver that hands jobs
// to the device's scheduler, here the context that starts them.
package com.firebase.jobdispatcher;

import android.content.Context;

public class GooglePlayDriver {
    final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }
}
