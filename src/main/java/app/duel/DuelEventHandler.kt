/*
 * Routes each value from a collected flow to one of eight actions chosen by kind: starting stylus
 * handwriting, navigating, capturing one value, applying duel socket events to a DuelViewModel,
 * forwarding to a channel, unwrapping DataStore states, refreshing a DataStore cache, or setting a
 * motion scale factor. The target is held as Any and cast inside emit to the type that kind
 * expects, so a mismatched target fails with ClassCastException at the first emission. Duel events
 * change the view model's state through compare-and-set loops, and sounds and endDuel run only
 * after the new state is stored.
 */
package app.duel

import E.Api34StartStylusHandwriting
import E.InputMethodManagerImpl
import android.os.Build
import android.view.View
import androidx.navigation.NavController
import app.audio.SoundEffect
import app.duel2.DuelStatus
import app.duel2.DuelViewModel
import app.duel2.tick
import app.nav.RouteRedirectListener
import com.selnovo.wordrush.core.network.DuelFindResp
import com.selnovo.wordrush.core.network.WsEvent
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import r1.Data
import r1.DataStoreImpl
import r1.Final
import r1.ReadException
import r1.State
import r1.UnInitialized
import y0.MotionDurationScaleImpl
import kotlin.jvm.internal.Ref

