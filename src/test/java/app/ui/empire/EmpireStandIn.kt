package app.ui.empire

import android.os.Looper
import app.TestApp
import kotlinx.coroutines.runBlocking
import network.api.WordRushApi
import org.robolectric.Shadows.shadowOf
import stubs.backend.Route
import stubs.backend.detail

/** The app's pieces on the stand-in (app.TestApp) with WordRushApi as [api]; [me] is this device's player. */
class EmpireStandIn : TestApp() {
    val api: WordRushApi get() = wordRush

    override fun before() {
        super.before()
        runBlocking { api.getWordEmpire(tokens.authorizationHeader()) } // signs this device up
    }

    /** Runs the main looper (view-model coroutines resume there) until [done], at most 10 s. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** From now on [path] answers [status] (ahead of the stand-in's own route). */
    fun fail(path: String, status: Int) = standIn.routes.add(0, Route("GET", Regex(path), false) { detail(status, "down") })
}
