package unnamed;

import klma.online.ayman.models.ok;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Marks the referral as sent only on success. A failure leaves ref_sent unset, so onCreateView
 * sends the referral again.
 */
public final class RefSentCallback implements Callback<ok> {
    RefSentCallback() {
    }

    @Override
    public void onResponse(Call<ok> call, Response<ok> response) {
        try {
            // a refused referral (an error status) is sent again on a later start
            if (!response.isSuccessful()) return;
            Prefs.put("ref_sent", "done");
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(Call<ok> call, Throwable t) {
        Intrinsics.checkParameterIsNotNull(t, "t");
    }
}
