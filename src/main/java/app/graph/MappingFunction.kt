/*
 * Gathers unrelated one-argument callbacks behind a single Function1 type, with the kind fixed at
 * construction choosing which body runs. Kinds 0 and 1 set navigation options, and kinds 2 and 3
 * set Json builder flags. Kinds 4 to 15 turn a list item or a number into a key or a value, and
 * kinds 16 and up pass the argument on to serialization helpers. Every branch casts its argument,
 * so passing the wrong type for a kind throws ClassCastException.
 */
package app.graph

import app.duel2.DuelTileSlot
import app.leaderboard.LbRow
import app.lobby.TileSlot
import com.selnovo.wordrush.core.network.OwnedWord
import com.selnovo.wordrush.core.network.WalletAsset
import com.selnovo.wordrush.core.network.WalletHistoryItem
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonObjectLambdas

/** Merged one-argument lambdas: navigation options, Json settings, list keys and serialization helpers, picked by [kind]. */
class MappingFunction(
  val kind: Int,
) : s5.Function1 {
  override fun invoke(t: Any?): Any? = when (kind) {
    0 -> {
      val builder = t as M1.NavOptionsBuilder
      // The check runs on a fixed non-blank literal, so it passes on every call.
      require(!"auth".isBlank()) { "Cannot pop up to an empty route" }
      // Pops back to the auth route and, because inclusive is true, removes that entry too,
      // without saving the state of the popped entries.
      builder.popUpToRoute = "auth"
      builder.popUpToId = -1
      builder.inclusive = true
      builder.saveState = false
      Unit
    }
    1 -> {
      val builder = t as M1.NavOptionsBuilder
      builder.launchSingleTop = true
      Unit
    }
    2 -> {
      val builder = t as JsonBuilder
      builder.ignoreUnknownKeys = true
      builder.isLenient = true
      Unit
    }
    3 -> {
      val builder = t as JsonBuilder
      builder.ignoreUnknownKeys = true
      builder.isLenient = true
      // Kind 3 differs from kind 2 only by also coercing invalid input, such as null for a
      // non-null property that has a default, to that default.
      builder.coerceInputValues = true
      Unit
    }
    4 -> (t as DuelTileSlot).letter
    5 -> (t as TileSlot).value
    // Negation comes before integer division, which truncates toward zero, so 7 gives -3 and -7
    // gives 3.
    6 -> -(t as Int) / 2
    7 -> -(t as Int)
    8 -> (t as TileSlot).value
    9 -> (t as LbRow).userId
    10 -> Unit
    11 -> Unit
    12 -> Unit
    13 -> (t as WalletAsset).symbol
    14 -> (t as WalletHistoryItem).id
    15 -> {
      val ownedWord = t as OwnedWord
      val key = ownedWord.wordId
      // An id of " " is not empty and is kept as the key; only a zero-length id falls back to the
      // word text.
      key.ifEmpty { ownedWord.word }
    }
    16 -> kotlinx.serialization.SerializersCacheLambdas.serializer(t as y5.KClass)
    17 -> kotlinx.serialization.SerializersCacheLambdas.nullableSerializer(t as y5.KClass)
    18 -> kotlinx.serialization.descriptors.SerialDescriptorsLambdas.emptyClassBuilder(t as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder)
    19 -> kotlinx.serialization.descriptors.SerialDescriptorsLambdas.emptyBuilder(t as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder)
    20 -> kotlinx.serialization.json.JsonElementSerializerLambdas.descriptorBuilder(t as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder)
    else -> JsonObjectLambdas.entryToString(t as Map.Entry<*, *>)
  }
}
