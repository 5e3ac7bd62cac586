/*
 * Builds every object in the app's dependency graph on demand. The kind picks the table and the
 * index picks the entry, and every dependency is fetched from the container's providers at the
 * moment of construction. The network chain runs from a token store and a device keystore to a
 * token authenticator, then to an OkHttp client, a Retrofit instance and finally the API
 * interfaces. The view model table puts these shared pieces together into screen-specific view
 * models.
 */
package app.graph

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.audio.HapticsHelper
import app.audio.SoundManager
import app.core.AppService
import app.duel2.DuelViewModel
import app.leaderboard.LeaderboardViewModel
import app.livefeed.LiveFeedViewModel
import app.lobby.GameViewModel
import app.security.AuthTokenStore
import app.security.DeviceKeystore
import app.session.SupportViewModel
import app.share.ShareViewModel
import app.ui.empire.WordEmpireViewModel
import app.wallet.AccountViewModel
import app.wallet2.WalletViewModel
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import kotlinx.serialization.json.Json
import network.api.AuthInterceptor
import network.api.BackendConfig
import network.api.GameApi
import network.api.JsonConfig
import network.api.NetworkConfig
import network.api.TokenAuthenticator
import network.api.WordRushApi
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.Objects
import java.util.concurrent.TimeUnit

