package unnamed;

/**
 * Answer of ScoreApi.registerUser: the player's uuid once the server has the stored profile.
 */
public interface RegisterCallback {
    void onFailure();

    /**
     * uuid identifies the player to the server.
     */
    void onSuccess(String uuid);
}
