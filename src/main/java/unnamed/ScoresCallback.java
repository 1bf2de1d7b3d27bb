package unnamed;

import klma.online.ayman.models.scores;

/**
 * Answer of a leaderboard request made through ScoreApi.
 */
public interface ScoresCallback {
    void onFailure();

    void onSuccess(scores data);
}
