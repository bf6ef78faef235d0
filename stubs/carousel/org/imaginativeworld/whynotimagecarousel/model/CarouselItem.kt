// Part of a small stand-in for the whynotimagecarousel library (not served by the registry).
package org.imaginativeworld.whynotimagecarousel.model

data class CarouselItem(
    val imageUrl: String? = null,
    val caption: String? = null
)
