package network.api;

import com.selnovo.wordrush.core.network.AuthResp;
import com.selnovo.wordrush.core.network.DeviceChallengeResp;
import com.selnovo.wordrush.core.network.FirstSolveRewardResp;
import com.selnovo.wordrush.core.network.JackpotResp;
import com.selnovo.wordrush.core.network.LiveFeedResp;
import com.selnovo.wordrush.core.network.LobbyExtrasResp;
import com.selnovo.wordrush.core.network.PlayerProfileReq;
import com.selnovo.wordrush.core.network.PlayerProfileResp;
import com.selnovo.wordrush.core.network.PresenceResp;
import com.selnovo.wordrush.core.network.PushPrefs;
import com.selnovo.wordrush.core.network.PushRegisterReq;
import com.selnovo.wordrush.core.network.PushRegisterResp;
import com.selnovo.wordrush.core.network.RecoveryEmailReq;
import com.selnovo.wordrush.core.network.RecoveryEmailResp;
import com.selnovo.wordrush.core.network.RecoveryEmailStatusResp;
import com.selnovo.wordrush.core.network.ReferralMeResp;
import com.selnovo.wordrush.core.network.SupportTicketListResp;
import com.selnovo.wordrush.core.network.SupportTicketReq;
import com.selnovo.wordrush.core.network.SupportTicketResp;
import com.selnovo.wordrush.core.network.TransferCodeResp;
import com.selnovo.wordrush.core.network.WalletOverviewResp;
import com.selnovo.wordrush.core.network.WalletWithdrawReq;
import com.selnovo.wordrush.core.network.WalletWithdrawResp;
import com.selnovo.wordrush.core.network.WordEmpireResp;
import com.selnovo.wordrush.core.network.WorldPackManifest;

import i6.i;
import i6.o_2;
import i6.t_2;

import java.util.Map;

import kotlinx.serialization.json.JsonElement;

/**
 * Keep each path exactly as written, including the trailing slash that all but the manifest path
 * carry. The continuation argument always comes last.
 */
public interface WordRushApi {
    /**
     * updatePlayerProfile uses this same path with the other annotation and a request body. Both
     * decode into PlayerProfileResp.
     */
    @i6.f("/api/player/profile/")
    Object getPlayerProfile(
            @i("Authorization") String bearer,
            j5.d_2<? super PlayerProfileResp> cont
    );

    /**
     * Register, login, challenge and transfer claim take a plain string map and no bearer
     * argument, so they can run before a token exists.
     */
    @o_2("/api/auth/device/register/")
    Object registerDevice(
            @i6.a_2 Map<String, String> body,
            j5.d_2<? super AuthResp> cont
    );

    @o_2("/api/auth/device/login/")
    Object loginDevice(
            @i6.a_2 Map<String, String> body,
            j5.d_2<? super AuthResp> cont
    );

    /**
     * Revoke, delete and game end decode into an untyped map of JsonElement, so callers must check
     * the keys themselves.
     */
    @o_2("/api/auth/device/revoke/")
    Object revokeDevice(
            @i("Authorization") String bearer,
            @i6.a_2 Map<String,String> body,
            j5.d_2<? super Map<String, ? extends JsonElement>> cont
    );

    @o_2("/api/account/delete/")
    Object deleteAccount(
            @i("Authorization") String bearer,
            j5.d_2<? super Map<String, ? extends JsonElement>> cont
    );

    @i6.f("/api/wallet/overview/")
    Object getWalletOverview(
            @i("Authorization") String bearer,
            @t_2("currency") String currency,
            j5.d_2<? super WalletOverviewResp> cont
    );

    @o_2("/api/wallet/withdraw/")
    Object withdrawWallet(
            @i("Authorization") String bearer,
            @i6.a_2 WalletWithdrawReq body,
            j5.d_2<? super WalletWithdrawResp> cont
    );

    @o_2("/api/player/profile/")
    Object updatePlayerProfile(
            @i("Authorization") String bearer,
            @i6.a_2 PlayerProfileReq body,
            j5.d_2<? super PlayerProfileResp> cont
    );

    @o_2("/api/recovery/email/request/")
    Object requestRecoveryEmail(
            @i("Authorization") String bearer,
            @i6.a_2 RecoveryEmailReq body,
            j5.d_2<? super RecoveryEmailResp> cont
    );

    @i6.f("/api/recovery/email/status/")
    Object getRecoveryEmailStatus(
            @i("Authorization") String bearer,
            j5.d_2<? super RecoveryEmailStatusResp> cont
    );

