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

import java.util.Map;

import kotlinx.serialization.json.JsonElement;

/**
 * These paths have no /api prefix and no trailing slash, unlike WordRushApi. Keep them as written.
 */
public interface GameApi {
    // ===== Core game =====
    @o_2("/game/start")
    Object startGame(@i("Authorization") String bearer, @i6.a_2 StartReq body, j5.d_2<? super StartResp> cont);

    @o_2("/game/answer")
    Object submitAnswer(@i("Authorization") String bearer, @i6.a_2 AnswerReq body, j5.d_2<? super AnswerResp> cont);

    /**
     * The end of a game decodes into an untyped map, so callers read its keys themselves.
     */
    @o_2("/game/end")
    Object endGame(@i("Authorization") String bearer, @i6.a_2 EndReq body, j5.d_2<? super Map<String, ? extends JsonElement>> cont);

    /**
     * Scope and lang are passed as strings. The response stays a raw JsonElement for the caller to
     * parse.
     */
    @i6.f("/game/leaderboard")
    Object getLeaderboard(
            @i("Authorization") String bearer,
            @t_2("scope") String scope,
            @t_2("lang") String lang,
            j5.d_2<? super JsonElement> cont
    );


    /**
     * Create, join, state and find all decode into DuelFindResp, so that type must cover each of
     * these responses.
     */
    @o_2("/game/duel/create")
    Object createDuel(@i("Authorization") String bearer, @i6.a_2 DuelCreateReq body, j5.d_2<? super DuelFindResp> cont);

    @o_2("/game/duel/join")
    Object joinDuel(@i("Authorization") String bearer, @i6.a_2 DuelJoinReq body, j5.d_2<? super DuelFindResp> cont);

    @i6.f("/game/duel/state")
    Object getDuelState(@i("Authorization") String bearer, @t_2("duel_id") String duelId, j5.d_2<? super DuelFindResp> cont);

    @o_2("/game/duel/answer")
    Object answerDuel(@i("Authorization") String bearer, @i6.a_2 DuelAnswerReq body, j5.d_2<? super DuelAnswerResp> cont);

    @o_2("/game/duel/find")
    Object findDuel(@i("Authorization") String bearer, @i6.a_2 DuelFindReq body, j5.d_2<? super DuelFindResp> cont);

    /**
     * Cancel decodes only a map of String to Boolean, with no fixed response type.
     */
    @o_2("/game/duel/cancel")
    Object cancelDuel(@i("Authorization") String bearer, @i6.a_2 DuelCancelReq body, j5.d_2<? super Map<String, Boolean>> cont);
}
