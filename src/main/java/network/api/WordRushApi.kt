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
    suspend fun playerProfile(
            @i("Authorization") bearer: String,
    ): PlayerProfileResp

    /**
     * Register, login, challenge and transfer claim take a plain string map and no bearer
     * argument, so they can run before a token exists.
     */
    @o_2("/api/auth/device/register/")
    suspend fun registerDevice(
            @i6.a_2 body: Map<String, String>,
    ): AuthResp

    @o_2("/api/auth/device/login/")
    suspend fun loginDevice(
            @i6.a_2 body: Map<String, String>,
    ): AuthResp

    /**
     * Revoke, delete and game end decode into an untyped map of JsonElement, so callers must check
     * the keys themselves.
     */
    @o_2("/api/auth/device/revoke/")
    suspend fun revokeDevice(
            @i("Authorization") bearer: String,
            @i6.a_2 body: Map<String, String>,
    ): Map<String, JsonElement>

    @o_2("/api/account/delete/")
    suspend fun deleteAccount(
            @i("Authorization") bearer: String,
    ): Map<String, JsonElement>

    @o_2("/api/auth/logout_all/")
    suspend fun logoutAll(@i("Authorization") bearer: String): Map<String, JsonElement>

    @i6.f("/api/wallet/overview/")
    suspend fun getWalletOverview(
            @i("Authorization") bearer: String,
            @t_2("currency") currency: String,
    ): WalletOverviewResp

    @o_2("/api/wallet/withdraw/")
    suspend fun withdrawWallet(
            @i("Authorization") bearer: String,
            @i6.a_2 body: WalletWithdrawReq,
    ): WalletWithdrawResp

    @o_2("/api/player/profile/")
    suspend fun updatePlayerProfile(
            @i("Authorization") bearer: String,
            @i6.a_2 body: PlayerProfileReq,
    ): PlayerProfileResp

    @o_2("/api/recovery/email/request/")
    suspend fun requestRecoveryEmail(
            @i("Authorization") bearer: String,
            @i6.a_2 body: RecoveryEmailReq,
    ): RecoveryEmailResp

    @i6.f("/api/recovery/email/status/")
    suspend fun getRecoveryEmailStatus(
            @i("Authorization") bearer: String,
    ): RecoveryEmailStatusResp

    /**
     * The language parameter is named "lang" here, but "language_code" on the jackpot call. The
     * names differ per endpoint and are not interchangeable.
     */
    @i6.f("/api/wordrush/lobby/extras/")
    suspend fun getLobbyExtras(
            @i("Authorization") authorization: String,
            @t_2("lang") languageCode: String,
    ): LobbyExtrasResp

    @i6.f("/api/wordrush/live_feed/")
    suspend fun getLiveFeed(
            @i("Authorization") bearer: String,
    ): LiveFeedResp

    /**
     * This returns a raw JsonElement, and the caller parses the leaderboard shape.
     */
    @i6.f("/api/wordrush/leaderboard/my-country/")
    suspend fun getLeaderboardMyCountry(
            @i("Authorization") bearer: String,
    ): JsonElement

    /**
     * The manifest, online presence and jackpot calls take no bearer argument.
     */
    @i6.f("/api/worldpacks/manifest.json")
    suspend fun getWorldPackManifest(
    ): WorldPackManifest

    @i6.f("/api/wordrush/word_empire/me/")
    suspend fun getWordEmpire(
            @i("Authorization") bearer: String,
    ): WordEmpireResp

    /**
     * This path lacks the wordrush segment but decodes into the same WordEmpireResp as
     * getWordEmpire, so a change to that type affects both paths.
     */
    @i6.f("/api/word_empire/me/")
    suspend fun getWordEmpireLegacy(
            @i("Authorization") bearer: String,
    ): WordEmpireResp

    @i6.f("/api/presence/online/")
    suspend fun getPresenceOnline(
    ): PresenceResp

    /**
     * The heartbeat needs a bearer but decodes into the same PresenceResp as the online count.
     */
    @o_2("/api/presence/heartbeat/")
    suspend fun sendHeartbeat(
            @i("Authorization") bearer: String,
    ): PresenceResp

    @o_2("/api/push/register/")
    suspend fun registerPush(
            @i("Authorization") token: String,
            @i6.a_2 body: PushRegisterReq,
    ): PushRegisterResp

    @i6.f("/api/push/prefs/")
    suspend fun pushPrefs(
            @i("Authorization") bearer: String,
    ): PushPrefs

    /**
     * This shares its path with pushPrefs, and it takes and returns the same PushPrefs type.
     */
    @o_2("/api/push/prefs/")
    suspend fun updatePushPrefs(
            @i("Authorization") bearer: String,
            @i6.a_2 body: PushPrefs,
    ): PushPrefs

    @o_2("/api/game/first-solve-reward/")
    suspend fun claimFirstSolveReward(
            @i("Authorization") bearer: String,
    ): FirstSolveRewardResp

    @o_2("/api/auth/device/challenge/")
    suspend fun requestChallenge(
            @i6.a_2 body: Map<String, String>,
    ): DeviceChallengeResp

    @o_2("/api/auth/device/transfer/start/")
    suspend fun startDeviceTransfer(
            @i("Authorization") bearer: String,
    ): TransferCodeResp

    @o_2("/api/auth/device/transfer/claim/")
    suspend fun claimDeviceTransfer(
            @i6.a_2 body: Map<String, String>,
    ): AuthResp

    @i6.f("/api/referral/me/")
    suspend fun getReferral(
            @i("Authorization") bearer: String,
    ): ReferralMeResp

    /**
     * This shares its path with listSupportTickets. Only the annotation and the body tell them
     * apart.
     */
    @o_2("/api/wordrush/support/tickets/")
    suspend fun createSupportTicket(
            @i("Authorization") bearer: String,
            @i6.a_2 body: SupportTicketReq,
    ): SupportTicketResp

    @i6.f("/api/wordrush/support/tickets/")
    suspend fun listSupportTickets(
            @i("Authorization") bearer: String,
    ): SupportTicketListResp

    @i6.f("/api/jackpot/")
    suspend fun getJackpot(
            @t_2("language_code") langCode: String,
    ): JackpotResp

    /**
     * The player's own data (profile, push prefs, support tickets) as one JSON object, for the settings' export.
     */
    @o_2("/api/account/export/")
    suspend fun exportAccount(@i("Authorization") bearer: String): Map<String, JsonElement>
}