    /**
     * The language parameter is named "lang" here, but "language_code" on the jackpot call. The
     * names differ per endpoint and are not interchangeable.
     */
    @i6.f("/api/wordrush/lobby/extras/")
    Object getLobbyExtras(
            @i("Authorization") String bearer,
            @t_2("lang") String lang,
            j5.d_2<? super LobbyExtrasResp> cont
    );

    @i6.f("/api/wordrush/live_feed/")
    Object getLiveFeed(
            @i("Authorization") String bearer,
            j5.d_2<? super LiveFeedResp> cont
    );

    /**
     * This returns a raw JsonElement, and the caller parses the leaderboard shape.
     */
    @i6.f("/api/wordrush/leaderboard/my-country/")
    Object getLeaderboardMyCountry(
            @i("Authorization") String bearer,
            j5.d_2<? super JsonElement> cont
    );

    /**
     * The manifest, online presence and jackpot calls take no bearer argument.
     */
    @i6.f("/api/worldpacks/manifest.json")
    Object getWorldPackManifest(
            j5.d_2<? super WorldPackManifest> cont
    );

    @i6.f("/api/wordrush/word_empire/me/")
    Object getWordEmpire(
            @i("Authorization") String bearer,
            j5.d_2<? super WordEmpireResp> cont
    );

    /**
     * This path lacks the wordrush segment but decodes into the same WordEmpireResp as
     * getWordEmpire, so a change to that type affects both paths.
     */
    @i6.f("/api/word_empire/me/")
    Object getWordEmpireLegacy(
            @i("Authorization") String bearer,
            j5.d_2<? super WordEmpireResp> cont
    );

    @i6.f("/api/presence/online/")
    Object getPresenceOnline(
            j5.d_2<? super PresenceResp> cont
    );

    /**
     * The heartbeat needs a bearer but decodes into the same PresenceResp as the online count.
     */
    @o_2("/api/presence/heartbeat/")
    Object sendHeartbeat(
            @i("Authorization") String bearer,
            j5.d_2<? super PresenceResp> cont
    );

    @o_2("/api/push/register/")
    Object registerPush(
            @i("Authorization") String bearer,
            @i6.a_2 PushRegisterReq body,
            j5.d_2<? super PushRegisterResp> cont
    );

    @i6.f("/api/push/prefs/")
    Object getPushPrefs(
            @i("Authorization") String bearer,
            j5.d_2<? super PushPrefs> cont
    );

    /**
     * This shares its path with getPushPrefs, and it takes and returns the same PushPrefs type.
     */
    @o_2("/api/push/prefs/")
    Object updatePushPrefs(
            @i("Authorization") String bearer,
            @i6.a_2 PushPrefs body,
            j5.d_2<? super PushPrefs> cont
    );

    @o_2("/api/game/first-solve-reward/")
    Object claimFirstSolveReward(
            @i("Authorization") String bearer,
            j5.d_2<? super FirstSolveRewardResp> cont
    );

    @o_2("/api/auth/device/challenge/")
    Object requestDeviceChallenge(
            @i6.a_2 Map<String,String> body,
            j5.d_2<? super DeviceChallengeResp> cont
    );

    @o_2("/api/auth/device/transfer/start/")
    Object startDeviceTransfer(
            @i("Authorization") String bearer,
            j5.d_2<? super TransferCodeResp> cont
    );

    @o_2("/api/auth/device/transfer/claim/")
    Object claimDeviceTransfer(
            @i6.a_2 Map<String,String> body,
            j5.d_2<? super AuthResp> cont
    );

    @i6.f("/api/referral/me/")
    Object getReferral(
            @i("Authorization") String bearer,
            j5.d_2<? super ReferralMeResp> cont
    );

    /**
     * This shares its path with listSupportTickets. Only the annotation and the body tell them
     * apart.
     */
    @o_2("/api/wordrush/support/tickets/")
    Object createSupportTicket(
            @i("Authorization") String bearer,
            @i6.a_2 SupportTicketReq body,
            j5.d_2<? super SupportTicketResp> cont
    );

    @i6.f("/api/wordrush/support/tickets/")
    Object listSupportTickets(
            @i("Authorization") String bearer,
            j5.d_2<? super SupportTicketListResp> cont
    );

    @i6.f("/api/jackpot/")
    Object getJackpot(
            @t_2("language_code") String langCode,
            j5.d_2<? super JackpotResp> cont
    );
}