/** Switching provider for [AppGraph]: [kind] 0 builds the singleton bindings, any other [kind] the view models, each picked by [index]. */
class ProviderFactory(
  val container: AppGraph,
  val index: Int,
  val kind: Int,
) : d5.Provider {
  /**
   * Apart from index 12, which returns one shared Json object, each call constructs a new object.
   */
  override fun get(): Any? = when (kind) {
    // An index outside 0..14 in this table throws AssertionError carrying that index.
    0 -> when (index) {
      0 -> AppService()
      1 -> AnalyticsTracker()
      2 -> {
        // Retrofit.create produces a WordRushApi implementation backed by whatever Retrofit the
        // container's retrofitProvider yields.
        val retrofit = container.retrofitProvider.get() as Retrofit
        retrofit.create(WordRushApi::class.java) as WordRushApi
      }
      3 -> {
        val http = container.httpClientProvider.get() as N5.OkHttpClient
        val builder = Retrofit.Builder()
        // Base URL from BackendConfig, HTTP client from httpClientProvider, and a converter for
        // application/json bodies.
        builder.baseUrl(BackendConfig.baseUrl)
        builder.client(http)
        val contentType = V5.MediaTypeCall.get("application/json")
        val converterFactory = h6.converterFactory(contentType, z2.json(28))
        builder.addConverterFactory(converterFactory)
        builder.build()
      }
      // The auth interceptor is added to the interceptors before the logging one, and moving it changes
      // their order in that list. The three durations set below are 20, 30 and 30 seconds.
      4 -> {
        val authInterceptor = AuthInterceptor(container.tokenStoreProvider.get() as AuthTokenStore)
        val authenticator = container.authenticatorProvider.get() as TokenAuthenticator
        val builder = N5.OkHttpClientBuilder()
        // OkHttp runs application interceptors in list order, so the logging interceptor sees each
        // request after the auth interceptor has handled it.
        builder.interceptors().add(authInterceptor)
        val logging = b6.HttpLoggingInterceptor()
        // BASIC records only the request line and the response status line, not headers or bodies.
        logging.level = HttpLoggingInterceptor.Level.BASIC
        builder.interceptors().add(logging)
        // OkHttp calls the authenticator when a response returns 401, so that it can supply a
        // retried request.
        builder.authenticator(authenticator)
        val unit = TimeUnit.SECONDS
        builder.connectTimeout(20L, unit)
        builder.readTimeout(30L, unit)
        builder.writeTimeout(30L, unit)
        // Lets OkHttp retry requests after a connection-level failure.
        builder.retryOnConnectionFailure(true)
        builder.build()
      }
      // Built on the application context, not on any activity context.
      5 -> AuthTokenStore(ApplicationContextModule_ProvideContextFactory.provideContext(container.applicationContextModule))
      6 -> {
        val refreshClient = container.refreshHttpClientProvider
        // requireNonNull throws NullPointerException when refreshHttpClientProvider is null, and
        // it does so at the moment this authenticator is built.
        TokenAuthenticator(
          container.tokenStoreProvider.get() as AuthTokenStore,
          container.deviceKeystoreProvider.get() as DeviceKeystore,
          // Passed on lazily: reused as is when the provider already is lazy, else wrapped.
          if (refreshClient is c5.Lazy) refreshClient as dagger.Lazy<N5.OkHttpClient> else d5.doubleCheckLazy(Objects.requireNonNull(refreshClient)),
        )
      }
      7 -> DeviceKeystore(ApplicationContextModule_ProvideContextFactory.provideContext(container.applicationContextModule))
      8 -> {
        // Sets 15 seconds for all three timeouts and adds no interceptors and no authenticator,
        // unlike the client built at index 4.
        val builder = N5.OkHttpClientBuilder()
        val unit = TimeUnit.SECONDS
        builder.connectTimeout(15L, unit)
        builder.readTimeout(15L, unit)
        builder.writeTimeout(15L, unit)
        builder.retryOnConnectionFailure(true)
        builder.build()
      }
      9 -> {
        // Same pattern as index 2, but for GameApi on the Retrofit from gameRetrofitProvider.
        val retrofit = container.gameRetrofitProvider.get() as Retrofit
        retrofit.create(GameApi::class.java) as GameApi
      }
      10 -> {
        val http = container.httpClientProvider.get() as N5.OkHttpClient
        // Built exactly like index 3, with the same base URL, client provider and JSON converter.
        val builder = Retrofit.Builder()
        builder.baseUrl(BackendConfig.baseUrl)
        builder.client(http)
        val contentType = V5.MediaTypeCall.get("application/json")
        val converterFactory = h6.converterFactory(contentType, z2.json(28))
        builder.addConverterFactory(converterFactory)
        builder.build()
      }
      // Bundles the shared HTTP client with the Json instance.
      11 -> NetworkConfig(container.httpClientProvider.get() as N5.OkHttpClient, container.jsonProvider.get() as Json)
      // Returns the same JsonConfig.json instance on every call. It is first handed to p0.Preconditions.checkNotNullFromProvides,
      // then returned unchanged.
      12 -> JsonConfig.json.also { p0.Preconditions.checkNotNullFromProvides(it) }
      // Both SoundManager here and HapticsHelper below are built on the application context.
      13 -> SoundManager(ApplicationContextModule_ProvideContextFactory.provideContext(container.applicationContextModule))
      14 -> HapticsHelper(ApplicationContextModule_ProvideContextFactory.provideContext(container.applicationContextModule))
      else -> throw AssertionError(index)
    }
    else -> {
      // Covers every kind other than 0. Dependencies are resolved through the container at the
      // moment of construction, so each call yields a new view model.
      val viewModel: ViewModel = when (index) {
        0 -> AccountViewModel(
          container.wordRushApiProvider.get() as WordRushApi,
          container.tokenStoreProvider.get() as AuthTokenStore,
          container.deviceKeystoreProvider.get() as DeviceKeystore,
          ApplicationContextModule_ProvideContextFactory.provideContext(container.applicationContextModule),
        )
        // DuelViewModel is the only view model that also receives NetworkConfig and Json.
        1 -> DuelViewModel(
          ApplicationContextModule_ProvideContextFactory.provideContext(container.applicationContextModule),
          container.gameApiProvider.get() as GameApi,
          container.networkConfigProvider.get() as NetworkConfig,
          container.tokenStoreProvider.get() as AuthTokenStore,
          container.soundManagerProvider.get() as SoundManager,
          container.hapticsHelperProvider.get() as HapticsHelper,
          container.jsonProvider.get() as Json,
        )
        // GameViewModel and LeaderboardViewModel are the view models that take both GameApi and
        // WordRushApi.
        2 -> GameViewModel(
          ApplicationContextModule_ProvideContextFactory.provideContext(container.applicationContextModule),
          container.gameApiProvider.get() as GameApi,
          container.wordRushApiProvider.get() as WordRushApi,
          container.tokenStoreProvider.get() as AuthTokenStore,
          container.soundManagerProvider.get() as SoundManager,
          container.hapticsHelperProvider.get() as HapticsHelper,
        )
        3 -> LeaderboardViewModel(
          container.gameApiProvider.get() as GameApi,
          container.wordRushApiProvider.get() as WordRushApi,
          container.tokenStoreProvider.get() as AuthTokenStore,
          container.soundManagerProvider.get() as SoundManager,
        )
        4 -> LiveFeedViewModel(
          container.wordRushApiProvider.get() as WordRushApi,
          container.tokenStoreProvider.get() as AuthTokenStore,
          container.soundManagerProvider.get() as SoundManager,
        )
        5 -> SupportViewModel(
          container.wordRushApiProvider.get() as WordRushApi,
          container.tokenStoreProvider.get() as AuthTokenStore,
          container.deviceKeystoreProvider.get() as DeviceKeystore,
          container.soundManagerProvider.get() as SoundManager,
          ApplicationContextModule_ProvideContextFactory.provideContext(container.applicationContextModule),
        )
        6 -> WalletViewModel(
          ApplicationContextModule_ProvideContextFactory.provideContext(container.applicationContextModule),
          container.wordRushApiProvider.get() as WordRushApi,
          container.tokenStoreProvider.get() as AuthTokenStore,
        )
        // The share-card screen's view model: ShareViewModel, the same class as index 8.
        7 -> ShareViewModel(
          ApplicationContextModule_ProvideContextFactory.provideContext(container.applicationContextModule),
          container.wordRushApiProvider.get() as WordRushApi,
          container.tokenStoreProvider.get() as AuthTokenStore,
          container.analyticsTrackerProvider.get() as AnalyticsTracker,
        )
        // Same class and same arguments as index 7.
        8 -> ShareViewModel(
          ApplicationContextModule_ProvideContextFactory.provideContext(container.applicationContextModule),
          container.wordRushApiProvider.get() as WordRushApi,
          container.tokenStoreProvider.get() as AuthTokenStore,
          container.analyticsTrackerProvider.get() as AnalyticsTracker,
        )
        // Takes the API, the token store and the sound manager, with no context.
        9 -> WordEmpireViewModel(
          container.wordRushApiProvider.get() as WordRushApi,
          container.tokenStoreProvider.get() as AuthTokenStore,
          container.soundManagerProvider.get() as SoundManager,
        )
        else -> throw AssertionError(index)
      }
      // Returned typed as ViewModel; an index outside 0..9 has already thrown AssertionError.
      viewModel
    }
  }
}
