package network.api;

import com.selnovo.wordrush.core.network.AnswerReq;
import com.selnovo.wordrush.core.network.AnswerResp;
import com.selnovo.wordrush.core.network.DuelAnswerReq;
import com.selnovo.wordrush.core.network.DuelAnswerResp;
import com.selnovo.wordrush.core.network.DuelCancelReq;
import com.selnovo.wordrush.core.network.DuelCreateReq;
import com.selnovo.wordrush.core.network.DuelFindReq;
import com.selnovo.wordrush.core.network.DuelFindResp;
import com.selnovo.wordrush.core.network.DuelJoinReq;
import com.selnovo.wordrush.core.network.EndReq;
import com.selnovo.wordrush.core.network.StartReq;
import com.selnovo.wordrush.core.network.StartResp;

import i6.i;
import i6.o_2;
import i6.t_2;

import kotlinx.serialization.json.JsonElement;

/**
 * These paths have no /api prefix and no trailing slash, unlike WordRushApi. Keep them as written.
 */
public interface GameApi {
    // ===== Core game =====
    @o_2("/game/start")
    suspend fun startGame(@i("Authorization") bearer: String, @i6.a_2 body: StartReq): StartResp

    @o_2("/game/answer")
    suspend fun submitAnswer(@i("Authorization") bearer: String, @i6.a_2 body: AnswerReq): AnswerResp

    /**
     * The end of a game decodes into an untyped map, so callers read its keys themselves.
     */
    @o_2("/game/end")
    suspend fun endGame(@i("Authorization") bearer: String, @i6.a_2 body: EndReq): Map<String, JsonElement>

    /**
     * Scope and lang are passed as strings. The response stays a raw JsonElement for the caller to
     * parse.
     */
    @i6.f("/game/leaderboard")
    suspend fun getLeaderboard(
            @i("Authorization") auth: String,
            @t_2("scope") country: String,
            @t_2("lang") window: String,
    ): JsonElement


    /**
     * Create, join, state and find all decode into DuelFindResp, so that type must cover each of
     * these responses.
     */
    @o_2("/game/duel/create")
    suspend fun createDuel(@i("Authorization") bearer: String, @i6.a_2 body: DuelCreateReq): DuelFindResp

    @o_2("/game/duel/join")
    suspend fun joinDuel(@i("Authorization") bearer: String, @i6.a_2 body: DuelJoinReq): DuelFindResp

    @i6.f("/game/duel/state")
    suspend fun getDuelState(@i("Authorization") bearer: String, @t_2("duel_id") duelId: String): DuelFindResp

    @o_2("/game/duel/answer")
    suspend fun answerDuel(@i("Authorization") authorization: String, @i6.a_2 body: DuelAnswerReq): DuelAnswerResp

    @o_2("/game/duel/find")
    suspend fun findDuel(@i("Authorization") bearer: String, @i6.a_2 body: DuelFindReq): DuelFindResp

    /**
     * Cancel decodes only a map of String to Boolean, with no fixed response type.
     */
    @o_2("/game/duel/cancel")
    suspend fun cancelDuel(@i("Authorization") bearer: String, @i6.a_2 body: DuelCancelReq): Map<String, Boolean>
}
