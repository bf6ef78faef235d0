/*
 * Holds one process-wide Volley request queue, built lazily from the application context, that all
 * callers share.
 */
import android.content.Context

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

class VolleySingleton private constructor(context: Context) {

    private val requestQueue: RequestQueue = Volley.newRequestQueue(context.applicationContext)

    fun <T> addToRequestQueue(req: Request<T>) {
        requestQueue.add(req)
    }

    companion object {
        @Volatile
        private var INSTANCE: VolleySingleton? = null

        fun getInstance(context: Context): VolleySingleton = INSTANCE ?: synchronized(
            this
        ) {
            // Rechecking under the lock stops two racing threads from each creating a queue.
            INSTANCE ?: VolleySingleton(context).also { INSTANCE = it }
        }
    }
}
