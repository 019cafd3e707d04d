/*
 * Retrofit interface in which each annotation gives the HTTP verb and a path relative to the base
 * URL. @Path fills the braces, @Query adds URL parameters and @Body is serialized by the
 * configured converter. Every method returns Response<T>, the one shape GalvotorCallAdapterFactory
 * accepts, so each call blocks its thread. LeadEditorActivity, for example, runs them on an io
 * scheduler.
 */
package com.galvotor.api;

import com.galvotor.api.dto.ConferenceContentDTO;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.EventDTO;
import com.galvotor.api.dto.FlowDto;
import com.galvotor.api.dto.FlowEventDto;
import com.galvotor.api.dto.FlowProgressDto;
import com.galvotor.api.dto.JanrainAuthDto;
import com.galvotor.api.dto.JanrainProviderDto;
import com.galvotor.api.dto.MenuItemDTO;
import com.galvotor.api.dto.MenuItemDto;
import com.galvotor.api.dto.TagDTO;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.db.models.AccountTag;
import com.galvotor.db.models.Lead;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The Galvotor API. Each call runs at once (GalvotorCallAdapterFactory); an error response throws
 * GalvotorError.
 */
public interface GalvotorService {

    /**
     * Picks the conference by app id, unlike currentConference, which takes no argument.
     */
    @GET("api/conferences/{app_id}")
    Response<ConferenceDto> conference(@Path("app_id") String appId);

    @POST("api/privacy/agree")
    Response<JsonObject> privacyAgree();

    /**
     * Returns one page per call; the caller chooses the page number.
     */
    @GET("api/account_tags")
    Response<List<AccountTag>> accountTags(@Query("page") int page);

    /**
     * Full lead list of one exhibitor; LeadEditorActivity stores it after each save.
     */
    @GET("api/exhibitors/{exhibitor_id}/leads")
    Response<List<Lead>> leads(@Path("exhibitor_id") long exhibitorId);

    /**
     * Posts are sent and returned as free-form maps, so their fields are not typed here.
     */
    @POST("api/posts")
    Response<Map<String, Object>> createPost(@Body Map<String, Object> post);

    @PUT("api/posts/{id}")
    Response<Map<String, Object>> updatePost(@Path("id") long id, @Body Map<String, Object> post);

    @GET("api/posts/{id}")
    Response<Map<String, Object>> post(@Path("id") long id);

    @POST("api/janrain_auths")
    Response<JanrainAuthDto> linkJanrainAuth(@Body Map<String, Object> body);

    @GET("api/flows")
    Response<List<FlowDto>> flows();

    @GET("api/flow_events")
    Response<List<FlowEventDto>> flowEvents();

    @GET("api/flow_progress")
    Response<List<FlowProgressDto>> flowProgress();

    @GET("api/menu_items")
    Response<List<MenuItemDto>> menuItems();

    @GET("api/janrain_providers")
    Response<List<JanrainProviderDto>> janrainProviders();

    @GET("api/janrain_auths")
    Response<List<JanrainAuthDto>> janrainAuths();

    /**
     * Login and sign-up bodies are maps built by the caller, so the keys the server expects are
     * not checked at compile time.
     */
    @POST("api/login")
    Response<UserDTO> login(@Body Map<String, Object> body);

    @POST("api/sign_up")
    Response<UserDTO> signUp(@Body Map<String, Object> body);

    @POST("api/onboarding/lookup")
    Response<JsonObject> lookupEmail(@Body Map<String, Object> body);

    @POST("api/onboarding/send_link")
    Response<JsonObject> sendLink(@Body Map<String, Object> body);

    @GET("api/account_tags/options")
    Response<List<TagDTO>> accountTagOptions();

    /**
     * PUT to the same path that accountTags reads with GET; it returns the saved tags.
     */
    @PUT("api/account_tags")
    Response<List<AccountTag>> saveAccountTags(@Body Map<String, Object> body);

    @PUT("api/me")
    Response<UserDTO> updateProfile(@Body Map<String, Object> profile);

    /**
     * Takes a ready-made RequestBody, so the caller sets the media type and the bytes.
     */
    @POST("api/me/photo")
    Response<UserDTO> uploadPhoto(@Body RequestBody photo);

    /** The same menu items as menuItems(), for the legacy store (MenuItemReader). */
    @GET("api/menu_items")
    Response<List<MenuItemDTO>> legacyMenuItems();

    /**
     * createLead and updateLead share the exhibitor path. LeadEditorActivity picks create when its
     * lead id is 0.
     */
    @POST("api/exhibitors/{exhibitor_id}/leads")
    Response<Lead> createLead(@Path("exhibitor_id") long exhibitorId, @Body Map<String, Object> lead);

    @PUT("api/exhibitors/{exhibitor_id}/leads/{id}")
    Response<Lead> updateLead(@Path("exhibitor_id") long exhibitorId, @Path("id") long id,
                              @Body Map<String, Object> lead);

    @PUT("api/flow_progress")
    Response<FlowProgressDto> updateFlowProgress(@Body FlowProgressDto progress);

    // Sync adapter: the user's contacts, messages, meetings and schedule (event ids), the
    // conference's locations, queued sync actions and the token refresh.
    @GET("api/contacts")
    Response<JsonArray> contacts();

    /**
     * Kept as a raw JsonArray so the caller parses each item itself.
     */
    @GET("api/messages")
    Response<JsonArray> messages();

    @GET("api/meetings")
    Response<List<EventDTO>> meetings();

    @GET("api/schedule")
    Response<List<Long>> schedule();

    @GET("api/locations")
    Response<JsonArray> locations();

    /**
     * Uploads one queued action per request.
     */
    @POST("api/sync_actions")
    Response<JsonObject> uploadSyncAction(@Body Map<String, Object> action);

    /** Trades the account's token for a new one: {"token": ...}. */
    @POST("api/tokens/refresh")
    Response<JsonObject> refreshToken();

    // start-up and first sync; served on the conference's host

    @GET("api/me")
    Response<UserDTO> me();

    /**
     * Takes no id, so the conference returned depends on the host the request is sent to.
     */
    @GET("api/conference")
    Response<ConferenceDto> currentConference();

    @POST("api/conference/login")
    Response<UserDTO> conferenceLogin();

    @GET("api/me/exhibitors")
    Response<List<JsonObject>> myExhibitors();

    @GET("api/notifications")
    Response<JsonObject> notifications();

    @GET("api/content")
    Response<ConferenceContentDTO> content();

    /**
     * Returned as JsonElement, so whether it is an object or an array is for the caller to check.
     */
    @GET("api/translations")
    Response<JsonElement> translations();

    @GET("api/theme")
    Response<JsonElement> theme();

    @GET("api/ui_sections")
    Response<JsonElement> uiSections();

    @GET("api/launch_screens")
    Response<JsonElement> launchScreens();

    @GET("api/ads")
    Response<JsonElement> ads();

    @GET("api/leaderboard")
    Response<JsonElement> leaderboard();

    @GET("api/meeting_slots")
    Response<JsonElement> meetingSlots();

    @GET("api/disabled_action_types")
    Response<JsonElement> disabledActionTypes();
}