// Flow collector shared by several call sites; [kind] selects what is done with each emitted value.
class DuelEventHandler(
    private val target: Any,
    private val kind: Int,
) : FlowCollector<Any?> {
    /** The duel's socket events (DuelSocketCollector): kind 3. */
    constructor(target: DuelViewModel) : this(target, 3)

    /**
     * Kinds 0 and 6 never read value, so for them each emission is only a trigger.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                target as InputMethodManagerImpl
                if (Build.VERSION.SDK_INT >= 34) {
                    // Below API 34 the emission is dropped with no effect.
                    Api34StartStylusHandwriting.startStylusHandwriting(target.inputMethodManager(), target.view as View)
                }
            }
            1 -> {
                val targetName = value as String
                target as NavController
                val current = target.currentDestination?.route
                // When both the requested and the current route are "game", nothing happens, so a
                // repeated "game" request does not push a second copy of it.
                if (targetName != "game" || current != "game") {
                    // With no destination yet or while on "auth", navigation is deferred: for
                    // example, targetName "home" with current "auth" registers a
                    // RouteRedirectListener("home") instead of calling navigate.
                    if (current == null || current == "auth") {
                        target.addOnDestinationChangedListener(RouteRedirectListener(targetName))
                    } else {
                        target.navigate(targetName)
                    }
                }
            }
            2 -> {
                (target as Ref.ObjectRef<Any?>).element = value
                // Throwing from emit ends the collection after the first value, which stays in the
                // ObjectRef for the caller to read.
                throw H5.AbortFlowException(this)
            }
            3 -> {
                val ev = value as WsEvent
                target as DuelViewModel
                // Events whose payload is not a JsonObject are dropped before their type is
                // checked.
                val obj = ev.payload as? JsonObject ?: return
                val name = ev.type
                val stateFlow = target.state
                when (name) {
                    "duel_matched" -> {
                        // The payload is normalized before decoding, and a decode failure returns
                        // silently, so startMatch sees only a successfully decoded response.
                        val resp = runCatching {
                            (target as DuelViewModel).json.decodeFromJsonElement(DuelFindResp.serializer(), DuelViewModel.normalizeDuelJson(obj))
                        }.getOrNull() ?: return
                        target.startMatch(resp)
                    }
                    "duel_progress" -> {
                        // A missing or non-integer by_user drops the event. For example, with
                        // opponentId 7, by_user 42 is ignored, while with opponentId 0, by_user 42
                        // is accepted and by_user 0 is not.
                        val byUser = obj["by_user"]?.jsonPrimitive?.intOrNull ?: return
                        val cur = stateFlow.value
                        // Accept updates from the known opponent, or from anyone while the opponent is still unknown
                        if (byUser == cur.opponentId || (cur.opponentId == 0 && byUser != 0)) {
                            // These fallbacks use the state read before the loop, so a missing
                            // field keeps the value that was current then, not the one at write
                            // time.
                            val oppScore = obj["opp_score"]?.jsonPrimitive?.doubleOrNull ?: cur.oppScore
                            val oppCorrect = obj["opp_correct"]?.jsonPrimitive?.intOrNull ?: cur.oppCorrect
                            val answered = obj["answered"]?.jsonPrimitive?.intOrNull ?: cur.oppAnswered
                            // Retry until no concurrent writer changed the state in between, so
                            // opponentJustAnswered goes up exactly once per accepted event.
                            while (true) {
                                val latest = stateFlow.value
                                val updated = latest.copy(
                                    oppScore = oppScore,
                                    oppCorrect = oppCorrect,
                                    oppAnswered = answered,
                                    opponentJustAnswered = latest.opponentJustAnswered + 1,
                                )
                                // Only the counter is recomputed from the latest state on each
                                // retry; the score fields come from the event.
                                if (stateFlow.compareAndSet(latest, updated)) break
                            }
                            // The tick plays once per accepted event, after the state is stored.
                            target.sound.tick()
                        }
                    }
                    "duel_finished" -> {
                        // A missing winner_id becomes 0 and overwrites any earlier winnerId.
                        val winnerId = obj["winner_id"]?.jsonPrimitive?.intOrNull ?: 0
                        // Outcome uses isEmpty rather than isBlank, so a whitespace-only outcome
                        // replaces the stored one, while a missing outcome keeps it.
                        val outcomeRaw = obj["outcome"]?.jsonPrimitive?.contentOrNull ?: ""
                        val opponentName = obj["opp_name"]?.jsonPrimitive?.contentOrNull ?: ""
                        val opponentInitials = obj["opp_initials"]?.jsonPrimitive?.contentOrNull ?: ""
                        val opponentCountryCode = obj["opp_country_code"]?.jsonPrimitive?.contentOrNull ?: ""
                        val opponentCountryName = obj["opp_country_name"]?.jsonPrimitive?.contentOrNull ?: ""
                        val opponentFlagEmoji = obj["opp_flag_emoji"]?.jsonPrimitive?.contentOrNull ?: ""
                        // Missing scores and counts fall back to the current state, so the final
                        // result never loses known values.
                        val yourScore = obj["your_score"]?.jsonPrimitive?.doubleOrNull ?: stateFlow.value.yourScore
                        val oppScore = obj["opp_score"]?.jsonPrimitive?.doubleOrNull ?: stateFlow.value.oppScore
                        val yourCorrect = obj["your_correct"]?.jsonPrimitive?.intOrNull ?: stateFlow.value.yourCorrect
                        val oppCorrect = obj["opp_correct"]?.jsonPrimitive?.intOrNull ?: stateFlow.value.oppCorrect
                        while (true) {
                            val cur = stateFlow.value
                            // Blank opponent details keep the values already known
                            val updated = cur.copy(
                                phase = DuelStatus.FINISHED,
                                opponentName = if (opponentName.isBlank()) cur.opponentName else opponentName,
                                opponentInitials = if (opponentInitials.isBlank()) cur.opponentInitials else opponentInitials,
                                opponentCountryCode = if (opponentCountryCode.isBlank()) cur.opponentCountryCode else opponentCountryCode,
                                opponentCountryName = if (opponentCountryName.isBlank()) cur.opponentCountryName else opponentCountryName,
                                opponentFlagEmoji = if (opponentFlagEmoji.isBlank()) cur.opponentFlagEmoji else opponentFlagEmoji,
                                yourScore = yourScore,
                                yourCorrect = yourCorrect,
                                oppScore = oppScore,
                                oppCorrect = oppCorrect,
                                winnerId = winnerId,
                                outcome = if (outcomeRaw.isEmpty()) cur.outcome else outcomeRaw,
                            )
                            if (stateFlow.compareAndSet(cur, updated)) break
                        }
                        // endDuel runs only after phase is FINISHED in the state.
                        target.endDuel()
                        // This uses the raw event field, not the stored outcome: if outcome is
                        // absent, WRONG plays even if the state already held "win".
                        val fx = if (outcomeRaw == "win") SoundEffect.JACKPOT else SoundEffect.WRONG
                        target.sound.playSound(fx, 1.0f)
                    }
                    "duel_expired" -> {
                        // Going back to IDLE clears duelId and code, so no later event is matched
                        // to the expired duel, and the error tells the user to try again.
                        while (true) {
                            val cur = stateFlow.value
                            val updated = cur.copy(
                                phase = DuelStatus.IDLE,
                                duelId = "",
                                code = "",
                                error = "No opponent found \u2014 try again",
                            )
                            if (stateFlow.compareAndSet(cur, updated)) break
                        }
                        // As with a finished duel, endDuel follows the state change.
                        target.endDuel()
                    }
                    else -> return
                }
            }
            // send suspends until the channel takes the value, so the upstream flow waits with it.
            4 -> (target as SendChannel<Any?>).send(value)
            5 -> {
                // A Data passes its value downstream, a ReadException rethrows its stored error, and Final or
                // UnInitialized must never arrive here.
                val emitted = when (val state = value as State) {
                    is ReadException -> throw state.readException
                    is Data -> state.value
                    is Final, is UnInitialized -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
                (target as FlowCollector<Any?>).emit(emitted)
            }
            6 -> {
                target as DataStoreImpl
                // target.readDataAndUpdateCache(true) runs only when inMemoryCache.currentState() is not a Final.
                val locked = target.inMemoryCache.currentState() is Final
                // The refresh result is not used, and emit returns when the call completes.
                if (!locked) target.readDataAndUpdateCache(true)
            }
            else -> (target as MotionDurationScaleImpl).scale.updateScaleFactor((value as Number).toFloat())
        }
    }
}
