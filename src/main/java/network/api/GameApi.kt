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

import kotlinx.serialization.json.JsonElement;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * These paths have no /api prefix and no trailing slash, unlike WordRushApi. Keep them as written.
 */
public interface GameApi {
    // ===== Core game =====
    @POST("/game/start")
    suspend fun startGame(@Header("Authorization") bearer: String, @Body body: StartReq): StartResp

    @POST("/game/answer")
    suspend fun submitAnswer(@Header("Authorization") bearer: String, @Body body: AnswerReq): AnswerResp

    /**
     * The end of a game decodes into an untyped map, so callers read its keys themselves.
     */
    @POST("/game/end")
    suspend fun endGame(@Header("Authorization") bearer: String, @Body body: EndReq): Map<String, JsonElement>

    /**
     * Scope and lang are passed as strings. The response stays a raw JsonElement for the caller to
     * parse.
     */
    @GET("/game/leaderboard")
    suspend fun getLeaderboard(
            @Header("Authorization") auth: String,
            @Query("scope") country: String,
            @Query("lang") window: String,
    ): JsonElement


    /**
     * Create, join, state and find all decode into DuelFindResp, so that type must cover each of
     * these responses.
     */
    @POST("/game/duel/create")
    suspend fun createDuel(@Header("Authorization") bearer: String, @Body body: DuelCreateReq): DuelFindResp

    @POST("/game/duel/join")
    suspend fun joinDuel(@Header("Authorization") bearer: String, @Body body: DuelJoinReq): DuelFindResp

    @GET("/game/duel/state")
    suspend fun getDuelState(@Header("Authorization") bearer: String, @Query("duel_id") duelId: String): DuelFindResp

    @POST("/game/duel/answer")
    suspend fun answerDuel(@Header("Authorization") authorization: String, @Body body: DuelAnswerReq): DuelAnswerResp

    @POST("/game/duel/find")
    suspend fun findDuel(@Header("Authorization") bearer: String, @Body body: DuelFindReq): DuelFindResp

    /**
     * Cancel decodes only a map of String to Boolean, with no fixed response type.
     */
    @POST("/game/duel/cancel")
    suspend fun cancelDuel(@Header("Authorization") bearer: String, @Body body: DuelCancelReq): Map<String, Boolean>
}
