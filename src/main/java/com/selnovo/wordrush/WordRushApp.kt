package com.selnovo.wordrush

import android.app.Application
import app.graph.AppGraph
import app.push.AppLifecycleState
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager

/** The application: it creates the app's container and hands it out as its component (the Hilt look-ups reach it). */
class WordRushApp : Application(), GeneratedComponentManager<AppGraph> {
    private val graph by lazy { AppGraph(ApplicationContextModule(this)) }

    override fun generatedComponent(): AppGraph = graph

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(AppLifecycleState)
    }
}
