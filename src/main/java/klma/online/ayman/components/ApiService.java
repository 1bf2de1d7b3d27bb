/*
 * Declares the server's HTTP endpoints for Retrofit. Callers get an implementation from
 * ApiClient.getClient().create(ApiService.class) and enqueue the returned Call, whose JSON answer
 * Gson turns into the model type named in that Call. Every path starts with a slash, so Retrofit
 * resolves it against the host root of the base URL and drops any path the base URL has. Most
 * endpoints are GET requests that send every argument as a query parameter; two POST a new_photo
 * object as a JSON body.
 */
package klma.online.ayman.components;

import java.util.HashMap;

import klma.online.ayman.models.friends;
import klma.online.ayman.models.get_profile;
import klma.online.ayman.models.new_photo;
import klma.online.ayman.models.ok;
import klma.online.ayman.models.rooms;
import klma.online.ayman.models.scores;
import klma.online.ayman.models.search;
import klma.online.ayman.models.seen_model;
import klma.online.ayman.models.upadate_scores;
import klma.online.ayman.models.user;
import klma.online.ayman.models.view_profile;

import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Body;
import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiService {

    /**
     * Extra request headers come from the caller's map. Retrofit leaves out any query parameter
     * whose value is null, so unset fields are not sent at all.
     */
    @GET("/login/")
    Call<user>
    login(@HeaderMap HashMap<String, String> headers, @Query("name") String name
            , @Query("score") String score, @Query("rounds") String rounds,
          @Query("winnings") String winnings, @Query("device_id") String device_id,
          @Query("avatar") String avatar,
          @Query("player_id") String player_id,
          @Query("country") String country,
          @Query("gmail") String gmail,
          @Query("token") String token
    );

    @GET("/get_rooms/")
    Call<rooms>
    getRooms(
            @Query("uid") String uid
    );

    @GET("/scores_by_country/")
    Call<scores>
    getScoresByCountry(
            @Query("country") String country
    );

    @GET("/scores/")
    Call<scores>
    getScores(
    );
    @GET("/search/")
    Call<search>
    search(
            @Query("qry") String qry,
            @Query("uid") String uid

    );



    @GET("/myfriends/")
    Call<friends>
    getMyFriends(
            @Query("uid") String uid
    );

    @GET("/invite/")
    Call<ok>
    invite(
            @Query("sender") String sender,
            @Query("to") String to,
            @Query("room") String room,
            @Query("type") String type
    );

    @GET("/referrer/")
    Call<ok>
    referrer(
            @Query("inviter") String inviter,
            @Query("invited") String invited
    );

    @GET("/send_msg/")
    Call<ok>
    sendMsg(
            @Query("vid") String vid,
            @Query("uid") String uid,
            @Query("react") String react

    );

    @GET("/mark_as_seen/")
    Call<ok>
    markAsSeen(
            @Query("vid") String vid,
            @Query("uid") String uid,
            @Query("story") String story

    );

    @GET("/get_story_seen/")
    Call<seen_model>
    getStorySeen(
            @Query("uid") String uid,
            @Query("story") String story

    );

    /**
     * myuid is the viewer and targetuid the profile being viewed; view_profile passes the stored
     * uuid and its "uuid" intent extra, in that order.
     */
    @GET("/view_profile/")
    Call<view_profile>
    viewProfile(
            @Query("myuid") String myuid,
            @Query("targetuid") String targetuid
    );

    @GET("/get_profile/")
    Call<get_profile>
    getProfile(
            @Query("uid") String uid
    );

    @GET("/update_profile/")
    Call<upadate_scores>
    updateProfile(
            @Query("name") String name,
            @Query("device_id") String deviceId,
            @Query("avatar") String avatar,
            @Query("country") String country,
            @Query("instagram") String instagram,
            @Query("facebook") String facebook,
            @Query("twitter") String twitter,
            @Query("invitations") String invitations,
            @Query("friend") String friend
    );
    @GET("/delete/")
    Call<ok>
    deleteDevice(
            @Query("device_id") String deviceId,
            @Query("delete") String delete
    );
    /**
     * The story id travels under the query name "delete", the same name deleteDevice uses.
     */
    @GET("/delete_story/")
    Call<ok>
    deleteStory(
            @Query("device_id") String deviceId,
            @Query("delete") String story
    );
    /**
     * The parameters come in two name and uuid pairs. The report dialog passes the reporter's pair
     * from Prefs and the reported player's pair from the profile screen, so the argument order
     * decides which player the server treats as the reporter.
     */
    @GET("/report/")
    Call<ok>
    report(
            @Query("reporter") String reporterName,
            @Query("reported") String reportedName,
            @Query("msg") String msg,
            @Query("room") String room,
            @Query("notes") String notes,
            @Query("reported_uuid") String reportedUid,
            @Query("reporter_uuid") String reporterUid
    );

    @GET("/update_online/")
    Call<upadate_scores>
    updateOnline(
            @Query("device_id") String deviceId
    );


    /**
     * Only this call and saveProfilePhoto carry a request body, which the Gson converter builds
     * from the new_photo fields.
     */
    @POST("/save_story/")
    Call<ok>
    saveStory(
            @Body new_photo new_photo
    );

    @POST("/save_profile_photo/")
    Call<ok>
    saveProfilePhoto(
            @Body new_photo new_photo

    );
}
