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

import unnamed.bt1;
import unnamed.ft1;
import unnamed.kt1;
import unnamed.ts1;
import unnamed.ur1;
import unnamed.xs1;

public interface ApiService {

    @xs1("/login/")
    ur1<user>
    login(@bt1 HashMap<String, String> headers, @kt1("name") String name
            , @kt1("score") String score, @kt1("rounds") String rounds,
          @kt1("winnings") String winnings, @kt1("device_id") String device_id,
          @kt1("avatar") String avatar,
          @kt1("player_id") String player_id,
          @kt1("country") String country,
          @kt1("gmail") String gmail,
          @kt1("token") String token
    );

    @xs1("/get_rooms/")
    ur1<rooms>
    getRooms(
            @kt1("uid") String uid
    );

    @xs1("/scores_by_country/")
    ur1<scores>
    getScoresByCountry(
            @kt1("country") String country
    );

    @xs1("/scores/")
    ur1<scores>
    getScores(
    );
    @xs1("/search/")
    ur1<search>
    search(
            @kt1("qry") String qry,
            @kt1("uid") String uid

    );



    @xs1("/myfriends/")
    ur1<friends>
    getMyFriends(
            @kt1("uid") String uid
    );

    @xs1("/invite/")
    ur1<ok>
    invite(
            @kt1("sender") String sender,
            @kt1("to") String to,
            @kt1("room") String room,
            @kt1("type") String type
    );

    @xs1("/referrer/")
    ur1<ok>
    referrer(
            @kt1("inviter") String inviter,
            @kt1("invited") String invited
    );

    @xs1("/send_msg/")
    ur1<ok>
    sendMsg(
            @kt1("vid") String vid,
            @kt1("uid") String uid,
            @kt1("react") String react

    );

    @xs1("/mark_as_seen/")
    ur1<ok>
    markAsSeen(
            @kt1("vid") String vid,
            @kt1("uid") String uid,
            @kt1("story") String story

    );

    @xs1("/get_story_seen/")
    ur1<seen_model>
    getStorySeen(
            @kt1("uid") String uid,
            @kt1("story") String story

    );

    @xs1("/view_profile/")
    ur1<view_profile>
    viewProfile(
            @kt1("myuid") String myuid,
            @kt1("targetuid") String targetuid
    );

    @xs1("/get_profile/")
    ur1<get_profile>
    getProfile(
            @kt1("uid") String uid
    );

    @xs1("/update_profile/")
    ur1<upadate_scores>
    updateProfile(
            @kt1("name") String name,
            @kt1("device_id") String deviceId,
            @kt1("avatar") String avatar,
            @kt1("country") String country,
            @kt1("instagram") String instagram,
            @kt1("facebook") String facebook,
            @kt1("twitter") String twitter,
            @kt1("invitations") String invitations,
            @kt1("friend") String friend
    );
    @xs1("/delete/")
    ur1<ok>
    deleteDevice(
            @kt1("device_id") String deviceId,
            @kt1("delete") String delete
    );
    @xs1("/delete_story/")
    ur1<ok>
    deleteStory(
            @kt1("device_id") String deviceId,
            @kt1("delete") String story
    );
    @xs1("/report/")
    ur1<ok>
    report(
            @kt1("reporter") String reporterName,
            @kt1("reported") String reportedName,
            @kt1("msg") String msg,
            @kt1("room") String room,
            @kt1("notes") String notes,
            @kt1("reported_uuid") String reportedUid,
            @kt1("reporter_uuid") String reporterUid
    );

    @xs1("/update_online/")
    ur1<upadate_scores>
    updateOnline(
            @kt1("device_id") String deviceId
    );


    @ft1("/save_story/")
    ur1<ok>
    saveStory(
            @ts1 new_photo new_photo
    );

    @ft1("/save_profile_photo/")
    ur1<ok>
    saveProfilePhoto(
            @ts1 new_photo new_photo

    );
}
