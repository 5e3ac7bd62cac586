/*
 * Packs one-argument callbacks behind a single Function1 type: the captured value fixed at
 * construction supplies the receiver or the data, the argument supplies the input, and kind picks
 * the body. Kind 0 registers every screen route on the nav graph. Kinds 1 to 6 serve screens: an
 * animated offset, push token registration, join code input, country selection and a keyed lazy
 * list. Higher kinds forward to cache and serialization helpers. A wrong captured value or
 * argument type for a kind fails with ClassCastException.
 */
package app.graph

import androidx.compose.runtime.currentComposer
import androidx.lifecycle.viewModelScope
import app.duel2.DuelViewModel
import app.items.ContentTypeLambda
import app.leaderboard.CountryScope
import app.leaderboard.IndexedItemLambda
import app.leaderboard.LeaderboardViewModel
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.launch
import app.rows.ItemContentLambda
import app.session.RegisterPushAction
import app.session.SupportViewModel
import app.wallet.AccountViewModel
import app.wallet.RegisterPushFallbackCoroutine
import stubs.coil.DiskLruCache
import java.io.IOException
import kotlinx.coroutines.flow.update
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorStandIn
import kotlinx.serialization.internal.TripleSerializerStandIn
import kotlinx.serialization.internal.ObjectSerializerStandIn
import kotlinx.serialization.json.internal.WriteJsonLambdas

/** Merged one-argument lambdas: the nav graph, screen callbacks and serialization helpers, picked by [kind]. */
class RouteLambdaFunction(
  val captured: Any?,
  val kind: Int,
) : s5.Function1 {
  override fun invoke(p0: Any?): Any? = when (kind) {
    0 -> run {
      val navHost = p0 as M1.NavGraphBuilder
      val nav = captured as M1.NavController
      // These route strings must match the ones NavActionFunction and MappingFunction(0) navigate
      // or pop to. RouteContent index n serves the route registered nth in this list, starting
      // with 0 for auth.
      V5.NavGraphBuilderCall.composable(navHost, "auth", V.composableLambdaInstance(RouteContent(nav, 0), true, -1258795245))
      V5.NavGraphBuilderCall.composable(navHost, "game", V.composableLambdaInstance(RouteContent(nav, 1), true, 941783370))
      V5.NavGraphBuilderCall.composable(navHost, "duel", V.composableLambdaInstance(RouteContent(nav, 2), true, 300697227))
      V5.NavGraphBuilderCall.composable(navHost, "wallet", V.composableLambdaInstance(RouteContent(nav, 3), true, -340388916))
      V5.NavGraphBuilderCall.composable(navHost, "leaderboard", V.composableLambdaInstance(RouteContent(nav, 4), true, -981475059))
      V5.NavGraphBuilderCall.composable(navHost, "referral", V.composableLambdaInstance(RouteContent(nav, 5), true, -1622561202))
      V5.NavGraphBuilderCall.composable(navHost, "push_settings", V.composableLambdaInstance(RouteContent(nav, 6), true, 2031319951))
      V5.NavGraphBuilderCall.composable(navHost, "word_empire", V.composableLambdaInstance(RouteContent(nav, 7), true, 1390233808))
      V5.NavGraphBuilderCall.composable(navHost, "share_card", V.composableLambdaInstance(RouteContent(nav, 8), true, 749147665))
      Unit
    }
    1 -> {
      // Only x moves, and y stays 0; truncation goes toward zero, so 12.9 becomes 12 and -3.7
      // becomes -3.
      val animatable = captured as r.FloatAnimatable
      // Horizontal offset taken from the animated value, truncated to whole pixels.
      IntOffset((animatable.value as Number).toFloat().toInt(), 0)
    }
    2 -> run {
      val token = p0 as String?
      val viewModel = captured as AccountViewModel
      // A null, empty or blank token is ignored; otherwise registration runs in viewModelScope and
      // is cancelled when the view model is cleared.
      if (!token.isNullOrBlank()) {
        viewModel.viewModelScope.launch { RegisterPushFallbackCoroutine(viewModel, token).run() }
      }
      Unit
    }
    3 -> run {
      val value = p0 as String
      val viewModel = captured as DuelViewModel
      // Keeps only digits and at most six of them, so "a1b2-3c4d5e6f7" becomes "123456".
      val code = value.filter { it.isDigit() }.take(6)
      // update applies the copy as a compare-and-set loop on the state flow, so a concurrent
      // change to another field is not lost.
      viewModel.state.update { it.copy(joinCodeInput = code) }
    }
    4 -> run {
      val countryScope = p0 as CountryScope
      val viewModel = captured as LeaderboardViewModel
      // Hands the chosen scope straight to the view model and returns Unit.
      viewModel.select(countryScope)
      Unit
    }
    5 -> run {
      val token = p0 as String?
      val viewModel = captured as SupportViewModel
      if (!token.isNullOrBlank()) {
        // Same guard and scope as kind 2, but using SupportViewModel's registration action.
        viewModel.viewModelScope.launch { RegisterPushAction(viewModel, token)() }
      }
      Unit
    }
    6 -> run {
      val scope = p0 as x.LazyListScope
      val items = captured as List<*>
      // Keys come from MappingFunction(14), which reads WalletHistoryItem.id, so every item must
      // be a WalletHistoryItem; Compose lazy lists reject duplicate keys, so two items sharing an
      // id fail.
      val key = MappingFunction(14)
      val size = items.size
      val keyLambda = IndexedItemLambda(key, items, 1)
      val contentType = ContentTypeLambda(items, 5)
      val itemContent = ItemContentLambda(items, 1)
      val content = V.composableLambdaInstance(itemContent, true, -632812321)
      // Each index's row is drawn through the composable lambda with the current composer and no
      // changed flags.
      scope.items(size, keyLambda, contentType) { index -> content.invoke(this, index, currentComposer, 0) }
      Unit
    }
    // From here on, captured becomes the first argument and p0 the second argument of a static
    // helper, and that helper's result is returned; any kind above 14 goes to contextualProvider.
    7 -> DiskLruCache.onJournalWriteError(captured as DiskLruCache, p0 as IOException)
    8 -> kotlinx.serialization.PolymorphicSerializerStandIn.descriptorBuilder(captured as kotlinx.serialization.PolymorphicSerializerStandIn, p0 as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder)
    9 -> kotlinx.serialization.descriptors.SerialDescriptorImplStandIn.elementToString(captured as kotlinx.serialization.descriptors.SerialDescriptorImplStandIn, p0 as Int)
    10 -> ObjectSerializerStandIn.descriptorBuilder(captured as ObjectSerializerStandIn, p0 as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder)
    11 -> PluginGeneratedSerialDescriptorStandIn.elementToString(captured as PluginGeneratedSerialDescriptorStandIn, p0 as Int)
    12 -> TripleSerializerStandIn.descriptorBuilder(captured as TripleSerializerStandIn, p0 as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder)
    13 -> kotlinx.serialization.json.internal.AbstractJsonTreeEncoderStandIn.putNestedElement(captured as kotlinx.serialization.json.internal.AbstractJsonTreeEncoderStandIn, p0 as kotlinx.serialization.json.JsonElement)
    14 -> WriteJsonLambdas.setResult(captured as kotlin.jvm.internal.Ref.ObjectRef<Any?>, p0 as kotlinx.serialization.json.JsonElement)
    else -> kotlinx.serialization.modules.SerializersModuleCollectorLambdas.contextualProvider(captured as KSerializer<*>, p0 as List<*>)
  }
}
