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

import kotlinx.serialization.json.JsonElement;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Keep each path exactly as written, including the trailing slash that all but the manifest path
 * carry. The continuation argument always comes last.
 */
public interface WordRushApi {
    /**
     * updatePlayerProfile uses this same path with the other annotation and a request body. Both
     * decode into PlayerProfileResp.
     */
    @GET("/api/player/profile/")
    suspend fun playerProfile(
            @Header("Authorization") bearer: String,
    ): PlayerProfileResp

    /**
     * Register, login, challenge and transfer claim take a plain string map and no bearer
     * argument, so they can run before a token exists.
     */
    @POST("/api/auth/device/register/")
    suspend fun registerDevice(
            @Body body: Map<String, String>,
    ): AuthResp

    @POST("/api/auth/device/login/")
    suspend fun loginDevice(
            @Body body: Map<String, String>,
    ): AuthResp

    /**
     * Revoke, delete and game end decode into an untyped map of JsonElement, so callers must check
     * the keys themselves.
     */
    @POST("/api/auth/device/revoke/")
    suspend fun revokeDevice(
            @Header("Authorization") bearer: String,
            @Body body: Map<String, String>,
    ): Map<String, JsonElement>

    @POST("/api/account/delete/")
    suspend fun deleteAccount(
            @Header("Authorization") bearer: String,
    ): Map<String, JsonElement>

    @POST("/api/auth/logout_all/")
    suspend fun logoutAll(@Header("Authorization") bearer: String): Map<String, JsonElement>

    @GET("/api/wallet/overview/")
    suspend fun getWalletOverview(
            @Header("Authorization") bearer: String,
            @Query("currency") currency: String,
    ): WalletOverviewResp

    @POST("/api/wallet/withdraw/")
    suspend fun withdrawWallet(
            @Header("Authorization") bearer: String,
            @Body body: WalletWithdrawReq,
    ): WalletWithdrawResp

    @POST("/api/player/profile/")
    suspend fun updatePlayerProfile(
            @Header("Authorization") bearer: String,
            @Body body: PlayerProfileReq,
    ): PlayerProfileResp

    @POST("/api/recovery/email/request/")
    suspend fun requestRecoveryEmail(
            @Header("Authorization") bearer: String,
            @Body body: RecoveryEmailReq,
    ): RecoveryEmailResp

    @GET("/api/recovery/email/status/")
    suspend fun getRecoveryEmailStatus(
            @Header("Authorization") bearer: String,
    ): RecoveryEmailStatusResp

    /**
     * The language parameter is named "lang" here, but "language_code" on the jackpot call. The
     * names differ per endpoint and are not interchangeable.
     */
    @GET("/api/wordrush/lobby/extras/")
    suspend fun getLobbyExtras(
            @Header("Authorization") authorization: String,
            @Query("lang") languageCode: String,
    ): LobbyExtrasResp

    @GET("/api/wordrush/live_feed/")
    suspend fun getLiveFeed(
            @Header("Authorization") bearer: String,
    ): LiveFeedResp

    /**
     * This returns a raw JsonElement, and the caller parses the leaderboard shape.
     */
    @GET("/api/wordrush/leaderboard/my-country/")
    suspend fun getLeaderboardMyCountry(
            @Header("Authorization") bearer: String,
    ): JsonElement

    /**
     * The manifest, online presence and jackpot calls take no bearer argument.
     */
    @GET("/api/worldpacks/manifest.json")
    suspend fun getWorldPackManifest(
    ): WorldPackManifest

    @GET("/api/wordrush/word_empire/me/")
    suspend fun getWordEmpire(
            @Header("Authorization") bearer: String,
    ): WordEmpireResp

    /**
     * This path lacks the wordrush segment but decodes into the same WordEmpireResp as
     * getWordEmpire, so a change to that type affects both paths.
     */
    @GET("/api/word_empire/me/")
    suspend fun getWordEmpireLegacy(
            @Header("Authorization") bearer: String,
    ): WordEmpireResp

    @GET("/api/presence/online/")
    suspend fun getPresenceOnline(
    ): PresenceResp

    /**
     * The heartbeat needs a bearer but decodes into the same PresenceResp as the online count.
     */
    @POST("/api/presence/heartbeat/")
    suspend fun sendHeartbeat(
            @Header("Authorization") bearer: String,
    ): PresenceResp

    @POST("/api/push/register/")
    suspend fun registerPush(
            @Header("Authorization") token: String,
            @Body body: PushRegisterReq,
    ): PushRegisterResp

    @GET("/api/push/prefs/")
    suspend fun pushPrefs(
            @Header("Authorization") bearer: String,
    ): PushPrefs

    /**
     * This shares its path with pushPrefs, and it takes and returns the same PushPrefs type.
     */
    @POST("/api/push/prefs/")
    suspend fun updatePushPrefs(
            @Header("Authorization") bearer: String,
            @Body body: PushPrefs,
    ): PushPrefs

    @POST("/api/game/first-solve-reward/")
    suspend fun claimFirstSolveReward(
            @Header("Authorization") bearer: String,
    ): FirstSolveRewardResp

    @POST("/api/auth/device/challenge/")
    suspend fun requestChallenge(
            @Body body: Map<String, String>,
    ): DeviceChallengeResp

    @POST("/api/auth/device/transfer/start/")
    suspend fun startDeviceTransfer(
            @Header("Authorization") bearer: String,
    ): TransferCodeResp

    @POST("/api/auth/device/transfer/claim/")
    suspend fun claimDeviceTransfer(
            @Body body: Map<String, String>,
    ): AuthResp

    @GET("/api/referral/me/")
    suspend fun getReferral(
            @Header("Authorization") bearer: String,
    ): ReferralMeResp

    /**
     * This shares its path with listSupportTickets. Only the annotation and the body tell them
     * apart.
     */
    @POST("/api/wordrush/support/tickets/")
    suspend fun createSupportTicket(
            @Header("Authorization") bearer: String,
            @Body body: SupportTicketReq,
    ): SupportTicketResp

    @GET("/api/wordrush/support/tickets/")
    suspend fun listSupportTickets(
            @Header("Authorization") bearer: String,
    ): SupportTicketListResp

    @GET("/api/jackpot/")
    suspend fun getJackpot(
            @Query("language_code") langCode: String,
    ): JackpotResp

    /**
     * The player's own data (profile, push prefs, support tickets) as one JSON object, for the settings' export.
     */
    @POST("/api/account/export/")
    suspend fun exportAccount(@Header("Authorization") bearer: String): Map<String, JsonElement>
}
