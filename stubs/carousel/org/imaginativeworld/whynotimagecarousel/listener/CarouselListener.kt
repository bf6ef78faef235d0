// Part of a small stand-in for the whynotimagecarousel library (not served by the registry).
package org.imaginativeworld.whynotimagecarousel.listener

import org.imaginativeworld.whynotimagecarousel.model.CarouselItem

interface CarouselListener {
    fun onClick(position: Int, carouselItem: CarouselItem)
}
