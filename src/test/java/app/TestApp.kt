package app

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsTracker
import app.audio.HapticsHelper
import app.audio.SoundManager
import app.graph.AppGraph
import app.graph.ProviderFactory
import app.lobby.GameViewModel
import app.security.AuthTokenStore
import com.selnovo.wordrush.WordRushApp
import network.api.GameApi
import network.api.WordRushApi
import org.junit.rules.ExternalResource
import stubs.backend.BackendStandIn
import stubs.keystore.install

/**
 * The app's pieces from its own container (app.graph.AppGraph, made by the application WordRushApp), against the
 * backend stand-in on loopback: the token store, both APIs, sound, haptics, the share-card controller, and the view
 * models through ProviderFactory. Use as a JUnit rule; the view models are cleared after the test.
 */
open class TestApp : ExternalResource() {
    val standIn = BackendStandIn()
    val context: Context get() = ApplicationProvider.getApplicationContext()
    val graph: AppGraph get() = (context as WordRushApp).generatedComponent()
    val shareCards: AnalyticsTracker get() = graph.analyticsTrackerProvider.get() as AnalyticsTracker
    /** While set, the stand-in drops every call, as with no network. */
    var offline: Boolean
        get() = standIn.offline
        set(value) { standIn.offline = value }
    val tokens: AuthTokenStore get() = graph.tokenStoreProvider.get() as AuthTokenStore
    val gameApi: GameApi get() = graph.gameApiProvider.get() as GameApi
    val wordRush: WordRushApi get() = graph.wordRushApiProvider.get() as WordRushApi
    val sound: SoundManager get() = graph.soundManagerProvider.get() as SoundManager
    val haptics: HapticsHelper get() = graph.hapticsHelperProvider.get() as HapticsHelper
    private val store = ViewModelStore()

    /** The signed-in device's player: the stand-in registers it on the app's first call. */
    val me: Int get() = standIn.players.keys.min()

    override fun before() {
        install()
        System.setProperty("wordrush.backend", standIn.start())
    }

    /** The view model that ProviderFactory builds at [index] (2: the lobby's), one per test. */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> viewModel(index: Int): T = ViewModelProvider(store, object : ViewModelProvider.Factory {
        override fun <V : ViewModel> create(modelClass: Class<V>): V = ProviderFactory(graph, index, 1).get() as V
    })["vm$index", ViewModel::class.java] as T

    /** The lobby's view model. */
    fun viewModel(): GameViewModel = viewModel(2)

    override fun after() {
        store.clear()
        System.clearProperty("wordrush.backend")
        standIn.shutdown()
    }
}
