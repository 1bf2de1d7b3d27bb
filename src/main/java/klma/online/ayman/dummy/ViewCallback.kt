/*
 * Retrofit callback for markAsSeen requests sent from Stories; it does nothing on a response or a
 * failure.
 */
package klma.online.ayman.dummy

import klma.online.ayman.models.ok
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ViewCallback() :Callback<ok> {
    override fun onFailure(call: Call<ok>?, t: Throwable) {
    }

    override fun onResponse(call: Call<ok>?,  response: Response<ok>?) {


    }

}
