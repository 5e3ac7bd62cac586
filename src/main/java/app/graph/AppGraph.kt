package app.graph

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.duel2.DuelViewModel
import app.leaderboard.LeaderboardViewModel
import app.livefeed.LiveFeedViewModel
import app.lobby.GameViewModel
import app.session.SupportViewModel
import app.share.ShareViewModel
import app.ui.empire.WordEmpireViewModel
import app.ui.navigation.AppEntryPoint
import app.ui.navigation.DeepLinkRouter
import app.wallet.AccountViewModel
import app.wallet2.WalletViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The app's container: each singleton is ProviderFactory kind 0 at its index, made once (DoubleCheck); each view
 * model is ProviderFactory's other kind at its index, made anew for each view-model store. It is the component that
 * the Hilt look-ups reach (EntryPointAccessors for [AppEntryPoint], hiltViewModel() through the activity), with no
 * annotation processor: the application and MainActivity hand it out as their generated component.
 */
class AppGraph(val applicationContextModule: ApplicationContextModule) :
    GeneratedComponent,
    AppEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    ViewModelComponentBuilder,
    ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    private fun singleton(index: Int): Provider<Any?> = DoubleCheck.provider(ProviderFactory(this, index, 0))

    val appServiceProvider = singleton(0)
    val analyticsTrackerProvider = singleton(1)
    val wordRushApiProvider = singleton(2)
    val retrofitProvider = singleton(3)
    val httpClientProvider = singleton(4)
    val tokenStoreProvider = singleton(5)
    val authenticatorProvider = singleton(6)
    val deviceKeystoreProvider = singleton(7)
    val refreshHttpClientProvider = singleton(8)
    val gameApiProvider = singleton(9)
    val gameRetrofitProvider = singleton(10)
    val networkConfigProvider = singleton(11)
    val jsonProvider = singleton(12)
    val soundManagerProvider = singleton(13)
    val hapticsHelperProvider = singleton(14)

    private val deepLinkRouter = DeepLinkRouter()

    override fun deepLinkRouter(): DeepLinkRouter = deepLinkRouter

    /** The view models by ProviderFactory index (7 and 8 both build ShareViewModel; the map keeps 8). */
    private val viewModels = mapOf(
        AccountViewModel::class.java to 0, DuelViewModel::class.java to 1, GameViewModel::class.java to 2,
        LeaderboardViewModel::class.java to 3, LiveFeedViewModel::class.java to 4, SupportViewModel::class.java to 5,
        WalletViewModel::class.java to 6, ShareViewModel::class.java to 8, WordEmpireViewModel::class.java to 9,
    )

    override fun getViewModelKeys(): Map<Class<*>, Boolean> = viewModels.mapValues { true }

    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = this

    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this

    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

    override fun build(): ViewModelComponent = this

    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
        viewModels.mapValues { (_, index) -> Provider { ProviderFactory(this, index, 1).get() as ViewModel } }

    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
}
