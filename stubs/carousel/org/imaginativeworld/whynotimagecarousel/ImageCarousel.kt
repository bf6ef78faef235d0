// Small stand-in for the whynotimagecarousel image-carousel library (not served by the registry):
// one TextView shows the current item's caption or image url (no image is downloaded), items
// advance on a timer while the registered lifecycle is resumed, and a tap reports the item.
package org.imaginativeworld.whynotimagecarousel

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem

class ImageCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var carouselListener: CarouselListener? = null

    private val textView = TextView(context).apply { gravity = Gravity.CENTER }
    private val ticker = Handler(Looper.getMainLooper())
    private var items: List<CarouselItem> = emptyList()
    private var currentIndex = 0
    private var autoPlay = false
    private var autoPlayDelay = 3000
    private var infinite = true
    private var resumed = false

    // A finite carousel stops on its last item
    private val advance = Runnable {
        if (currentIndex + 1 < items.size || infinite) {
            show((currentIndex + 1) % items.size)
            schedule()
        }
    }

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> resumed = true
            Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_DESTROY -> resumed = false
            else -> {}
        }
        schedule()
    }

    init {
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        textView.setOnClickListener {
            items.getOrNull(currentIndex)?.let { carouselListener?.onClick(currentIndex, it) }
        }
    }

    // Adding the same observer again is ignored by the lifecycle
    fun registerLifecycle(lifecycle: Lifecycle) = lifecycle.addObserver(lifecycleObserver)

    // Navigation buttons, width fixing and touch pausing have nothing to act on in a text view
    fun setShowNavigationButtons(show: Boolean) {}

    fun setAutoWidthFixing(fix: Boolean) {}

    fun setTouchToPause(pause: Boolean) {}

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
        schedule()
    }

    fun setAutoPlayDelay(delay: Int) {
        autoPlayDelay = delay
        schedule()
    }

    fun setInfiniteCarousel(infinite: Boolean) {
        this.infinite = infinite
    }

    fun setData(data: List<CarouselItem>) {
        items = data
        show(0)
        schedule()
    }

    private fun show(index: Int) {
        currentIndex = index
        val item = items.getOrNull(index)
        textView.text = item?.caption ?: item?.imageUrl ?: ""
    }

    private fun schedule() {
        ticker.removeCallbacks(advance)
        if (autoPlay && resumed && items.size > 1) ticker.postDelayed(advance, autoPlayDelay.toLong())
    }
}
