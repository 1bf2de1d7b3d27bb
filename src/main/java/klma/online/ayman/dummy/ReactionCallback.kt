package klma.online.ayman.dummy

import klma.online.ayman.models.ok
import unnamed.ApiCall
import unnamed.ApiCallback
import unnamed.ApiResponse

/**
 * Callback for sending a reaction. Both the response and any failure are ignored.
 */
internal class ReactionCallback() :ApiCallback<ok> {
    override fun onFailure(call: ApiCall<ok>?, t: Throwable) {
    }

    override fun onResponse(call: ApiCall<ok>?,  response: ApiResponse<ok>?) {


    }

}
