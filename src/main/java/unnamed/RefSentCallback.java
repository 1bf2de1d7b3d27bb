package unnamed;

import klma.online.ayman.models.ok;

public final class RefSentCallback implements ApiCallback<ok> {
    RefSentCallback() {
    }

    @Override
    public void onResponse(ApiCall<ok> call, ApiResponse<ok> response) {
        try {
            SharedData.putPref("ref_sent", "done");
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(ApiCall<ok> call, Throwable t) {
        KotlinChecks.checkParameterIsNotNull(t, "t");
    }
}
